package com.xm.ark.deviceActivate.controller;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;

import org.json.JSONObject;

public final class ParamResponseListener implements Response.Listener {
    @Override
    public final void onResponse(Object response) {
        JSONObject json = (JSONObject) response;
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public final int code;
    public final String label;

    public ParamResponseListener(int code, String label) {
        this.code = code;
        this.label = label;
    }
}
