/*
 * Adapts NetRequest for stat uploads by splitting the success path into two listeners. The builder
 * stores URL, body, method and error listener on a wrapped NetRequest builder, but keeps the
 * success and internal listeners for itself. The constructor replaces mListener with a wrapper: it
 * first gives the internal listener the body saved by transformJson, then gives the success
 * listener the server reply. createRequest builds a gzip JSON Volley request whose callbacks
 * forward to mListener and mErrorListener. It also sets a retry policy on that request.
 */
package com.xm.ark.statistics.cache.net;

import android.content.Context;
import android.os.Build;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.NetRequest;
import com.xm.ark.base.net.QuavafenJsonObjectGzipRequest;

import org.json.JSONObject;

import unnamed.ErrorFormatter;

public final class StatCacheRequest extends NetRequest {
    /**
     * Receives the server reply, after the internal listener has run; may be null.
     */
    private final Response.Listener<JSONObject> successListener;
    private final Response.Listener<JSONObject> internalListener;
    /**
     * Set by transformJson; until that runs it is null, and the internal listener would then
     * receive null.
     */
    private JSONObject lastJson;

    protected StatCacheRequest(StatCacheRequestBuilder builder) {
        super(builder.netBuilder);
        this.successListener = builder.successListener;
        this.internalListener = builder.internalListener;
        // Hands the sent body to the internal listener, then the response to the success listener
        this.mListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Both null checks let a builder leave either listener out. The internal listener
                // goes first, so the sent body is passed on before the caller's success callback
                // runs.
                if (StatCacheRequest.this.internalListener != null) {
                    StatCacheRequest.this.internalListener.onResponse(lastJson);
                }

                if (StatCacheRequest.this.successListener != null) {
                    StatCacheRequest.this.successListener.onResponse(response);
                }

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

                if (Build.BRAND.equals("")) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            }
        };
    }

    @Override
    protected Request<?> createRequest(String urlString, JSONObject json) {
        // mMethod, mRequestUrl and mSuccessCode come from the NetRequest builder. The json
        // argument is the body this request sends.
        QuavafenJsonObjectGzipRequest request = new QuavafenJsonObjectGzipRequest(
                this.mMethod,
                this.mRequestUrl,
                json,
                urlString,
                // 成功回调函数
                response -> {
                    ErrorFormatter.formatFields("", "",
                            "", "", "",
                            "", "", "",
                            "", "");
                    if (this.mRequestData != null) {
                        this.mRequestData.toString();
                    }
                    ErrorFormatter.format("", "", "",
                            "");
                    if (response != null) {
                        response.toString();
                    }
                    StringDecoder.decode("");
                    StringDecoder.decode("");

                    // mListener is the wrapper set in the constructor, so this single call drives
                    // both the internal and the success listener.
                    if (this.mListener != null) {
                        this.mListener.onResponse(response);
                    }
                    if (Build.BRAND.equals("")) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                }, // 错误回调函数
                error -> {
                    ErrorFormatter.formatFields("", "",
                            "", "", "",
                            "", "", "",
                            "", "");
                    if (this.mRequestData != null) {
                        this.mRequestData.toString();
                    }
                    ErrorFormatter.format("", "", "",
                            "");
                    if (error != null) {
                        error.getMessage();
                    }
                    StringDecoder.decode("");
                    StringDecoder.decode("");

                    // Failures go only to mErrorListener; the internal listener is never called
                    // here, so a failed body is not passed back to the uploader on this path.
                    if (this.mErrorListener != null) {
                        this.mErrorListener.onErrorResponse(error);
                    }

                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }

                }, mSuccessCode);
        // A retry policy from the base builder wins. Otherwise DefaultRetryPolicy(30 * 1000, 0,
        // 1.0F) gives a 30000 ms timeout, 0 retries and a backoff multiplier of 1.0, so each
        // upload is tried once.
        if (this.mDefaultRetryPolicy != null) {
            request.setRetryPolicy(this.mDefaultRetryPolicy);
        } else {
            request.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 0, 1.0F));
        }

        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (this.mRequestArray != null) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            this.mRequestArray.toString();
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (this.mRequestData != null) {
                this.mRequestData.toString();
            }
        }
        ErrorFormatter.format("", "", "",
                "");

        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        return request;
    }

    @Override
    protected JSONObject transformJson() {
        // Saves the body produced by the base class, so the success path can give the internal
        // listener exactly what was sent.
        this.lastJson = super.transformJson();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return this.lastJson;
    }

    /**
     * Collects settings in two places. URL, JSON, method and error listener go to the NetRequest
     * builder, while the success and internal listeners stay here because the StatCacheRequest
     * constructor wires them into its own wrapper.
     */
    public static class StatCacheRequestBuilder {
        private final NetRequest.NetRequestBuilder netBuilder;
        private Response.Listener<JSONObject> successListener;
        private Response.Listener<JSONObject> internalListener;

        public StatCacheRequestBuilder(Context context) {
            this.netBuilder = NetRequest.requestBuilder(context);
        }

        public StatCacheRequestBuilder setErrorListener(Response.ErrorListener listener) {
            // Goes onto the wrapped NetRequest builder, unlike the success listener, so failures
            // skip the StatCacheRequest wrapper.
            this.netBuilder.Fail(listener);
            if (Build.BRAND.equals("")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return this;
        }

        public StatCacheRequestBuilder setSuccessListener(Response.Listener<JSONObject> listener) {
            // Kept on this builder, so it runs inside the wrapper listener, after the internal
            // listener.
            this.successListener = listener;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

            return this;
        }

        public StatCacheRequestBuilder setUrl(String url) {
            this.netBuilder.Url(url);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

            return this;
        }

        public StatCacheRequestBuilder setJson(JSONObject json) {
            this.netBuilder.Json(json);

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return this;
        }

        /**
         * Package-private, so code outside this package cannot swap out the listener that gives
         * sent bodies back to the uploader.
         */
        StatCacheRequestBuilder setInternalListener(Response.Listener<JSONObject> listener) {
            this.internalListener = listener;

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return this;
        }

        public StatCacheRequestBuilder setMethod(int method) {
            // Expects a Volley Request.Method constant such as Request.Method.POST.
            this.netBuilder.Method(method);

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return this;
        }
    }
}
