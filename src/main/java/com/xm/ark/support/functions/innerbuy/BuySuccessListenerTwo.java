/*
 * Routes a Volley JSON response to one of two callbacks: a JSONArray field found in it goes to the
 * success listener, otherwise an error with code -1 is raised.
 */
package com.xm.ark.support.functions.innerbuy;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BuySuccessListenerTwo implements Response.Listener {

    public final CallBackListener successListener;
    public final CallBackErrorListener errorListener;

    public BuySuccessListenerTwo(CallBackListener successListener, CallBackErrorListener errorListener) {
        this.successListener = successListener;
        this.errorListener = errorListener;
    }

    @Override
    public final void onResponse(Object response) {
        // A response that is not a JSONObject throws ClassCastException here instead of reaching
        // either listener.
        JSONObject object = (JSONObject) response;
        // Hands the response's array on, or reports an error when it is missing
        JSONArray array = object.optJSONArray(StringDecoder.decode(""));
        if (array != null) {
            this.successListener.onSuccess(array);
        } else {
            // One listener is called per response; -1 marks a response without a usable array, and
            // its message text comes from StringDecoder.
            this.errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
