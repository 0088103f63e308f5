package com.xm.ark.adcore.ad.controller;

import com.android.volley.Response;
import com.xm.ark.adcore.ad.data.pb.GlobalConfigBeanPb;

public final class GlobalConfigResponseListener implements Response.Listener<GlobalConfigBeanPb.Resp> {

    public final Response.Listener delegate;

    public GlobalConfigResponseListener(Response.Listener delegate) {
        this.delegate = delegate;
    }

    @Override public void onResponse(GlobalConfigBeanPb.Resp response) {
        Response.Listener wrappedListener = delegate;
        if (wrappedListener != null) {
            wrappedListener.onResponse(AdConfigConverter.convert(response));
        }
    }
}
