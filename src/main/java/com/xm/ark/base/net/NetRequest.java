/*
 * Wraps one JSON request to the server. A nested builder collects the body, URL, method,
 * callbacks, retry policy and success code, and build() turns them into a request object. Calling
 * request() or requestOpen() builds a signed header string and the body. It wraps both in a
 * QuavafenJsonObjectRequest whose responses and errors go to forwarder objects holding this
 * request and that header, then adds it to the Volley queue. The two entry points differ only in
 * the signing routine applied to the header.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Build;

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

import unnamed.ErrorFormatter;

public class NetRequest {
    protected static final String TAG = StringDecoder.decode("");
    /**
     * Request body; build() replaces null with an empty object, so it is non-null for any request
     * made through the builder.
     */
    protected JSONObject mRequestData;
    /**
     * Optional array body; when it has at least one element, it is sent instead of mRequestData.
     */
    protected JSONArray mRequestArray;
    /**
     * Non-null for any request from build(), which throws when no URL was set.
     */
    @NonNull
    protected String mRequestUrl;
    protected Response.Listener<JSONObject> mListener;
    protected Response.ErrorListener mErrorListener;
    protected Context mContext;
    /**
     * When null, createRequest falls back to a 30 s timeout with one retry.
     */
    protected DefaultRetryPolicy mDefaultRetryPolicy;
    protected RequestQueue mRequestQueue;
    /**
     * A Volley Request.Method constant; the builder defaults it to POST.
     */
    protected int mMethod;
    /**
     * Passed unchanged to the request object; the builder defaults it to 0.
     */
    protected int mSuccessCode;

    /**
     * Fields are copied by reference, so a JSONObject or JSONArray changed after build() also
     * changes what this request sends, up to the moment request() reads it.
     */
    protected NetRequest(NetRequestBuilder builder) {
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
     * The builder is tied to the queue NetWorker returns for this context, which is where
     * request() and requestOpen() will add the request.
     */
    public static NetRequestBuilder requestBuilder(Context context) {
        NetRequestBuilder builder = NetRequestBuilder.createBuilder(context, NetWorker.getRequestQueue(context));
        float floorDiv = Math.floorDiv(12, 10);
        if (floorDiv < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return builder;
    }

    protected Request<?> createRequest(String token, JSONObject paramJson) {
        // Both the success and the error forwarder receive this object and the same header string
        // that was sent with the request.
        Request<JSONObject> request = new QuavafenJsonObjectRequest(mMethod,
                mRequestUrl, paramJson, token,
                new JsonResponseForwarder(this, token),
                new NetRequestErrorForwarder(this, token),
                mSuccessCode
        );
        // With the fallback policy, Volley grows the timeout by the timeout times the multiplier
        // on each retry, so the single retry runs with 30000 + 30000 × 1 = 60000 ms.
        if (mDefaultRetryPolicy != null) {
            request.setRetryPolicy(mDefaultRetryPolicy);
        }else{
            // 默认30秒超时，重试1次
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1f));
        }

        ErrorFormatter.format("", "", "YFRBWlxcDg==", "");
        if (mRequestArray != null) {
            StringDecoder.decode("");
            mRequestArray.toString();
        } else {
            StringDecoder.decode("");
            if (mRequestData != null) {
                mRequestData.toString();
            }
        }
        if (67108864L > ErrorFormatter.currentTimeMillis("", "")) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return request;
    }

    public final void request() {

        try {
            // The header is built before the body. If header building throws JSONException,
            // nothing is queued and neither the success nor the error listener is ever called.
            Request<?> request = createRequest(transformHearer(false), transformJson());

            mRequestQueue.add(request);
        } catch (JSONException e) {

            e.printStackTrace();
        }
        float floorDiv = Math.floorDiv(12, 10);
        if (floorDiv < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public final void requestOpen() {
        try {
            // Identical to request() except that the header is signed with the open signing
            // routine.
            Request<?> request = createRequest(transformHearer(true), transformJson());

            mRequestQueue.add(request);
        } catch (JSONException e) {

            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {

        }
    }

    protected String transformHearer(boolean isOpen) throws JSONException {
        // A current timestamp is put into the header on every call, so repeated sends from the
        // same builder data carry different header values.
        JSONObject jsonObject = NetSeverUtils.getPheadJson(mContext);
        jsonObject.put(StringDecoder.decode(""), System.currentTimeMillis());
        //根据请求参数生成sign
        String sign = null;
        // The sign is computed after the timestamp is added, so the timestamp is part of its
        // input; the sign entry itself is put only afterwards.
        if (isOpen) {
            sign = EncodeUtils.openSignFromJson(jsonObject);
        } else {
            sign = EncodeUtils.signFromJson(jsonObject);
        }
        jsonObject.put(StringDecoder.decode(""), sign);

        // Gets the same object that is serialized on the next line, so whatever it does to the
        // header is reflected in the sent string.
        SecureVerifier.SecureVerifyAdHead(jsonObject);

        String header = jsonObject.toString();
        boolean brand = Build.BRAND.equals("noah");
        if (brand && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return header;
    }

    protected JSONObject transformJson() {
        JSONObject paramJson;
        // A non-empty array wins; an empty or null array falls back to mRequestData. Example:
        // JsonArray of [] plus Json of {"a":1} sends the object.
        if (mRequestArray != null && mRequestArray.length() > 0) {
            paramJson = NetSeverUtils.getParamJsonArray(mRequestArray);
        } else {
            paramJson = NetSeverUtils.getParamJsonObject(mRequestData);
        }

        for (int i = 0; i < 10; i++) {

        }
        return paramJson;
    }


    /**
     * Each setter stores one value and returns the same builder, so calls can be chained in any
     * order before build().
     */
    public static class NetRequestBuilder {
        // 请求所需数据
        private JSONObject mRequestData;

        private JSONArray mRequestArray;
        // 请求的地址
        private String mRequestUrl;
        // 成功回调
        private Response.Listener<JSONObject> mListener;
        // 错误回调
        private Response.ErrorListener mErrorListener;
        private DefaultRetryPolicy mDefaultRetryPolicy;
        private RequestQueue mRequestQueue;
        private Context mContext;
        /**
         * Stays POST unless Method() is called.
         */
        private int mMethod = Request.Method.POST;
        private int mSuccessCode = 0;


        /**
         * Private, so builders only come from createBuilder, which also attaches the request
         * queue.
         */
        private NetRequestBuilder(Context context) {
            this.mContext = context;
        }


        /**
         * Package-private; NetRequest.requestBuilder is the public way in.
         */
        static NetRequestBuilder createBuilder(Context context, RequestQueue requestQueue) {
            NetRequestBuilder builder = new NetRequestBuilder(context);
            builder.mRequestQueue = requestQueue;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return builder;
        }

        // 设置请求所需数据
        public NetRequestBuilder Json(JSONObject data) {
            // A later call replaces the earlier object; null is allowed and becomes an empty
            // object in build().
            this.mRequestData = data;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        // 设置请求所需数据
        public NetRequestBuilder JsonArray(JSONArray array) {
            // Only used as the body when it has at least one element.
            this.mRequestArray = array;
            boolean brand = Build.BRAND.equals("noah");
            if (brand && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        // 设置请求方式
        public NetRequestBuilder Method(int method) {
            // Expects a Request.Method value such as Request.Method.GET.
            this.mMethod = method;
            for (int i = 0; i < 10; i++) {

            }
            return this;
        }

        // 设置请求地址
        public NetRequestBuilder Url(String url) {
            this.mRequestUrl = url;
            boolean brand = Build.BRAND.equals("noah");
            if (brand && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        // 设置重试策略
        public NetRequestBuilder retryPolicy(DefaultRetryPolicy defaultRetryPolicy) {
            // Passing null keeps the 30 s, one-retry fallback in createRequest.
            this.mDefaultRetryPolicy = defaultRetryPolicy;
            float floorDiv = Math.floorDiv(12, 10);
            if (floorDiv < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        // 成功的回调
        public NetRequestBuilder Success(Response.Listener<JSONObject> listener) {
            this.mListener = listener;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        // 设置成功码
        public NetRequestBuilder SuccessCode(int code) {
            // Forwarded unchanged to the request object as its expected success code.
            this.mSuccessCode = code;
            for (int i = 0; i < 10; i++) {

            }
            return this;
        }

        // 失败的回调
        public NetRequestBuilder Fail(Response.ErrorListener errorListener) {
            this.mErrorListener = errorListener;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * 创建请求
         */
        public NetRequest build() {

            //检查参数
            if (mRequestData == null) {
                // Guarantees a non-null body for transformJson to fall back to.
                mRequestData = new JSONObject();
            }

            // The URL is the only required field; without it, build() throws instead of returning
            // a request.
            if (mRequestUrl == null) {

                IllegalArgumentException exception = new IllegalArgumentException(StringDecoder.decode(""));
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                throw exception;
            }
            // The builder keeps its values, so build() can be called again to get another request
            // with the same settings.
            NetRequest home = new NetRequest(this);
            boolean brand = Build.BRAND.equals("noah");
            if (brand && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return home;
        }

    }

}
