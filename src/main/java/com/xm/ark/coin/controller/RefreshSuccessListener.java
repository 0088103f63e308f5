/*
 * Turns a raw JSON login-info response into a WxUserLoginResult with fastjson and hands it to the
 * caller's listener.
 */
package com.xm.ark.coin.controller;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.xm.ark.base.beans.wx.WxUserLoginResult;

import org.json.JSONObject;

/**
 * 刷新登录信息成功：交给调用方
 */
final class RefreshSuccessListener implements Response.Listener<JSONObject> {
    private final Response.Listener<WxUserLoginResult> listener;

    RefreshSuccessListener(Response.Listener<WxUserLoginResult> listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (listener != null) {
            // fastjson parses text, so the org.json object goes through its string form; without a
            // listener nothing is parsed at all.
            listener.onResponse(JSON.parseObject(response.toString(), WxUserLoginResult.class));
        }
    }
}
