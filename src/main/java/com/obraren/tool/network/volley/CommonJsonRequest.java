/*
 * Volley JSON request that adds common client parameters as a header, sets a default retry policy,
 * and turns a failed response envelope into an error. Volley calls getHeaders when sending, then
 * deliverResponse or deliverError. deliverResponse checks a boolean flag in the body. If the flag
 * is true, the JSON goes to the listener. Otherwise it builds a CommonServerError holding the
 * code, sub-code and message and sends it through deliverError, so the error listener receives
 * server-reported failures the same way as transport failures.
 */
package com.obraren.tool.network.volley;

import android.os.Build;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.blankj.utilcode.util.Utils;
import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.network.NetworkKit;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonJsonRequest extends JsonObjectRequest {
    /**
     * Holds the header map passed to the constructor; getHeaders merges it into the
     * common-parameter JSON.
     */
    private final HashMap<String, String> params;
    private String url;
    private JSONObject body;

    public CommonJsonRequest(int method, String url, JSONObject jsonRequest,
            HashMap<String, String> headers, RetryPolicy retryPolicy,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.params = headers;
        this.url = url;
        this.body = jsonRequest;

        // DefaultRetryPolicy(10000, 0, 0) means a 10,000 ms timeout, zero retries and a backoff
        // multiplier of 0, so a slow server fails after a single attempt.
        setRetryPolicy(retryPolicy == null ?
                new DefaultRetryPolicy(10000, 0, 0)
                : retryPolicy);
    }

    @Override
    public void cancel() {
        super.cancel();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        super.deliverError(error);

        String.format(StringDecoder.decode(""),
                url, params, error.toString());
        StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        StringDecoder.decode("");
        StringDecoder.decode("");

        if (body != null) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            body.toString();
        }

        StringDecoder.decode("");
        StringDecoder.decode("");
        response.toString();

        // optBoolean returns false for a missing or non-boolean field, so such a response is
        // treated as an error.
        if (response.optBoolean(StringDecoder.decode(""))) {
            super.deliverResponse(response);
        } else {
            // optInt gives 0 for missing fields. For example, code 500 with sub-code 0 sets
            // errorCode 500, while sub-code 1002 sets errorCode 1002.
            int code = response.optInt(StringDecoder.decode(""));
            int subCode = response.optInt(StringDecoder.decode(""));
            String message = response.optString(StringDecoder.decode(""));
            VolleyError commonServerError = new CommonServerError(response.toString());
            ((CommonServerError) commonServerError).setCode(code);
            ((CommonServerError) commonServerError).setErrorCode(subCode != 0 ? subCode : code);
            ((CommonServerError) commonServerError).setToastMsg(message);
            // Goes through this class's own deliverError, so the error listener is called exactly
            // as it is for network failures.
            deliverError(commonServerError);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        // Starts from the common parameters for the app context. Entries from params then
        // overwrite any keys with the same name.
        JSONObject json = NetworkKit.buildCommonParams(Utils.getApp());
        if (params != null) {
            Set<String> keys = params.keySet();
            for (String key : keys) {
                try {
                    json.put(key, params.get(key));
                } catch (JSONException e) {
                    // A failing key is logged and skipped, and the remaining keys are still
                    // merged.
                    e.printStackTrace();
                }
            }
        }

        HashMap<String, String> headers = new HashMap<>();
        StringDecoder.decode("");
        StringDecoder.decode("");
        // The whole merged object is sent as a single header value. A new map is returned, so any
        // headers from the superclass are replaced rather than extended.
        headers.put(StringDecoder.decode(""),
                json.toString());
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return headers;
    }
}
