/*
 * Sends one request through the base network controller's builder: getFunName picks the account
 * service, and fetchConfig posts an empty JSON body to that service's "revokeCancel" path, then
 * hands the reply or the error to the caller's two listeners.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.IServerFunName;

import org.json.JSONObject;

/**
 * 撤销注销（恢复账号）的请求
 */
public class AdConfigFetcher extends BaseNetController {

    public AdConfigFetcher(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return IServerFunName.ACCOUNT_SERVICE;
    }

    public void fetchConfig(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        requestBuilder()
                .Url(getUrl("revokeCancel"))
                .Json(new JSONObject())
                .Success(listener)
                .Fail(errorListener)
                .build()
                .request();
    }
}
