/*
 * Network layer for in-app purchases: each public method builds a JSON body from its arguments,
 * resolves an endpoint with the inherited getUrl, and sends a POST through SecurityNetRequest with
 * the caller's Volley listeners attached. Responses are not parsed here; success and failure go
 * straight to those listeners, which Volley calls later. getHost supplies the commerce host from
 * NetSeverUtils and getFunName a decoded name, both overriding BaseNetController hooks. No state
 * is shared between calls beyond the context and the static paths.
 */
package com.xm.ark.support.functions.innerbuy;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class InnerBuyModel extends BaseNetController {

    /**
     * Endpoint paths, each decoded once when the class is initialised; every path is used by
     * exactly one request method below.
     */
    private static final String commodityListPath = StringDecoder.decode("");
    private static final String orderPath = StringDecoder.decode("");
    private static final String orderStatusPath = StringDecoder.decode("");
    private static final String orderHistoryPath = StringDecoder.decode("");
    private static final String subscribePath = StringDecoder.decode("");
    private static final String globalUserPath = StringDecoder.decode("");
    private static final String bindPhonePath = StringDecoder.decode("");

    /**
     * Protected, so instances are created from this package or subclasses; the request builders
     * read the context back as mContext.
     */
    protected InnerBuyModel(Context context) {
        super(context);
    }

    /**
     * Sends the phone number as the only field of the body; the reply reaches successListener
     * unparsed.
     */
    public void bindPhoneToGlobalUser(@NonNull String phoneNum, @NonNull Response.Listener<JSONObject> successListener,
                                      @NonNull Response.ErrorListener errorListener) {
        String url = getUrl(bindPhonePath);
        JSONObject object = new JSONObject();
        try {
            // If put throws, the exception is swallowed and the request still goes out with
            // whatever fields were added so far.
            object.put(StringDecoder.decode(""), phoneNum);
        } catch (JSONException ignore) {
        }
        ((SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(object)
                .Success(successListener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build())
                .request();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected String getFunName() {
        // Decoded again on each call rather than cached like the path constants.
        String decode = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return decode;
    }

    /**
     * Posts an empty JSON object rather than null, unlike queryCommodityList and queryOrderStatus,
     * which pass null when they have no id.
     */
    public void getGlobalUser(@NonNull Response.Listener<JSONObject> successListener,
                              @NonNull Response.ErrorListener errorListener) {
        String url = getUrl(globalUserPath);
        JSONObject object = new JSONObject();
        ((SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(object)
                .Success(successListener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build())
                .request();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected String getHost() {
        // The host returned here is the one for the commerce service, read fresh from
        // NetSeverUtils on each call.
        String netScrover_commerce_new = NetSeverUtils.getHostCommerceNew();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return netScrover_commerce_new;
    }

    /**
     * Builds the order body in a fixed order: the optional user id, then commodityId, payType and
     * type, and posts it to orderPath.
     */
    public void orderWithCommodity(@Nullable String userId, @NonNull String commodityId, int payType, int type,
                                   @NonNull Response.Listener<JSONObject> successListener,
                                   @NonNull Response.ErrorListener errorListener) {
        String url = getUrl(orderPath);
        JSONObject object = new JSONObject();
        try {
            // TextUtils.isEmpty treats null and "" alike, so for userId "" the body has three
            // fields instead of an empty id field.
            if (!TextUtils.isEmpty(userId)) {
                object.put(StringDecoder.decode(""), userId);
            }
            object.put(StringDecoder.decode(""), commodityId);
            object.put(StringDecoder.decode(""), payType);
            object.put(StringDecoder.decode(""), type);
        } catch (JSONException ignore) {
        }
        ((SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(object)
                .Success(successListener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build())
                .request();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * With no user id the builder receives a null body rather than an empty object; with one, the
     * body holds just that id.
     */
    public void queryCommodityList(@Nullable String userId, @NonNull Response.Listener<JSONObject> successListener,
                                   @NonNull Response.ErrorListener errorListener) {
        String url = getUrl(commodityListPath);
        JSONObject object;
        if (!TextUtils.isEmpty(userId)) {
            object = new JSONObject();
            try {
                object.put(StringDecoder.decode(""), userId);
            } catch (JSONException ignore) {
            }
        } else {
            object = null;
        }
        ((SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(object)
                .Success(successListener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build())
                .request();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * The builder always gets an object here, empty when userId is null or empty, never null as in
     * queryCommodityList.
     */
    public void queryOrderHistoryList(@Nullable String userId, @NonNull Response.Listener<JSONObject> successListener,
                                      @NonNull Response.ErrorListener errorListener) {
        String url = getUrl(orderHistoryPath);
        JSONObject object = new JSONObject();
        try {
            if (!TextUtils.isEmpty(userId)) {
                object.put(StringDecoder.decode(""), userId);
            }
        } catch (JSONException ignore) {
        }
        ((SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(object)
                .Success(successListener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build())
                .request();
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * A null or empty orderId leaves the body null, so the request is sent without any order id
     * field.
     */
    public void queryOrderStatus(@Nullable String orderId, @NonNull Response.Listener<JSONObject> successListener,
                                 @NonNull Response.ErrorListener errorListener) {
        String url = getUrl(orderStatusPath);
        JSONObject object;
        if (!TextUtils.isEmpty(orderId)) {
            object = new JSONObject();
            try {
                object.put(StringDecoder.decode(""), orderId);
            } catch (JSONException ignore) {
            }
        } else {
            object = null;
        }
        ((SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(object)
                .Success(successListener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build())
                .request();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Same body layout as orderWithCommodity, posted to subscribePath instead, with the caller
     * choosing no value for the last field.
     */
    public void subscribeWithCommodity(@Nullable String userId, @NonNull String commodityId, int payType,
                                       @NonNull Response.Listener<JSONObject> successListener,
                                       @NonNull Response.ErrorListener errorListener) {
        String url = getUrl(subscribePath);
        JSONObject object = new JSONObject();
        try {
            if (!TextUtils.isEmpty(userId)) {
                object.put(StringDecoder.decode(""), userId);
            }
            object.put(StringDecoder.decode(""), commodityId);
            object.put(StringDecoder.decode(""), payType);
            // The last field is the constant 1; orderWithCommodity puts its type argument in the
            // same position.
            object.put(StringDecoder.decode(""), 1);
        } catch (JSONException ignore) {
        }
        ((SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(object)
                .Success(successListener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build())
                .request();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
