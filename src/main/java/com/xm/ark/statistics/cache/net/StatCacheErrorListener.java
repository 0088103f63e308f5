/*
 * Error callback for stat uploads: it reads the failure message and then drops it, and it does not
 * keep the controller it is given.
 */
package com.xm.ark.statistics.cache.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

class StatCacheErrorListener implements Response.ErrorListener {
    StatCacheErrorListener(StatCacheBaseController controller) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        error.getMessage();

        for (int i = 0; i < 10; i++) {
        }

    }
}
