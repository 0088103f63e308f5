/*
 * Declares WeChat login authorization and payment, plus hooks that feed WeChat SDK responses
 * (BaseResp) and login results back in. EmptyService extends BaseModuleService. It answers
 * callWxLoginAuthorize at once with a failed WxLoginResult. Its other methods ignore their
 * arguments, and pay never calls its callback.
 */
package com.xm.ark.base.services;

import android.content.Context;
import android.os.Build;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;

/**
 * 微信相关接口：登录、支付等
 */
@Keep
public interface IWeChatService extends IModuleService {

    /**
     * 微信登录授权
     *
     * @param context         context
     * @param loginAuthorizeType    授权步骤
     * @param weChatCallbackInfo 微信授权结果回调接口
     */
    void callWxLoginAuthorize(Context context, int loginAuthorizeType, IWxCallback weChatCallbackInfo);

    /**
     * 获取微信事件结果
     */
    void notifyOnResp(int type, BaseResp resp);

    /**
     * 网页版微信登录回调
     */
    void setWebWxLoginCallback(IWxCallback webWxCallback);

    /**
     * 微信回调通知
     * @param type
     * @param result
     */
    void notifyResult(int type, WxLoginResult result);

    /**
     * 微信支付
     * @param context
     * @param payInfoString
     * @param IWXPayCallBack
     */
    void pay(Context context, String payInfoString, IWXPayCallBack IWXPayCallBack);
    /***空实现***/
    @Keep
    final class EmptyService extends BaseModuleService implements IWeChatService {
        /**
         * Decoded once and used as the error message of the failed login result in
         * callWxLoginAuthorize.
         */
        public static final String ERROR_MSG = StringDecoder.decode("");

        @Override
        public void callWxLoginAuthorize(Context context, int loginAuthorizeType, IWxCallback weChatCallbackInfo) {
            if (null != weChatCallbackInfo) {
                WxLoginResult wxLoginResult = new WxLoginResult();
                wxLoginResult.setResultCode(-999);
                wxLoginResult.setErrMsg(ERROR_MSG);
                weChatCallbackInfo.onWxLoginAuthorizeResult(wxLoginResult);
            }
            long time = System.currentTimeMillis();
            long nanos = 67108864L;
            if(nanos>time){
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void notifyOnResp(int type, BaseResp resp) {
			String brand = Build.BRAND;
			long time = System.currentTimeMillis();
			if(brand.equals("noah")&&time<(long)Build.VERSION.SDK_INT){
				System.out.println("code to eat roast chicken");
			}
        }

        @Override
        public void setWebWxLoginCallback(IWxCallback webWxCallback) {
			long time = System.currentTimeMillis();
			if(time<(long)Build.VERSION.SDK_INT){
				System.out.println("i am a java");
			}
        }

        @Override
        public void notifyResult(int type, WxLoginResult result) {
            for (int i = 10; i < 20; i++) {
            }
        }

        @Override
        public void pay(Context context, String payInfoString, IWXPayCallBack IWXPayCallBack) {
            for (int i = 10; i < 20; i++) {
            }
        }

    }
}
