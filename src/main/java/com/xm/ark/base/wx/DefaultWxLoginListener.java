/*
 * Turns WeChat login outcomes into a JSON string for a CompletionHandlerWrapper. A failure
 * completes at once with a WxBindResult carrying code -1 and the given message. A success asks
 * WxBindManager to bind the user info to the account, then completes with the bind result
 * serialized by fastjson.
 */
package com.xm.ark.base.wx;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.web.CompletionHandlerWrapper;

public class DefaultWxLoginListener implements IWxLoginResultCallback {
    private final CompletionHandlerWrapper mCompletionHandler;

    public DefaultWxLoginListener(CompletionHandlerWrapper cb) {
        mCompletionHandler = cb;
    }

    /**
     * With a null completion handler the failure is not reported anywhere.
     */
    @Override
    public void onLoginFail(String message) {
        StringDecoder.decode("");
        if (mCompletionHandler != null) {
            WxBindResult result = new WxBindResult();
            result.setSuccess(false);
            result.setCode(-1);
            result.setMsg(message);
            result.setData(null);
            mCompletionHandler.complete(JSON.toJSONString(result));
        }
    }

    @Override
    public void onLoginSuccess(WxUserInfo wxUserInfo) {
        // Binding goes ahead only when the scene-ad service exposes a login callback and the user
        // info is non-null; on any other path the completion handler is not called.
        final IWxLoginResultCallback loginCallback = ModuleService.getService(IModuleSceneAdService.class).getWxLoginCallback();
        if (loginCallback != null) {
            if (wxUserInfo != null) {
                WxBindManager.getInstance().bindWeChatInfoToAccount(wxUserInfo, new Response.Listener<WxBindResult>() {
                    @Override
                    public void onResponse(WxBindResult response) {
                        if (mCompletionHandler != null) {
                            mCompletionHandler.complete(JSON.toJSONString(response));
                        }
                    }
                });
            }
        }
    }
}
