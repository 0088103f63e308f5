/*
 * Volley error listener that forwards the error's message, which may be null, to a common request
 * listener's onFail and does nothing else with the error.
 */
package com.xm.ark.adcore.ad.controller;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.ICommonRequestListener;

public final class SilentErrorListener implements Response.ErrorListener {
    public final ICommonRequestListener listener;

    public SilentErrorListener(ICommonRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        listener.onFail(error.getMessage());
        for (int i = 0; i < 10; i ++);
    }
}
