/*
 * Sends a protobuf message as the body of a Volley request and turns the reply bytes into a typed
 * protobuf message of type T. ProtobufBuilder collects the response prototype, the request message
 * and a custom-response flag, and build() turns them into a ProtobufNetRequest. Its createRequest
 * wraps the caller's listeners and produces the inner ProtobufRequest. That request keeps the raw
 * bytes on the network side and parses them at delivery time. It either parses the whole body as
 * T, or first unwraps a NetProtobuf.Response envelope and parses its data field only when the
 * envelope code is 0. Parse failures and nonzero codes reach the caller's error listener.
 */
package com.xm.ark.base.net.proto;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.googlecode.protobuf.format.JsonFormat;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.AbstractNetRequest;
import com.xm.ark.base.net.NetWorker;
import com.xm.ark.base.net.QuavafenServerError;
import com.xm.ark.base.net.proto.bean.NetProtobuf;
import com.xm.ark.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ErrorFormatter;

/**
 * The second type argument T is both the response type handed to listeners and the bound of the
 * response prototype.
 */
public class ProtobufNetRequest<T extends Message> extends AbstractNetRequest<ProtobufNetRequest<T>, T> {

    /**
     * May be null, in which case the inner request sends no body.
     */
    private final Message mRequestProtobuf;
    /**
     * A prototype instance of the response type. It is used only for newBuilderForType, so its own
     * field values never reach the parsed result.
     */
    private final T mT;
    private boolean isCustomResponse;

    protected ProtobufNetRequest(ProtobufBuilder<T> builder) {
        super(builder);
        this.mRequestProtobuf = builder.mRequestProtobuf;
        this.mT = builder.mT;
        this.isCustomResponse = builder.isCustomResponse;
        // protobuf这套服务器端成功码是0
        this.mSuccessCode = 0;
    }

    /**
     * Entry point for callers. ResponseClass is private, so this is the only way outside the class
     * to set the response prototype. The queue comes from NetWorker for the given context.
     */
    public static <T extends Message> ProtobufBuilder<T> requestBuilder(Context context, T t) {
        RequestQueue requestQueue = NetWorker.getRequestQueue(context);
        return new ProtobufBuilder<T>(context, requestQueue).ResponseClass(t);
    }

