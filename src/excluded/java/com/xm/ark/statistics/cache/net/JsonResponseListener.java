/*
 * Volley success listener that casts each response to a JSONObject and then reads the device
 * brand. The constructor takes a controller but keeps no reference to it, so the listener holds no
 * state.
 */
package com.xm.ark.statistics.cache.net;

import android.os.Build;

import com.android.volley.Response;
import com.eltaria.callshow.StringDecoder;

import org.json.JSONObject;

class JsonResponseListener implements Response.Listener {

    JsonResponseListener(CacheNetController controller) {
    }

    @Override
    public void onResponse(Object response) {
        // Throws ClassCastException if the response delivered is not a JSONObject.
        JSONObject object = (JSONObject) response;
        StringDecoder.decode("");
        StringDecoder.decode("");
        String brand = Build.BRAND;
        if (brand.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        if (brand.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }
}
