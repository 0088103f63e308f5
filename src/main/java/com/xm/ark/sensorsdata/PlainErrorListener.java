/*
 * Shared, stateless Volley error listener that ignores the error; SensorsDataSender.profileSetOnce
 * uses it when no error listener is given.
 */
package com.xm.ark.sensorsdata;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class PlainErrorListener implements Response.ErrorListener {

    public static final PlainErrorListener INSTANCE = new PlainErrorListener();

    private PlainErrorListener() {}

    @Override
    public final void onErrorResponse(VolleyError error) {

    }
}
