/*
 * Turns WeChat pay outcomes into a JSON string that is handed to the page through the DSBridge
 * CompletionHandler.
 */
package com.xm.ark.adcore.web;

import com.xm.ark.base.beans.wx.IWXPayCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

/**
 * 网页发起的微信支付结果回给网页：status 1 成功，0 失败
 */
final class PayResultCallback implements IWXPayCallBack {
    final SceneSdkBaseWebInterface webInterface;
    final CompletionHandler callback;

    PayResultCallback(SceneSdkBaseWebInterface webInterface, CompletionHandler callback) {
        this.webInterface = webInterface;
        this.callback = callback;
    }

    @Override
    public void paySuccess() {
        complete(1, null);
    }

    @Override
    public void payFail(int code, String message) {
        complete(0, message);
    }

    /**
     * Builds the payload from a status and an optional msg. paySuccess gives {"status":1};
     * payFail(-2, "cancel") gives {"status":0,"msg":"cancel"}. The failure code itself is not
     * included in the payload.
     */
    @SuppressWarnings("unchecked")
    private void complete(int status, String message) {
        JSONObject result = new JSONObject();
        try {
            result.put("status", status);
            if (message != null) {
                result.put("msg", message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Without a handler, the result is built but not delivered.
        if (callback != null) {
            callback.complete(result.toString());
        }
    }
}
