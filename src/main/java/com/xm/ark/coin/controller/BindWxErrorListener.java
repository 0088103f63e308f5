/*
 * Error listener that forwards a failed WeChat bind to the caller's listener, and drops the error
 * quietly when no listener was supplied.
 */
package com.xm.ark.coin.controller;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 绑定微信失败：交给调用方
 */
final class BindWxErrorListener implements Response.ErrorListener {
    private final Response.ErrorListener errorListener;

    BindWxErrorListener(Response.ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }
}
