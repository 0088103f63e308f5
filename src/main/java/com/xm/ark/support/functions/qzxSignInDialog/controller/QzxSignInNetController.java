/*
 * Builds and sends the sign-in statistics POST using Volley directly on the base controller's
 * request queue. The body nests headers, the caller's extra data, the Android id and the event
 * type in an inner object, wrapped in an outer object with two numeric fields. The target URL
 * switches on SdkEntry.isNetworkEnabled().
 */
package com.xm.ark.support.functions.qzxSignInDialog.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.utils.device.Machine;

import org.json.JSONException;
import org.json.JSONObject;

public class QzxSignInNetController extends BaseNetController {
    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    /**
     * Kept to read the Android id for each request.
     */
    private Context context;

    protected QzxSignInNetController(Context context) {
        super(context);
        this.context = context;
    }

    private final String tag = getClass().getSimpleName();


    void postStatistics(String type, JSONObject extraData, final Response.Listener<JSONObject> successListener,
            final Response.ErrorListener errorListener) {
        try {
            // Starts with one decoded URL and replaces it with another when SdkEntry reports the
            // network as enabled.
            String baseUrl = StringDecoder.decode("");

            if (SdkEntry.isNetworkEnabled()) {
                baseUrl = StringDecoder.decode("");
            }

            JSONObject innerObject = new JSONObject();
            JSONObject jsonObject = new JSONObject();
            innerObject.put(StringDecoder.decode(""), SdkEntry.buildHeaders());
            innerObject.put(StringDecoder.decode(""), extraData);
            innerObject.put(StringDecoder.decode(""), Machine.getAndroidId(context));
            innerObject.put(StringDecoder.decode(""), type);

            jsonObject.put(StringDecoder.decode(""), innerObject);
            // Both numeric fields are always sent as 0.
            jsonObject.put(StringDecoder.decode(""), 0);
            jsonObject.put(StringDecoder.decode(""), 0);

            // With a non-null body and no method given, Volley's JsonObjectRequest sends a POST.
            Request<JSONObject> jsonRequest =
                    new JsonObjectRequest(baseUrl, jsonObject, successListener, errorListener);
            // Caching is off so every identical event still reaches the server.
            jsonRequest.setShouldCache(false);
            mRequestQueue.add(jsonRequest);
        } catch (JSONException e) {
            //nothing
        }
    }

}
