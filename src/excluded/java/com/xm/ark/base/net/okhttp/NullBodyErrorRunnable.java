/*
 * Delivers the error for a response that arrived without a body. On the UI thread it logs the
 * request with the NullPointerException that OkhttpNetRequest created for this case, then passes
 * the matching ParseError to the error listener. Both objects are made together by the caller, so
 * the log and the listener describe the same failure.
 */
package com.xm.ark.base.net.okhttp;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import okhttp3.Call;

import org.json.JSONObject;

public final class NullBodyErrorRunnable implements Runnable {
    public final Call call;
    public final String headers;
    public final JSONObject requestData;
    public final NullPointerException exception;
    public final Response.ErrorListener errorListener;
    public final VolleyError volleyError;

    @Override
    public final void run() {

        Call call = this.call;
        String headers = this.headers;
        JSONObject requestData = this.requestData;
        NullPointerException exception = this.exception;
        Response.ErrorListener errorListener = this.errorListener;
        VolleyError volleyError = this.volleyError;


        // The exception is never thrown; it only supplies the message for the log line.
        OkhttpNetRequest.printError(call, headers, requestData, exception);


        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        // No null check on the listener; OkhttpNetRequest only creates this task when an error
        // listener exists.
        errorListener.onErrorResponse(volleyError);

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    public NullBodyErrorRunnable(Call call, String hearerStr, JSONObject request, NullPointerException exception, Response.ErrorListener nCallBack, VolleyError volleyError) {
        this.call = call;
        this.headers = hearerStr;
        this.requestData = request;
        this.exception = exception;
        this.errorListener = nCallBack;
        this.volleyError = volleyError;
    }
}
