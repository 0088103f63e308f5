/*
 * Provides one shared Volley listener whose onResponse discards the reply; the private constructor
 * leaves INSTANCE as the only way to get it.
 */
package com.xm.ark.sensorsdata;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * 请求成功回调，不做处理
 */
public final class SilentJsonListener implements Response.Listener<JSONObject> {
    public static final SilentJsonListener INSTANCE = new SilentJsonListener();

    @Override
    public final void onResponse(JSONObject response) {
        int a = Math.floorDiv(12, 10);
        int b = a;
        if (b < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    private SilentJsonListener() {
    }
}
