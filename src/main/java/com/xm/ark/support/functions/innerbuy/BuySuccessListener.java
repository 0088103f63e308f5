/*
 * Splits a successful Volley response into a success or an error callback: the response is treated
 * as a JSONObject, one array-valued field is read, and the array goes to the success listener, or
 * a CommonResp with code -1 goes to the error listener.
 */
package com.xm.ark.support.functions.innerbuy;

import android.os.Build;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BuySuccessListener implements Response.Listener {

    public final CallBackListener successListener;
    public final CallBackErrorListener errorListener;

    public BuySuccessListener(CallBackListener successListener, CallBackErrorListener errorListener) {
        this.successListener = successListener;
        this.errorListener = errorListener;
    }

    @Override
    public final void onResponse(Object response) {
        // The cast throws ClassCastException if the request delivers anything other than a
        // JSONObject.
        JSONObject object = (JSONObject) response;
        // Hands the response's array on, or reports an error when it is missing
        JSONArray array = object.optJSONArray(StringDecoder.decode(""));
        // optJSONArray returns null both when the field is missing and when it holds a non-array
        // value, so both cases take the error branch.
        if (array != null) {
            this.successListener.onSuccess(array);
        } else {
            this.errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
