/*
 * GET request with a text response. requestBuilder wires a GetBuilder to NetWorker's queue, and
 * build requires a URL. createRequest builds a StringRequest whose success and error callbacks are
 * forwarders tagged with the signed header string.
 */
package com.xm.ark.base.net;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONObject;

/**
 * GET 请求（上报 / 竞价通知），响应为文本
 */
public final class GETNetRequest extends AbstractNetRequest<GETNetRequest, String> {

    private GETNetRequest(AbstractNetRequestBuilder<GETNetRequest, String> builder) {
        super(builder);
        // Forced to GET after the base copy, overriding any Method set on the builder.
        mMethod = Request.Method.GET;
    }

    public static AbstractNetRequestBuilder<GETNetRequest, String> requestBuilder(Context context) {
        return new GetBuilder(context, NetWorker.getRequestQueue(context));
    }

    @Override
    protected Request<?> createRequest(String header, JSONObject requestData) {
        // requestData is not used, so the request carries only its URL; the header string serves
        // as the forwarders' tag.
        String tag = header;
        Request<String> request = new StringRequest(mMethod, mRequestUrl,
                new GetStringResponseForwarder(this, tag), new GetErrorListener(this, tag));
        // Without a builder policy, the request gets a 30 s timeout and one retry; with a backoff
        // multiplier of 1, Volley doubles the timeout to 60 s for the retry.
        request.setRetryPolicy(mDefaultRetryPolicy != null ? mDefaultRetryPolicy
                : new DefaultRetryPolicy(30000, 1, 1f));
        return request;
    }

    private static class GetBuilder extends AbstractNetRequestBuilder<GETNetRequest, String> {

        GetBuilder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        @Override
        public GETNetRequest build() {
            // Fails at build time instead of when the request is created.
            if (mRequestUrl == null) {
                throw new IllegalArgumentException("url == null");
            }
            return new GETNetRequest(this);
        }
    }
}
