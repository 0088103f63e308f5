package com.xm.ark.deviceActivate.controller;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

public final class SilentErrorListener implements Response.ErrorListener {
    public static final SilentErrorListener INSTANCE = new SilentErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        error.getMessage();
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    private SilentErrorListener() {
    }
}
