/*
 * Base for signed Volley requests built through a fluent builder. A subclass builder fills in the
 * common fields, and build() creates the request, whose constructor copies them. request() or
 * requestOpen() then builds a signed header JSON string, wraps the body through NetSeverUtils, and
 * hands both to the subclass's createRequest before adding the result to the queue. The two entry
 * points differ only in the signing function.
 */
package com.xm.ark.base.net;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.encode.EncodeUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求基类：公共头（phead + 签名）、参数封装与 Volley 队列
 *
 * @param <T> 请求类型
 * @param <R> 响应类型
 */
public abstract class AbstractNetRequest<T extends AbstractNetRequest<T, R>, R> {

    /**
     * Body sources: a non-empty mRequestArray takes precedence over mRequestData in transformJson.
     */
    protected JSONObject mRequestData;
    protected JSONArray mRequestArray;
    @NonNull
    protected String mRequestUrl;
    protected Response.Listener<R> mListener;
    protected Response.ErrorListener mErrorListener;
    protected Context mContext;
    protected DefaultRetryPolicy mDefaultRetryPolicy;
    protected RequestQueue mRequestQueue;
    /**
     * POST by default from the builder; a subclass may override it, as GETNetRequest does.
     */
    protected int mMethod;
    protected int mSuccessCode;

    /**
     * Copies the builder fields by reference: later builder setter calls do not affect this
     * request, but the JSON objects and listeners are shared with the builder.
     */
    protected AbstractNetRequest(AbstractNetRequestBuilder<T, R> builder) {
        this.mRequestData = builder.mRequestData;
        this.mRequestArray = builder.mRequestArray;
        this.mRequestUrl = builder.mRequestUrl;
        this.mListener = builder.mListener;
        this.mErrorListener = builder.mErrorListener;
        this.mContext = builder.mContext;
        this.mDefaultRetryPolicy = builder.mDefaultRetryPolicy;
        this.mRequestQueue = builder.mRequestQueue;
        this.mMethod = builder.mMethod;
        this.mSuccessCode = builder.mSuccessCode;
    }

    /**
     * Subclasses turn the serialized header and the wrapped body into a Volley request; the
     * calling method queues it.
     */
    protected abstract Request<?> createRequest(String header, JSONObject requestData);

    public final void request() {
        // If building the header throws JSONException, the trace is printed and nothing is queued,
        // so neither listener is ever called.
        try {
            mRequestQueue.add(createRequest(transformHearer(false), transformJson()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as request, but the header is signed with openSignFromJson.
     */
    public final void requestOpen() {
        try {
            mRequestQueue.add(createRequest(transformHearer(true), transformJson()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected String transformHearer(boolean isOpen) throws JSONException {
        JSONObject jsonObject = NetSeverUtils.getPheadJson(mContext);
        // The timestamp is put in before signing, so the signature covers it.
        jsonObject.put(StringDecoder.decode(""), System.currentTimeMillis());
        String sign = isOpen ? EncodeUtils.openSignFromJson(jsonObject) : EncodeUtils.signFromJson(jsonObject);
        // The signature is computed first and stored under its own key afterwards, so it is not
        // part of its own input.
        jsonObject.put(StringDecoder.decode(""), sign);
        // Runs on the signed header just before it is serialized.
        SecureVerifier.SecureVerifyAdHead(jsonObject);
        return jsonObject.toString();
    }

    protected JSONObject transformJson() {
        // The array is used only when it has at least one element; an empty array falls back to
        // mRequestData.
        if (mRequestArray != null && mRequestArray.length() > 0) {
            return NetSeverUtils.getParamJsonArray(mRequestArray);
        }
        return NetSeverUtils.getParamJsonObject(mRequestData);
    }

    public abstract static class AbstractNetRequestBuilder<T extends AbstractNetRequest<T, R>, R> {

        protected JSONObject mRequestData;
        protected JSONArray mRequestArray;
        protected String mRequestUrl;
        protected Response.Listener<R> mListener;
        protected Response.ErrorListener mErrorListener;
        protected DefaultRetryPolicy mDefaultRetryPolicy;
        protected RequestQueue mRequestQueue;
        protected Context mContext;
        /**
         * Builder defaults are the POST method and success code 0; the URL starts as null, which
         * GETNetRequest's build rejects.
         */
        protected int mMethod = Request.Method.POST;
        protected int mSuccessCode = 0;

        protected AbstractNetRequestBuilder(Context context, RequestQueue requestQueue) {
            this.mContext = context;
            this.mRequestQueue = requestQueue;
        }

        public AbstractNetRequestBuilder<T, R> Json(JSONObject data) {
            this.mRequestData = data;
            return this;
        }

        public AbstractNetRequestBuilder<T, R> JsonArray(JSONArray array) {
            this.mRequestArray = array;
            return this;
        }

        public AbstractNetRequestBuilder<T, R> Method(int method) {
            this.mMethod = method;
            return this;
        }

        public AbstractNetRequestBuilder<T, R> Url(String url) {
            this.mRequestUrl = url;
            return this;
        }

        public AbstractNetRequestBuilder<T, R> retryPolicy(DefaultRetryPolicy retryPolicy) {
            this.mDefaultRetryPolicy = retryPolicy;
            return this;
        }

        /**
         * 成功回调（调用方多用未带类型参数的监听器）
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        public AbstractNetRequestBuilder<T, R> Success(Response.Listener listener) {
            // The raw listener is stored unchecked; if its type does not fit R, the mismatch shows
            // up as a ClassCastException only when a response is delivered.
            this.mListener = listener;
            return this;
        }

        public AbstractNetRequestBuilder<T, R> SuccessCode(int code) {
            this.mSuccessCode = code;
            return this;
        }

        public AbstractNetRequestBuilder<T, R> Fail(Response.ErrorListener errorListener) {
            this.mErrorListener = errorListener;
            return this;
        }

        /**
         * Subclasses create the request here and may validate fields first.
         */
        public abstract T build();
    }
}
