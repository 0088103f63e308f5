/*
 * Turns a protobuf global-config response into a GlobalConfigBean through
 * AdConfigConverter.convert and forwards it to the wrapped listener. When the delegate is null,
 * the response is dropped and nothing is converted.
 */
package com.xm.ark.adcore.ad.controller;

import com.android.volley.Response;
import com.xm.ark.adcore.ad.data.pb.GlobalConfigBeanPb;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

public final class GlobalConfigResponseListener implements Response.Listener<GlobalConfigBeanPb.Resp> {

    public final Response.Listener<GlobalConfigBean> delegate;

    public GlobalConfigResponseListener(Response.Listener<GlobalConfigBean> delegate) {
        this.delegate = delegate;
    }

    @Override public void onResponse(GlobalConfigBeanPb.Resp response) {
        Response.Listener<GlobalConfigBean> wrappedListener = delegate;
        if (wrappedListener != null) {
            wrappedListener.onResponse(AdConfigConverter.convert(response));
        }
    }
}
