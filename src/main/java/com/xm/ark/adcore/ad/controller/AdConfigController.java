/*
 * Singleton that forwards ad events to an AdEventNetController and posts a config request. Around
 * the request it broadcasts StatusEvent codes on the default EventBus: 1 before sending, 2 on
 * success and 3 on a network error.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StatusEvent;

public class AdConfigController {
    private static volatile AdConfigController instance;

    public static final String jsonKey = StringDecoder.decode("");

    private AdEventNetController store;

    private AdConfigController(Context ctx) {
        ctx.getApplicationContext();
        store = new AdEventNetController(ctx);
    }


    /**
     * Double-checked locking on the volatile field; only the first caller's Context builds the
     * store, and later Contexts are ignored.
     */
    public static AdConfigController getInstance(Context ctx) {
        if (instance == null) {
            synchronized (AdConfigController.class) {
                if (instance == null) {
                    instance = new AdConfigController(ctx);
                }
            }
        }
        return instance;
    }


    public void cacheConfig(String event, JSONObject value) {
        store.reportEvent(event, value);
    }

    // 请求配置
    public void requestConfig(String event) {
        EventBus.getDefault().post(new StatusEvent(1));
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(""), event);
            // The response body is not read; only the posted status event tells listeners the
            // outcome.
            store.postJson(params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    EventBus.getDefault().post(new StatusEvent(2));
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    EventBus.getDefault().post(new StatusEvent(3));
                }
            });
        } catch (JSONException e) {
            // A JSON failure only prints the trace, so no event 2 or 3 follows the event 1 already
            // posted.
            e.printStackTrace();
        }
    }

}
