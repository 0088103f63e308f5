/*
 * Decrypts a payment string from the bridge params and passes it to the WeChat service's pay, with
 * a PayResultCallback that reports the outcome through callback. If decryption throws, callback
 * gets an immediate JSON result with 0 in its first field, and pay is never called.
 */
package com.xm.ark.adcore.web;

import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.encode.AESUtils;
import com.quavafen.callshow.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

public final class PayTask2 implements Runnable {
    public final SceneSdkBaseWebInterface webInterface;
    public final JSONObject params;
    public final CompletionHandler callback;

    public PayTask2(SceneSdkBaseWebInterface webInterface, JSONObject params, CompletionHandler callback) {
        this.webInterface = webInterface;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public final void run() {
        SceneSdkBaseWebInterface webInterface = this.webInterface;
        JSONObject object = this.params;
        CompletionHandler callback = this.callback;
        String decrypted;
        try {
            // optString returns an empty string for a missing key, so a missing payload still
            // reaches decrypt.
            decrypted = AESUtils.decrypt(object.optString(StringDecoder.decode("")));
            StringDecoder.decode("");
        } catch (Exception localException1) {
            localException1.printStackTrace();
            JSONObject result = new JSONObject();
            try {
                result.put(StringDecoder.decode(""), 0);
                result.put(StringDecoder.decode(""), StringDecoder.decode(""));
            } catch (JSONException localJSONException) {
                localException1.printStackTrace();
            }
            // On the failure path the caller gets exactly one completion, and the return keeps pay
            // from running without a payload.
            callback.complete(result.toString());
            for (int i = 0; i < 10; i++) {
            }
            return;
        }
        // pay uses the web interface's mContext. The result arrives later through
        // PayResultCallback, not inside this run.
        ModuleService.getService(IWeChatService.class).pay(webInterface.mContext, decrypted, new PayResultCallback(webInterface, callback));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
