/*
 * Holds one shared Volley success listener that ignores the response, and its private constructor
 * keeps INSTANCE as the only instance.
 */
package com.xm.ark.sensorsdata;

import android.os.Build;

import com.android.volley.Response;

import org.json.JSONObject;

public final class QuietJsonListener implements Response.Listener<JSONObject> {
    public static final QuietJsonListener INSTANCE = new QuietJsonListener();

    @Override
    public final void onResponse(JSONObject response) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    private QuietJsonListener() {
    }
}
