/*
 * Volley success listener that turns a JSON response into a list of AdProdID2PosAdIDBean objects
 * for a common request listener. It reads one array field from the response. If that field is
 * missing or is not an array, optJSONArray yields null and the listener gets onFail(null).
 * Otherwise the array is serialized back to text and parsed by fastjson into beans, which are
 * passed to onSuccess.
 */
package com.xm.ark.adcore.ad.controller;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.xm.ark.base.net.ICommonRequestListener;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdProdIdListener implements Response.Listener<JSONObject> {
    public final ICommonRequestListener listener;

    public AdProdIdListener(ICommonRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(JSONObject response) {
        JSONArray data = response.optJSONArray(StringDecoder.decode(""));
        if (data == null) {
            listener.onFail(null);
        } else {
            listener.onSuccess(JSON.parseArray(data.toString(), AdProdID2PosAdIDBean.class));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
