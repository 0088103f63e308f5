/*
 * Runs on the UI thread for a reply whose status is zero. It logs the exchange through
 * printSuccess and passes part of the decrypted JSON to the caller's success listener.
 */
package com.xm.ark.base.net.okhttp;

import android.os.Build;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;

import okhttp3.Call;

import org.json.JSONObject;

public final class SuccessRunnable implements Runnable {
    public final Call call;
    public final String headers;
    public final JSONObject requestData;
    public final JSONObject response;
    public final Response.Listener listener;

    @Override
    public final void run() {

        Call call = this.call;
        String headers = this.headers;
        JSONObject requestData = this.requestData;
        JSONObject response = this.response;
        Response.Listener listener = this.listener;


        OkhttpNetRequest.printSuccess(call, headers, requestData, response);

        for (int i = 0; i < 10; i++) {
        }
        // The listener gets only the object nested under one key, not the whole reply;
        // optJSONObject yields null when that key is missing or not an object, so listeners must
        // accept null.
        listener.onResponse(response.optJSONObject(StringDecoder.decrypt("")));
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

    }

    public SuccessRunnable(Call call, String hearerStr, JSONObject request, JSONObject obj, Response.Listener callback) {
        this.call = call;
        this.headers = hearerStr;
        this.requestData = request;
        this.response = obj;
        this.listener = callback;
    }
}
