/*
 * Delivers a transport-level failure, as reported by OkHttp's onFailure, to a Volley-style error
 * listener on the UI thread. It logs the request through OkhttpNetRequest.printError, then wraps
 * the IOException's message in a new VolleyError.
 */
package com.xm.ark.base.net.okhttp;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.IOException;

import okhttp3.Call;

import org.json.JSONObject;

public final class IoFailureRunnable implements Runnable {
    public final Call call;
    public final String headers;
    public final JSONObject requestData;
    public final IOException ioException;
    public final Response.ErrorListener errorListener;

    @Override
    public final void run() {

        Call call = this.call;
        String headers = this.headers;
        JSONObject requestData = this.requestData;
        IOException ioException = this.ioException;
        Response.ErrorListener errorListener = this.errorListener;


        OkhttpNetRequest.printError(call, headers, requestData, ioException);


        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        // Only the message is carried over, so the VolleyError has no cause attached; a null
        // message gives a VolleyError with a null message.
        errorListener.onErrorResponse(new VolleyError(ioException.getMessage()));

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    public IoFailureRunnable(Call call, String hearerStr, JSONObject request, IOException e, Response.ErrorListener nCallBack) {
        this.call = call;
        this.headers = hearerStr;
        this.requestData = request;
        this.ioException = e;
        this.errorListener = nCallBack;
    }
}
