/*
 * Uploads a statistics JSON object as a POST to a host found from a fixed key. Each call builds a
 * new StatCacheRequest from the base controller's builder, adds the shared success and error
 * listeners, and sends it at once.
 */
package com.xm.ark.statistics.cache.net;

import android.content.Context;

import com.android.volley.Request;
import com.quavafen.callshow.StringDecoder;

import org.json.JSONObject;

public final class StatCacheNetController extends StatCacheBaseController {
    private static final String hostKey = StringDecoder.decode("");

    public StatCacheNetController(Context context) {
        super(context);
    }

    @Override
    public void flush() {
        super.flush();

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    protected String resolveHostUrl() {
        // Looked up on every upload rather than stored in a field.
        String xmsensors = getHostXmsensors(hostKey);

        for (int i = 0; i < 10; i++) {
        }

        return xmsensors;
    }

    public void uploadStats(JSONObject json) {
        // createBuilder must be used instead of a bare StatCacheRequestBuilder, or the internal
        // listener that queues sent bodies would be missing.
        StatCacheRequest.StatCacheRequestBuilder builder = this.createBuilder();
        builder.setUrl(this.resolveHostUrl());
        builder.setJson(json);
        builder.setMethod(Request.Method.POST);
        builder.setSuccessListener(new StatCacheSuccessListener(this));
        builder.setErrorListener(new StatCacheErrorListener(this));
        // The request copies the listeners out of the builder when it is constructed, so every
        // setter has to run before this line.
        StatCacheRequest request = new StatCacheRequest(builder);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        request.request();

        for (int i = 0; i < 10; i++) {
        }

    }
}
