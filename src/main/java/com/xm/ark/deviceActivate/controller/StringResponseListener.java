package com.xm.ark.deviceActivate.controller;

import android.os.Build;

import com.android.volley.Response;

import org.json.JSONObject;

public final class StringResponseListener implements Response.Listener {
    @Override
    public final void onResponse(Object response) {
        this.delegate.onResponse(((JSONObject) response).toString());
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public final Response.Listener delegate;

    public StringResponseListener(Response.Listener delegate) {
        this.delegate = delegate;
    }
}
