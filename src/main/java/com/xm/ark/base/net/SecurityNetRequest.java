/*
 * Encrypted JSON request built on AbstractNetRequest. The builder requires a URL and defaults
 * missing data. createRequest wraps a SecurityJsonObjectRequest with forwarders and a retry
 * policy. That request encrypts the JSON body with EncodeUtils, decrypts the response text and
 * unwraps a status envelope. On a matching status an inner string goes to
 * StringToJsonResponseListener for the JSON listener; otherwise a QuavafenServerError is
 * delivered.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.encode.EncodeUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorFormatter;

/**
 * 描述：安全请求（包含加解密功能）
 */
public final class SecurityNetRequest extends AbstractNetRequest<SecurityNetRequest, JSONObject> {

    protected SecurityNetRequest(AbstractNetRequest.AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> builder) {
        super(builder);
        // Runs after the base constructor, so the success code is always 0, whatever the base
        // assigned.
        mSuccessCode = 0;   // 默认为0
    }

    public static AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> requestBuilder(Context context) {
        // Each builder is bound to the queue NetWorker returns for the given context.
        return new SecurityBuilder(context, NetWorker.getRequestQueue(context));
    }

    @Override
    protected Request<?> createRequest(String tag, JSONObject response) {
        // Both forwarders get this request and the tag, so results are routed back through this
        // object.
        SecurityJsonResponseForwarder listener = new SecurityJsonResponseForwarder(this, tag);
        SecurityErrorForwarder errorListener = new SecurityErrorForwarder(this, tag);
        Request<?> request = new SecurityJsonObjectRequest(mMethod, mRequestUrl, response, tag, listener, errorListener, mSuccessCode);
        // A caller-supplied retry policy wins. Otherwise the timeout is 30 * 1000 = 30000 ms with
        // one retry and Volley's default backoff multiplier.
        if (mDefaultRetryPolicy != null) {
            request.setRetryPolicy(mDefaultRetryPolicy);
        } else {
            request.setRetryPolicy(new DefaultRetryPolicy(30 * 1000,
                    1,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        }
        // 调试日志：请求信息
        if (LogUtils.isLogEnable()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (mRequestArray != null) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                mRequestArray.toString();
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
                if (mRequestData != null) {
                    mRequestData.toString();
                }
            }
            ErrorFormatter.concat("", "", "", "");
        }
        return request;
    }


    /**
     * 构造请求的Request
     */
    static class SecurityJsonObjectRequest extends JsonRequest<String> {
        public static final int STATUS_SUCCESS = 0;

        private String mHeaderStr;
        private int mSuccessCode = 0;
        public SecurityJsonObjectRequest(int method, String url, JSONObject requestData,
                                         String headerStr, Response.Listener<JSONObject> listener, Response.ErrorListener errorLis,
                                         int successCode) {
            // The body is the encrypted text of requestData, so requestData must not be null. Raw
            // string results go to StringToJsonResponseListener, which holds both the JSON
            // listener and the error listener.
            super(method, url, EncodeUtils.encrypt(requestData.toString()), new StringToJsonResponseListener(listener, errorLis), errorLis);
            if (LogUtils.isLogEnable()) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                EncodeUtils.encrypt(requestData.toString());
            }
            // The success code is stored first, so it is set even if header processing below
            // fails.
            mSuccessCode = successCode;
            mHeaderStr = headerStr;
            // The same key stripping as the plain JSON request. A JSONException is swallowed
            // silently and the raw header string is kept.
            try {
                JSONObject jsonObject = new JSONObject(headerStr);
                if(jsonObject.has(StringDecoder.decode(""))){
                    jsonObject.remove(StringDecoder.decode(""));
                    mHeaderStr = jsonObject.toString();
                }
            } catch(JSONException e) {
            }
        }

        @Override
        protected void deliverResponse(String response) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            try{
                // The decrypted text must parse as a JSON object, or the catch below turns the
                // failure into a ParseError.
                JSONObject jsonRet = new JSONObject(response);
                int status = jsonRet.optInt(StringDecoder.decode(""));
                // 请求成功才返回给客户端
                if (status == mSuccessCode) {
                    // When the inner field matches a particular decoded value, a fixed decoded
                    // string is delivered in place of the field's content.
                    if(jsonRet.optString(StringDecoder.decode("")) == null || (StringDecoder.decode("")).equals(jsonRet.optString(StringDecoder.decode("")))){
                        super.deliverResponse(StringDecoder.decode(""));
                    }else{
                        super.deliverResponse(jsonRet.optString(StringDecoder.decode("")));
                    }
                } else { // 请求失败则将错误信息告知客户端
                    String message = jsonRet.optString(StringDecoder.decode(""));
                    QuavafenServerError se = new QuavafenServerError();
                    se.setErrorCode(status);
                    se.setMessage(message);
                    deliverError(se);
                }
            }catch (Exception e) {
                if (LogUtils.isLogEnable()) {
                    e.printStackTrace();
                }
                ParseError pe = new ParseError(e);
                pe.setStackTrace(e.getStackTrace());
                deliverError(pe);
            }
        }

        @Override
        public String getBodyContentType() {
            return StringDecoder.decode("");
        }

        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {
            try {
                // The bytes are turned into text with the platform default charset before
                // decryption. The decrypted text is parsed as JSON only later, in deliverResponse.
                String encStr = new String(response.data);
                String decStr = EncodeUtils.decrypt(encStr);
                return Response.success(decStr, HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                return Response.error(new ParseError(e));
            }
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            // A non-empty header string replaces all default headers with one entry; otherwise
            // Volley's defaults apply.
            if (!TextUtils.isEmpty(mHeaderStr)) {
                Map<String, String> params = new HashMap<>();
                params.put(StringDecoder.decode(""), mHeaderStr);
                return params;
            }
            return super.getHeaders();
        }
    }


    private static class SecurityBuilder extends AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> {

        protected SecurityBuilder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        @Override
        public SecurityNetRequest build() {
            // ---  非空判断
            if (mRequestData == null) {
                mRequestData = new JSONObject();
            }
            // A null URL is rejected with IllegalArgumentException before any request object
            // exists.
            if (mRequestUrl == null) {
                throw new IllegalArgumentException(StringDecoder.decode(""));
            }
            return new SecurityNetRequest(this);
        }
    }

}
