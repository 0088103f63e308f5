/*
 * Shared, stateless Volley error listener that discards the error; SensorsDataSender.profileSet
 * falls back to it when none is given.
 */
package com.xm.ark.sensorsdata;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Does nothing silently.
 */
public final class SilentErrorListener implements Response.ErrorListener {

    public static final SilentErrorListener INSTANCE = new SilentErrorListener();

    private SilentErrorListener() {}

    @Override
    public final void onErrorResponse(VolleyError error) {}
}
