/*
 * Sends account requests to the account service: fetching and refreshing login info, binding a
 * WeChat account, and a bind-info query built from a caller map. Each method builds a POST with a
 * JSON body through the base class's request builder and resolves the path with getUrl. The raw
 * JSONObject response or the Volley error goes straight to the caller's listeners. Nothing is
 * parsed or cached here, and the calls do not depend on each other's order.
 */
package com.xm.ark.coin.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.IServerFunName;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * 账号接口：登录信息、微信绑定、绑定查询
 */
public class BindNetController extends BaseNetController {

    public BindNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return IServerFunName.ACCOUNT_SERVICE;
    }

    public void requestLoginInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        requestBuilder().Url(getUrl("/api/user/login")).Json(new JSONObject())
                .Success(listener).Fail(errorListener).Method(Request.Method.POST).build().request();
    }

    public void requestRefreshLoginInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        requestBuilder().Url(getUrl("/api/user/info")).Json(new JSONObject())
                .Success(listener).Fail(errorListener).Method(Request.Method.POST).build().request();
    }

    public void bindWx(String headImgUrl, String nickName, String openId, String unionId,
                       Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        // put throws JSONException only for a null key or a non-finite number, neither possible
        // here; a null string value just leaves that key out of the body, and the request is still
        // sent.
        try {
            body.put("iconUrl", headImgUrl);
            body.put("nickName", nickName);
            body.put("openId", openId);
            body.put("unionId", unionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestBuilder().Url(getUrl("/api/user/bindWx")).Json(body)
                .Success(listener).Fail(errorListener).Method(Request.Method.POST).build().request();
    }

    public void requestWithParams(Map<String, String> params, Response.Listener<JSONObject> listener,
                                  Response.ErrorListener errorListener) {
        // Each map entry becomes a string field of the JSON body.
        requestBuilder().Url(getUrl("/api/user/bindInfo")).Json(new JSONObject(params))
                .Success(listener).Fail(errorListener).Method(Request.Method.POST).build().request();
    }
}
