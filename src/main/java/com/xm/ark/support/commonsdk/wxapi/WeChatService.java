/*
 * Implements the WeChat module service: it starts login authorization and payment, and routes the
 * replies WeChat sends back to the caller that asked. Login callbacks are grouped by source value,
 * and mSelector chooses the target for both built results and raw responses through select(from).
 * Payment keeps a single pending callback in mIWXPayCallback, which pay sets and notifyOnResp
 * consumes, so only one payment can be awaited at a time. A user with a stored WeChat binding gets
 * a success result built from that stored data, and no request is sent to WeChat.
 */
package com.xm.ark.support.commonsdk.wxapi;

import android.content.Context;
import android.os.Build;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.quavafen.callshow.StringDecoder;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.device.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述： 微信相关的接口实现
 */
@Keep
public class WeChatService extends BaseModuleService implements IWeChatService {

    /**
     * Callbacks for login requests whose source value is not 1. Each login call adds one entry,
     * and nothing in this class removes them.
     */
    private final List<IWxCallback> mWebCallback = new ArrayList<>();
    private final List<IWxCallback> mLoginCallbackList = new ArrayList<>();
    /**
     * The payment awaiting a reply, or null when none is pending. A new pay call replaces it, so
     * an earlier caller would not hear back.
     */
    private IWXPayCallBack mIWXPayCallback;
    private WebApplicationCallbackProxy mWebApplicationCallbackProxy = new WebApplicationCallbackProxy();
    /**
     * Gets the two lists and the web proxy above. select(from) returns the IWxCallback that
     * notifyResult and notifyOnResp deliver to.
     */
    private final CallbackSelector mSelector = new CallbackSelector(mWebCallback, mLoginCallbackList, mWebApplicationCallbackProxy);

