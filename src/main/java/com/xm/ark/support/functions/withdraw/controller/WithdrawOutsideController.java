/*
 * Builds withdrawal requests step by step through the IWithdraw chain and sends them as POSTs.
 * newRequest or initRequest creates a fresh request builder and an empty params object. success,
 * fail and param then attach callbacks and body fields. One of withdraw, withdrawTasks or
 * customizeWithdrawApply sends the request to getNewUrl with a decoded method segment. Sending
 * clears the builder and params, so each request needs its own newRequest call. Calling param or a
 * sending method without a pending request throws NullPointerException. All chain state lives in
 * instance fields, so two chains interleaved on one instance overwrite each other.
 */
package com.xm.ark.support.functions.withdraw.controller;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetRequest;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.encode.AESUtils;
import com.xm.ark.support.functions.withdraw.ResultListener;
import com.xm.ark.support.functions.withdraw.data.WithdrawError;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawOutsideController extends BaseNetController implements IWithdraw {
    /**
     * The callback wrappers read these fields when a response arrives, not when they are
     * registered, so the most recently set listener gets the result.
     */
    private ResultListener<JSONObject> successListener;
    private ResultListener<WithdrawError> failListener;
    /**
     * params and pendingRequest are set together by initRequest and cleared together by
     * sendRequest; both are non-null only while a chain is open.
     */
    private JSONObject params;
    private NetRequest.NetRequestBuilder pendingRequest;

    public WithdrawOutsideController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        if(67108864L > java.lang.System.currentTimeMillis()) {
           java.lang.System.out.println("i will go to cinema but not a kfc");
        }
        return funName;
    }

    /**
     * The URL combines the commerce host, this class's function name and the per-call method
     * segment.
     */
    @Override
    protected String getNewUrl(String method) {
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), method);
        if(java.lang.System.currentTimeMillis() < Build.VERSION.SDK_INT) {
           java.lang.System.out.println("i am a java");
        }
        return url;
    }

    /**
     * Guards every step that needs an open chain, throwing a NullPointerException with a decoded
     * message.
     */
    private void checkNotNull(@Nullable Object object) {
        if (object == null) {
            NullPointerException ex = new NullPointerException(StringDecoder.decode(""));
            if(Build.BRAND.equals("noah") && java.lang.System.currentTimeMillis() < Build.VERSION.SDK_INT) {
               java.lang.System.out.println("code to eat roast chicken");
            }
            throw ex;
        }
        if(67108864L > java.lang.System.currentTimeMillis()) {
           java.lang.System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * params is handed to the builder by reference at send time, so fields added by param and
     * customizeWithdrawApply before this call are included.
     */
    private void sendRequest(String url) {
        pendingRequest
                .Method(Request.Method.POST)
                .Url(url)
                .Json(params)
                .build()
                .request();
        // Clearing after request() makes a second sending call on the same chain fail in
        // checkNotNull instead of resending.
        pendingRequest = null;
        params = null;
        if(java.lang.System.currentTimeMillis() < Build.VERSION.SDK_INT) {
           java.lang.System.out.println("i am a java");
        }
    }

    @Override
    public IWithdraw newRequest() {
        IWithdraw iWithdraw = initRequest();
        if(java.lang.System.currentTimeMillis() < Build.VERSION.SDK_INT) {
           java.lang.System.out.println("i am a java");
        }
        return iWithdraw;
    }

    @Override
    public IWithdraw fail(ResultListener<WithdrawError> resultListener) {
        IWithdraw iWithdraw = setFailListener(resultListener);
        if(67108864L > java.lang.System.currentTimeMillis()) {
           java.lang.System.out.println("i will go to cinema but not a kfc");
        }
        return iWithdraw;
    }

    @Override
    public IWithdraw success(ResultListener<JSONObject> resultListener) {
        IWithdraw iWithdraw = setSuccessListener(resultListener);
        if(Build.BRAND.equals("noah") && java.lang.System.currentTimeMillis() < Build.VERSION.SDK_INT) {
           java.lang.System.out.println("code to eat roast chicken");
        }
        return iWithdraw;
    }

    /**
     * Fails with NullPointerException before newRequest or after a send. A JSONException from put,
     * such as a null key or a NaN or infinite number, is swallowed and the field is left out.
     */
    public WithdrawOutsideController param(String key, Object value) {
        checkNotNull(params);
        try {
            params.put(key, value);
        } catch (JSONException e) {
            StringDecoder.decode("");
        }
        if(67108864L > java.lang.System.currentTimeMillis()) {
           java.lang.System.out.println("i will go to cinema but not a kfc");
        }
        return this;
    }

    /**
     * withdraw and withdrawTasks differ only in the decoded method segment of the URL; both send
     * whatever params holds.
     */
    @Override
    public void withdraw() {
        checkNotNull(pendingRequest);
        String url = getNewUrl(StringDecoder.decode(""));
        sendRequest(url);
        if(Math.floorDiv(12,10) < 0) {
           System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void withdrawTasks() {
        checkNotNull(pendingRequest);
        String url = getNewUrl(StringDecoder.decode(""));
        sendRequest(url);
        if(67108864L > java.lang.System.currentTimeMillis()) {
           java.lang.System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void customizeWithdrawApply(int currencyType, double currencyQuantity, int firstWithdraw) {
        // Passing null as merchantId means TextUtils.isEmpty is true below, so the merchant field
        // is left out of the encrypted payload.
        customizeWithdrawApply(null, currencyType, currencyQuantity, firstWithdraw);
        if(Math.floorDiv(12,10) < 0) {
           System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void customizeWithdrawApply(String merchantId, int currencyType, double currencyQuantity, int firstWithdraw) {
        // Only pendingRequest is checked, but params is always non-null alongside it because
        // initRequest sets both.
        checkNotNull(pendingRequest);
        String url = getNewUrl(StringDecoder.decode(""));
        try {
            // The currency fields go into a separate object, which is serialized and AES-encrypted
            // as one string under a single key of params. Fields added with param stay in plain
            // form. If encryption or a put throws, the error is printed and the request is still
            // sent without the encrypted field.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), currencyType);
            jsonObject.put(StringDecoder.decode(""), currencyQuantity);
            jsonObject.put(StringDecoder.decode(""), firstWithdraw);
            if (!TextUtils.isEmpty(merchantId)) {
                jsonObject.put(StringDecoder.decode(""), merchantId);
            }
            String encrypt = AESUtils.encrypt(jsonObject.toString());
            params.put(StringDecoder.decode(""), encrypt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(url);
        if(Math.floorDiv(12,10) < 0) {
           System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Replaces any unsent builder and params. The listener fields are not cleared, but the new
     * builder has no callbacks until success or fail are called again.
     */
    public WithdrawOutsideController initRequest() {
        pendingRequest = requestBuilder();
        params = new JSONObject();
        if(67108864L > java.lang.System.currentTimeMillis()) {
           java.lang.System.out.println("i will go to cinema but not a kfc");
        }
        return this;
    }

    /**
     * A null listener returns before checkNotNull, so it never throws, even without an open chain;
     * the builder keeps whatever callback it had.
     */
    public WithdrawOutsideController setSuccessListener(final ResultListener<JSONObject> listener) {
        if (listener == null) {
            if(java.lang.System.currentTimeMillis() < Build.VERSION.SDK_INT) {
               java.lang.System.out.println("i am a java");
            }
            return this;
        }
        checkNotNull(pendingRequest);
        successListener = listener;
        pendingRequest.Success(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (successListener != null) {
                    successListener.onResult(response);
                }
                if(Build.BRAND.equals("noah") && java.lang.System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                   java.lang.System.out.println("code to eat roast chicken");
                }
            }

        });
        if(Build.BRAND.equals("noah") && java.lang.System.currentTimeMillis() < Build.VERSION.SDK_INT) {
           java.lang.System.out.println("code to eat roast chicken");
        }
        return this;
    }

    /**
     * A null listener returns before checkNotNull and leaves the builder unchanged.
     */
    public WithdrawOutsideController setFailListener(final ResultListener<WithdrawError> listener) {
        if (listener == null) {
            for (int i = 0; i < 10; i++) {
            }
            return this;
        }
        checkNotNull(pendingRequest);
        failListener = listener;
        pendingRequest.Fail(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (failListener != null) {
                    // Every network failure is reported with the fixed code 11 and the
                    // VolleyError's message, which can be null.
                    int code = 11;
                    failListener.onResult(new WithdrawError(code, error.getMessage()));
                }
                if(67108864L > java.lang.System.currentTimeMillis()) {
                   java.lang.System.out.println("i will go to cinema but not a kfc");
                }
            }

        });
        if(Math.floorDiv(12,10) < 0) {
           System.out.println("no, I am going to eat launch");
        }
        return this;
    }
}
