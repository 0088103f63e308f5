/*
 * Adapts a Volley listener: the raw response is cast to AdConfigProto.AdConfigResp, converted by
 * AdConfigConverter and then passed on.
 */
package com.xm.ark.adcore.ad.controller;

import com.android.volley.Response;
import com.xm.ark.adcore.ad.data.pb.AdConfigProto;

/**
 * <pre>
 *     desc   : 将获取广告接口返回的 proto 数据解析最终返回出业务实体
 * </pre>
 */
public final class ListenerWrapper implements Response.Listener {
    public final Response.Listener delegate;

    public ListenerWrapper(Response.Listener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onResponse(Object response) {
        // The cast runs before the null check, so a response of another type throws
        // ClassCastException even when there is no delegate.
        AdConfigProto.AdConfigResp resp = (AdConfigProto.AdConfigResp) response;
        if (delegate != null) {
            delegate.onResponse(AdConfigConverter.convert(resp));
        }
    }
}
