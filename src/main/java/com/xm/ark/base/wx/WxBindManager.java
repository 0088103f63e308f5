/*
 * Holds a process-wide WxBindManager that sends WeChat profile data to the server through
 * WxBindNetController and remembers whether a bind has succeeded. Null user info or an earlier
 * success each end at once with a failed WxBindResult (code -1) and no request. Otherwise the
 * server response is parsed into WxBindResult, marked successful when its code is 0, and passed to
 * the listener. Network errors reach that same listener through WxBindErrorListener.
 */
package com.xm.ark.base.wx;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.BaseApplicationProxy;

import org.json.JSONObject;

public class WxBindManager {

    private static WxBindManager sInstance;
    private final WxBindNetController mNetController;
    /**
     * Only ever set to true, and held in memory, so it starts false again in each new process.
     */
    private boolean mIsWxBind;

    /**
     * Created on first call with the context from BaseApplicationProxy.
     */
    public static WxBindManager getInstance() {
        if (sInstance == null) {
            sInstance = new WxBindManager(BaseApplicationProxy.getContext());
        }
        return sInstance;
    }

    public WxBindManager(Context context) {
        mNetController = new WxBindNetController(context);
        mIsWxBind = false;
    }

    public void bindWeChatInfoToAccount(WxUserInfo wxUserInfo, final Response.Listener<WxBindResult> listener) {
        if (wxUserInfo == null) {
            if (null != listener) {
                WxBindResult result = new WxBindResult();
                result.setCode(-1);
                result.setMsg(StringDecoder.decode(""));
                result.setSuccess(false);
                listener.onResponse(result);
            }
            return;
        }
        // Once a bind has succeeded, later calls fail straight away with code -1 instead of
        // binding again.
        if (mIsWxBind) {
            if (null != listener) {
                WxBindResult result = new WxBindResult();
                result.setCode(-1);
                result.setMsg(StringDecoder.decode(""));
                result.setSuccess(false);
                listener.onResponse(result);
            }
            return;
        }
        mNetController.bindWx(wxUserInfo.getIconUrl(), wxUserInfo.getNickName(), wxUserInfo.getOpenId(),
                wxUserInfo.getUnionId(), new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        String message = StringDecoder.decode("") + response;
                        // A code of 0 sets success and latches mIsWxBind; any other code passes
                        // through as parsed. If parsing yields null, the listener receives null.
                        WxBindResult result = JSON.parseObject(response.toString(), WxBindResult.class);
                        if (result != null && result.getCode() == 0) {
                            result.setSuccess(true);
                            mIsWxBind = true;
                        }
                        if (null != listener) {
                            listener.onResponse(result);
                        }
                    }
                }, new WxBindErrorListener(listener));
    }

    public boolean isWxBind() {
        return mIsWxBind;
    }
}
