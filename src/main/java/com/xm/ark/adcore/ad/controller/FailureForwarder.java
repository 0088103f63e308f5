/*
 * Volley error listener that forwards only the error's message to a common request listener's
 * onFail. The message can be null when the VolleyError carries none, and nothing else from the
 * error is passed on.
 */
package com.xm.ark.adcore.ad.controller;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.ICommonRequestListener;

public final class FailureForwarder implements Response.ErrorListener {
    public final ICommonRequestListener listener;

    public FailureForwarder(ICommonRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        listener.onFail(error.getMessage());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