    @Override
    protected Request<?> createRequest(String header, JSONObject requestData) {
        // Forwards the parsed message to mListener after optional logging. If mListener is null,
        // the response is dropped without notice.
        Response.Listener<T> listener = (T response) -> {
            if (LogUtils.isLogEnable()) {
                ErrorFormatter.logRequestHeader("", "", "", "", "", "", "", "", "", "");
                if (mRequestProtobuf != null) {
                    JsonFormat.printToString(mRequestProtobuf);
                }
                StringDecoder.decode("");
                StringDecoder.decode("");
                if (response != null) {
                    if (!response.getClass().getSimpleName().equals(StringDecoder.decode(""))) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        JsonFormat.printToString(response);
                    }
                }
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            if (mListener != null) {
                mListener.onResponse(response);
            }
        };
        // Same shape as the success listener: optional logging, then forwarding to mErrorListener
        // if one was set.
        Response.ErrorListener errorListener = (VolleyError error) -> {
            if (LogUtils.isLogEnable()) {
                ErrorFormatter.logRequestHeader("", "", "", "", "", "", "", "", "", "");
                if (mRequestProtobuf != null) {
                    JsonFormat.printToString(mRequestProtobuf);
                }
                ErrorFormatter.logDetail("", "", "", "");
                if (error != null) {
                    error.getMessage();
                }
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            if (mErrorListener != null) {
                mErrorListener.onErrorResponse(error);
            }
        };
        // Only the header string, URL, method and protobuf body go into the request.
        Request<?> request = new ProtobufRequest<T>(mMethod, mRequestUrl, header, mRequestProtobuf, mT,
                isCustomResponse,
                listener, errorListener);
        // The fallback policy is a 30000 ms timeout, 1 retry and backoff multiplier 1f. Volley
        // raises the timeout by timeout × multiplier per retry, so the retry waits 30000 + 30000 ×
        // 1 = 60000 ms.
        if (mDefaultRetryPolicy != null) {
            request.setRetryPolicy(mDefaultRetryPolicy);
        } else {
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1f));
        }
        if (LogUtils.isLogEnable()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            // This branch only changes what is logged, and it runs only when logging is enabled.
            if (mRequestArray != null) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                mRequestArray.toString();
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
                if (mRequestProtobuf != null) {
                    JsonFormat.printToString(mRequestProtobuf);
                }
            }
            ErrorFormatter.logDetail("", "", "", "");
        }
        return request;
    }


    /**
     * Typed as Request<byte[]>, so parseNetworkResponse only passes bytes through. Protobuf
     * decoding and the envelope check happen later in deliverResponse.
     */
    public static class ProtobufRequest<T extends Message> extends Request<byte[]> {
        public static final int STATUS_SUCCESS = 0;
        private final Response.Listener<T> mSuccessListener;
        private final T mT;
        /**
         * Guards the read of the success listener inside parseResponse.
         */
        private final Object mLock = new Object();
        private final MessageLite mRequestProtobuf;
        private final boolean isCustomResponse;
        private final String mHeaderStr;

        public ProtobufRequest(int method, String url, String mHeaderStr, MessageLite requestPb,
                               T t, boolean isCustomResponse,
                               Response.Listener<T> listener, @Nullable Response.ErrorListener errorListener) {
            super(method, url, errorListener);
            this.mHeaderStr = mHeaderStr;
            mRequestProtobuf = requestPb;
            mSuccessListener = listener;
            this.mT = t;
            this.isCustomResponse = isCustomResponse;
        }

        /**
         * Builds a fresh T from the prototype's builder merged with the given bytes, then calls
         * the listener. An InvalidProtocolBufferException propagates to deliverResponse. When
         * there is no success listener, the bytes are not parsed at all, so malformed data raises
         * no error.
         */
        private void parseResponse(ByteString bodyBytes) throws InvalidProtocolBufferException {
            // 如果success回调的话，那么如果listener不可空，我们还应该去解析出来这个对象
            if (mSuccessListener != null) {
                Response.Listener<T> listener;
                synchronized (mLock) {
                    listener = mSuccessListener;
                }
                // 看这个对象怎么反序列化出来
                T parsedResponse = (T) (mT.newBuilderForType()
                        .mergeFrom(bodyBytes).build());

                listener.onResponse(parsedResponse);
            }
        }

        @Override
        public byte[] getBody() {
            // Serialises the request message on each call. Without a message, Volley sends an
            // empty body.
            if (mRequestProtobuf != null) {
                return mRequestProtobuf.toByteArray();
            }
            return null;
        }

        @Override
        public String getBodyContentType() {
            return StringDecoder.decode("");
        }

        @Override
        protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
            // Keeps the raw body and its cache headers unchanged. Anything thrown while reading
            // cache headers becomes a ParseError.
            try {
                return Response.success(response.data,
                        HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                return Response.error(new ParseError(e));
            }
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            // Sends a single header whose value is the header string. A null or empty string falls
            // back to Volley's default headers.
            if (!TextUtils.isEmpty(mHeaderStr)) {
                HashMap<String, String> headers = new HashMap<>();
                headers.put(StringDecoder.decode(""), mHeaderStr);
                return headers;
            } else {
                return super.getHeaders();
            }
        }

        @Override
        protected void deliverResponse(byte[] response) {
            ByteString bodyBytes = null;
            try {
                // The custom flag set by ProtobufBuilder.customResponse() decides which path is
                // taken.
                if (isCustomResponse) {
                    // 如果有定制的，就自行反序列化
                    parseResponse(ByteString.copyFrom(response));
                } else {
                    // 没有就走平台统一的
                    NetProtobuf.Response netResponse = NetProtobuf.Response.parseFrom(response);
                    if (LogUtils.isLogEnable()) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        JsonFormat.printToString(netResponse);
                    }
                    // For example, code 0 parses the envelope's data bytes into T and calls the
                    // success listener. Code 5 instead builds a QuavafenServerError carrying 5 and
                    // the envelope message, then routes it to the error listener, and the success
                    // listener is skipped.
                    if (netResponse.getCode() == 0) {
                        bodyBytes = netResponse.getData();
                        parseResponse(bodyBytes);
                    } else {
                        QuavafenServerError error = new QuavafenServerError();
                        error.setErrorCode(netResponse.getCode());
                        error.setMessage((netResponse.getMsg()));
                        this.deliverError(error);
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                if (LogUtils.isLogEnable()) {
                    e.printStackTrace();
                }
                ParseError parseError = new ParseError(e);
                // Copies the original stack trace so the ParseError points at the failed parse
                // rather than at this line.
                parseError.setStackTrace(e.getStackTrace());
                this.deliverError(parseError);
            }
        }
    }

    /**
     * A fluent builder. Each setter returns the same instance, so calls can be chained before
     * build().
     */
    public static class ProtobufBuilder<T extends Message> extends AbstractNetRequestBuilder<ProtobufNetRequest<T>, T> {
        private T mT;
        private Message mRequestProtobuf;
        /**
         * The default false selects the envelope path in deliverResponse.
         */
        private boolean isCustomResponse = false;

        private ProtobufBuilder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        private ProtobufBuilder<T> ResponseClass(T t) {
            this.mT = t;
            return this;
        }

        /**
         * The generic M lets the request message be any protobuf type, unrelated to the response
         * type T.
         */
        public <M extends Message> ProtobufBuilder<T> RequestProtobuf(M protobuf) {
            this.mRequestProtobuf = protobuf;
            return this;
        }

        /**
         * Marks the server reply as a bare T with no NetProtobuf envelope around it.
         */
        public ProtobufBuilder<T> customResponse() {
            isCustomResponse = true;
            return this;
        }

        @Override
        public ProtobufNetRequest<T> build() {
            // Ensures mRequestData is non-null once the request is built, even though the protobuf
            // body does not use it.
            if (mRequestData == null) {
                mRequestData = new JSONObject();
            }

            // A request URL is mandatory. Without one, build() throws IllegalArgumentException
            // instead of creating the request.
            if (mRequestUrl == null) {
                throw new IllegalArgumentException(StringDecoder.decode(""));
            }

            return new ProtobufNetRequest<>(this);
        }
    }
}
