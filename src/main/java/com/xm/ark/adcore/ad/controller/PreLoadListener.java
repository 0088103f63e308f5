/*
 * Volley success listener that parses the whole JSON response into a PreLoadBean with fastjson and
 * reports it to a common request listener. A non-null bean goes to onSuccess. When parsing yields
 * null, the listener gets onFail with a fixed message, so exactly one callback runs per response
 * unless parsing throws.
 */
package com.xm.ark.adcore.ad.controller;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PreLoadBean;
import com.xm.ark.base.net.ICommonRequestListener;

import org.json.JSONObject;

public final class PreLoadListener implements Response.Listener<JSONObject> {
    public final ICommonRequestListener listener;

    public PreLoadListener(ICommonRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(JSONObject response) {
        PreLoadBean bean = JSON.parseObject(response.toString(), PreLoadBean.class);
        if (bean != null) {
            listener.onSuccess(bean);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            listener.onFail(StringDecoder.decode(""));
            for (int i = 0; i < 10; i ++);
        }
    }
}
