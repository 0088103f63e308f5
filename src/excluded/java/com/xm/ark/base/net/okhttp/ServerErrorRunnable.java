/*
 * Reports a reply that decoded correctly but carried a non-zero status. It logs the exchange
 * through printSuccess, since the response JSON is available, then hands the QuavafenServerError
 * holding the status code and message to the error listener. OkhttpNetRequest's response callback
 * posts it to the UI thread.
 */
package com.xm.ark.base.net.okhttp;

import com.android.volley.Response;
import com.xm.ark.base.net.QuavafenServerError;

import okhttp3.Call;

import org.json.JSONObject;

public final class ServerErrorRunnable implements Runnable {
    public final Call call;
    public final String headers;
    public final JSONObject requestData;
    public final JSONObject response;
    public final Response.ErrorListener errorListener;
    public final QuavafenServerError error;

    @Override
    public final void run() {

        Call call = this.call;
        String headers = this.headers;
        JSONObject requestData = this.requestData;
        JSONObject response = this.response;
        Response.ErrorListener errorListener = this.errorListener;
        QuavafenServerError error = this.error;


        OkhttpNetRequest.printSuccess(call, headers, requestData, response);

        for (int i = 0; i < 10; i++) {
        }
        // The error is passed as the listener's VolleyError argument, so a receiver can check for
        // QuavafenServerError to read the server's code.
        errorListener.onErrorResponse(error);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    public ServerErrorRunnable(Call call, String hearerStr, JSONObject request, JSONObject obj, Response.ErrorListener nCallBack, QuavafenServerError error) {
        this.call = call;
        this.headers = hearerStr;
        this.requestData = request;
        this.response = obj;
        this.errorListener = nCallBack;
        this.error = error;
    }
}
