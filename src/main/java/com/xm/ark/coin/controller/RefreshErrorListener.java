/*
 * Error listener for a login-info refresh that passes the Volley error on to the caller's error
 * listener, and does nothing when that listener is null.
 */
package com.xm.ark.coin.controller;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.beans.wx.WxUserLoginResult;

/**
 * 刷新登录信息失败：交给调用方
 */
final class RefreshErrorListener implements Response.ErrorListener {
    private final Response.Listener<WxUserLoginResult> successListener;
    private final Response.ErrorListener errorListener;

    RefreshErrorListener(Response.Listener<WxUserLoginResult> successListener, Response.ErrorListener errorListener) {
        this.successListener = successListener;
        this.errorListener = errorListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }
}
