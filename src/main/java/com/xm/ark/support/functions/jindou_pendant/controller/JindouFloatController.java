/*
 * Asks the server for the gold-bean reward by POSTing an empty JSON body to the reward endpoint on
 * the commerce host. A successful response is parsed with fastjson into a JindouFloatConfig before
 * onSuccess is called. A network error reaches onFail carrying only its message. The controller is
 * an eagerly created singleton with no state of its own.
 */
package com.xm.ark.support.functions.jindou_pendant.controller;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.base.net.IServerFunName;
import com.xm.ark.base.net.NetRequest;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.support.functions.jindou_pendant.data.JindouFloatConfig;

import org.json.JSONObject;

/**
 * 金豆挂件：看完激励视频后领取金豆
 */
public final class JindouFloatController {
    private static final JindouFloatController INSTANCE = new JindouFloatController();

    private JindouFloatController() {
    }

    public static JindouFloatController getInstance() {
        return INSTANCE;
    }

    public void requestReward(ICommonRequestListener<JindouFloatConfig> listener) {
        NetRequest.requestBuilder(SdkEntry.getApplication())
                .Url(NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), IServerFunName.COMMERCE_COIN_SERVICE, "/api/jindou/reward"))
                .Json(new JSONObject())
                .Method(Request.Method.POST)
                .Success(response -> listener.onSuccess(JSON.parseObject(response.toString(), JindouFloatConfig.class)))
                .Fail(error -> listener.onFail(error.getMessage()))
                .build()
                .request();
    }
}
