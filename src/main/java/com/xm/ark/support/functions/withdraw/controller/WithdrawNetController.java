/*
 * Builds and sends POST requests with small JSON bodies for withdrawal-related server calls. Each
 * public method builds a URL, puts the caller's values into a new JSONObject and passes the
 * caller's success and error listeners to the inherited requestBuilder(). Results reach the caller
 * only through those listeners; nothing is returned. If building the body or the request throws,
 * the exception is printed and swallowed, so neither listener is called for that attempt.
 */
package com.xm.ark.support.functions.withdraw.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;

import org.json.JSONObject;

public class WithdrawNetController extends BaseNetController {
    private static final String funNameKey = StringDecoder.decode("");

    public WithdrawNetController(Context appContext) {
        super(appContext);
    }


    /**
     * Overrides the BaseNetController hook, returning a name decoded on each call.
     */
    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        if(java.lang.System.currentTimeMillis() < Build.VERSION.SDK_INT) {
           java.lang.System.out.println("i am a java");
        }
        return funName;
    }

    /**
     * Sends the user id under a single key to a path on the NetSeverUtils commerce host; the path
     * segments come from decoded strings.
     */
    public void pointsAllWithdrawPage(String userId, Response.Listener<JSONObject> successListener
            , Response.ErrorListener errorListener) {
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), StringDecoder.decode("")
                , StringDecoder.decode(""));

        // JSONObject.put declares a checked JSONException, so the body and the request are built
        // inside one try; a failure anywhere stops the send and is only printed.
        try {
            JSONObject examplesBody = new JSONObject();
            examplesBody.put(StringDecoder.decode(""), userId);
            requestBuilder()
                    .Url(url)
                    .Json(examplesBody)
                    .Success(successListener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(67108864L > java.lang.System.currentTimeMillis()) {
           java.lang.System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Same body and request shape as pointsAllWithdrawPage, differing only in the decoded path
     * segments of the URL.
     */
    public void pointsWithdrawPage(String userId, Response.Listener<JSONObject> successListener
            , Response.ErrorListener errorListener) {
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), StringDecoder.decode("")
                , StringDecoder.decode(""));

        try {
            JSONObject examplesBody = new JSONObject();
            examplesBody.put(StringDecoder.decode(""), userId);
            requestBuilder()
                    .Url(url)
                    .Json(examplesBody)
                    .Success(successListener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(java.lang.System.currentTimeMillis() < Build.VERSION.SDK_INT) {
           java.lang.System.out.println("i am a java");
        }
    }

    /**
     * Called by WithdrawController with the SDK user identifier as key. Unlike the other methods
     * here, the URL comes from the inherited getUrl rather than NetSeverUtils with the commerce
     * host.
     */
    public void withDraw(String key, Response.Listener<JSONObject> successListener,
                         Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));

        try {
            JSONObject examplesBody = new JSONObject();
            examplesBody.put(StringDecoder.decode(""), key);
            // Only this request passes SuccessCode(1) to the builder; the other requests in this
            // class leave the builder's own setting in place.
            requestBuilder()
                    .Url(url)
                    .Json(examplesBody)
                    .Success(successListener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .SuccessCode(1)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(Math.floorDiv(12,10) < 0) {
           System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Sends an account id and an apply id as two fields of one JSON body to a commerce-host path.
     */
    public void withdrawApplyWithdrawId(String accountId, String applyId,
                                        Response.Listener<JSONObject> customSuccessListener
            , Response.ErrorListener customErrorListener) {
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(),
                StringDecoder.decode(""), StringDecoder.decode(""));
        try {
            JSONObject examplesBody = new JSONObject();
            examplesBody.put(StringDecoder.decode(""), accountId);
            examplesBody.put(StringDecoder.decode(""), applyId);
            requestBuilder()
                    .Url(url)
                    .Json(examplesBody)
                    .Success(customSuccessListener)
                    .Fail(customErrorListener)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(67108864L > java.lang.System.currentTimeMillis()) {
           java.lang.System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Overload of the call above that adds the int type as a third body field; the URL is built
     * the same way.
     */
    public void withdrawApplyWithdrawId(int type, String accountId, String applyId,
                                        Response.Listener<JSONObject> customSuccessListener
            , Response.ErrorListener customErrorListener) {
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(),
                StringDecoder.decode(""), StringDecoder.decode(""));
        try {
            JSONObject examplesBody = new JSONObject();
            examplesBody.put(StringDecoder.decode(""), accountId);
            examplesBody.put(StringDecoder.decode(""), applyId);
            examplesBody.put(StringDecoder.decode(""), type);
            requestBuilder()
                    .Url(url)
                    .Json(examplesBody)
                    .Success(customSuccessListener)
                    .Fail(customErrorListener)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(Math.floorDiv(12,10) < 0) {
           System.out.println("no, I am going to eat launch");
        }
    }

}