    @Override
    public void callWxLoginAuthorize(Context context, int tempFrom, IWxCallback callback) {

        // The caller is registered before any branch, so every outcome below, including the early
        // returns, can reach it through the selector.
        if (tempFrom == 1) {
            mLoginCallbackList.add(callback);
        } else {
            mWebCallback.add(callback);
        }
        //查询微信绑定标识
        IUserService userService = ModuleService.getService(IUserService.class);
        boolean hasBindWxInfo = userService.hasBindWxInfo();
        if (hasBindWxInfo) {

            // A bound account with stored user info goes straight to a success result. If the
            // stored info is null, the flow goes on to a real WeChat request.
            WxUserLoginResult result = userService.getWxUserInfo();
            if (result != null) {
                notifySuccess(tempFrom, result);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return;
            }
        }
        // Without the WeChat app installed no request can be sent, so the caller gets a result
        // with code -1 instead.
        if (!AppUtils.isAppInstall(context, StringDecoder.decode(""))) {
            WxLoginResult newResult = new WxLoginResult();
            newResult.setResultCode(-1);
            newResult.setErrMsg(StringDecoder.decode(""));
            newResult.getErrMsg();
            notifyResult(tempFrom, newResult);
            for (int i = 0; i < 10; i++) {}
            return;
        }
        //登录
        IWXAPI wxApi = WXAPIFactory.createWXAPI(
                context,
                SdkEntry.getSceneParams().getWxAppId(), true);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = StringDecoder.decode("");
        req.state = StringDecoder.decode("");
        wxApi.sendReq(req);
        // This is a static field shared by all callers, set after sendReq. Starting a second login
        // before the first reply arrives overwrites the first value.
        WXEntryActivity.tempFrom = tempFrom;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    @Override
    public void notifyResult(int form, WxLoginResult result) {
        // A null result is replaced with a failure carrying code -1, so the selected callback
        // never receives null.
        if(result == null){
            result = new WxLoginResult();
            result.setResultCode(-1);
            result.setErrMsg(StringDecoder.decode(""));
        }

        mSelector.select(form).onWxLoginAuthorizeResult(result);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void pay(Context context, String packageInfo, IWXPayCallBack callBack) {
        // The JSON is parsed before the install check, so malformed package info fails here before
        // any callback is invoked.
        AppWXPayBean bean = JSON.parseObject(packageInfo, AppWXPayBean.class);

        // Failure code 2 covers both a missing WeChat app and a WeChat version too old for
        // payment.
        if (!AppUtils.isAppInstall(context, StringDecoder.decode(""))) {
            callBack.payFail(2, StringDecoder.decode(""));
            for (int i = 0; i < 10; i++) {}
            return;
        }

        // This API object uses the order's own appid, not the scene app id that login uses.
        IWXAPI api = WXAPIFactory.createWXAPI(context, bean.appid, false);
        if (api.getWXAppSupportAPI() >= 0x22000001) {//支持微信支付的最低 API 版本
            // The callback is stored before sending so notifyOnResp can find it when the reply
            // arrives. It is stored only on this supported-version path.
            mIWXPayCallback = callBack;
            PayReq request = new PayReq();
            request.appId = bean.appid;
            request.partnerId = bean.partnerId;
            request.prepayId = bean.prepayId;
            request.packageValue = bean.replacePackage;
            request.nonceStr = bean.nonceStr;
            request.timeStamp = bean.timestamp;
            request.sign = bean.sign;

            // If WeChat refuses the request, no reply will come, so the caller is failed with code
            // 3 and the pending slot is cleared at once.
            if (!api.sendReq(request)) {
                mIWXPayCallback.payFail(3, StringDecoder.decode(""));
                mIWXPayCallback = null;
            }
        } else {
            //版本 不支持
            callBack.payFail(2, StringDecoder.decode(""));
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void notifyOnResp(int from, BaseResp resp) {
        int payRs = 0;
        // Payment replies are handled only while a payment callback is pending. Otherwise even a
        // payment-type reply falls through to the login routing below.
        if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && mIWXPayCallback != null){
            //微信支付回调
            String msg = StringDecoder.decode("");
            // WeChat codes map to callback codes: ERR_OK to 0 (success), ERR_USER_CANCEL to 1,
            // ERR_COMM to 2, and any other code to 3. For example, an unlisted code with errStr
            // set reports 3 with that text, and a null or empty errStr uses a default message.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    // 支付成功
                    payRs = 0;
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    // 错误
                    payRs = 2;
                    msg = StringDecoder.decode("");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    // 用户取消
                    payRs = 1;
                    msg = StringDecoder.decode("");
                    break;
                default:
                    // other case ,支付失败，
                    payRs = 3;
                    if (resp.errStr != null && !("").equals(resp.errStr)) {
                        msg = resp.errStr;
                    } else {
                        msg = StringDecoder.decode("");
                    }
                    break;
            }
            if (payRs == 0) {
                mIWXPayCallback.paySuccess();
            } else {
                mIWXPayCallback.payFail(payRs, msg);
            }
            // Clearing the callback after reporting means each payment is reported once, and a
            // repeated reply cannot reach the same callback again.
            mIWXPayCallback = null;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        //微信登录回调
        CallbackSelector selector = mSelector;
        // Non-payment replies go to the callback that the source value passed in by the caller
        // selects.
        IWxCallback call = selector.select(from);
        call.onResp(resp);
        for (; payRs < 10; payRs++) {}
    }

    @Override
    public void setWebWxLoginCallback(IWxCallback callback) {
        // The proxy holds only one callback, so this replaces any earlier one. Passing null makes
        // the proxy drop results.
        mWebApplicationCallbackProxy.setIWxCallback(callback);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    /**
     * 登录成功的回调
     */
    private void notifySuccess(int from, WxUserLoginResult result) {
        //、登录成功
        final WxLoginResult res = new WxLoginResult();
        // Code 0 with hasBindBefore true marks a success built from the stored binding, not from a
        // fresh WeChat authorization.
        res.setResultCode(0);
        WxLoginResult.UserInfo userInfo = new WxLoginResult.UserInfo();
        userInfo.setSex(result.getSex());
        userInfo.setIconUrl(result.getHeadImgUrl());
        userInfo.setNickName(result.getWeixinName());
        res.setUserInfo(userInfo);
        res.setAccessToken(result.getAccessToken());
        res.setUnionId(result.getWeixinUnionId());
        res.setOpenId(result.getWeixinOpenId());
        res.setHasBindBefore(true);
        StringDecoder.decode("");
        // The result goes through notifyResult, so it is routed like any other login result.
        notifyResult(from, res);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static int toFrom(int from) {

        // Any source value collapses to 1 or 2: 1 stays 1, and every other value, such as 0 or 3,
        // becomes 2. This matches how callWxLoginAuthorize splits callbacks between its two lists.
        int tempFrom = 1;
        if (from != 1) {
            tempFrom = 2;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return tempFrom;
    }

}
