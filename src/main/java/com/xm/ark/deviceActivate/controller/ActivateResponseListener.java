/*
 * Listens for Volley JSON responses and holds a status code and message fixed at construction;
 * onResponse reads neither the response nor these fields.
 */
package com.xm.ark.deviceActivate.controller;

import com.android.volley.Response;

import com.quavafen.callshow.StringDecoder;

import org.json.JSONObject;

public final class ActivateResponseListener implements Response.Listener<JSONObject> {
    /**
     * Both fields are final and public, so callers read them directly and they never change after
     * construction.
     */
    public final int statusCode;

    public final String message;

    public ActivateResponseListener(int statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    @Override
    public void onResponse(JSONObject response) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
