/*
 * Success callback for stat uploads: it ignores the server reply and the controller it is given.
 * Passing the uploaded body back to the uploader is done by the internal listener in
 * StatCacheRequest, not here.
 */
package com.xm.ark.statistics.cache.net;

import android.os.Build;

import com.android.volley.Response;

import org.json.JSONObject;

import unnamed.ErrorFormatter;

class StatCacheSuccessListener implements Response.Listener<JSONObject> {
    StatCacheSuccessListener(StatCacheBaseController controller) {
    }

    @Override
    public void onResponse(JSONObject response) {

        if (ErrorFormatter.measure("", "") < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }
}
