/*
 * Sends POST requests for Alipay login: it fetches a login signature, binds an account by openId
 * and authId, and uploads a payment result. Each method builds its URL from
 * NetSeverUtils.getHostCommerceNew(), a fixed service segment and one of the three path constants.
 * It then runs the inherited requestBuilder chain, which ends in build().request(). The first two
 * methods hand success and failure to the caller's listeners, while the upload method supplies its
 * own listeners, which do nothing.
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;

import org.json.JSONObject;

/**
 * 支付宝登录相关网络请求
 */
public class AliLoginNetController extends BaseNetController {

    /**
     * Path constants are decoded once when the class loads and are shared by all instances.
     */
    private static final String aiLoginSignPath = StringDecoder.decode("");
    private static final String bindAliPath = StringDecoder.decode("");
    private static final String uploadAlipayResultPath = StringDecoder.decode("");

    public AliLoginNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    public void getAiLoginSign(Response.Listener<JSONObject> listener,
                               Response.ErrorListener errorListener) {
        String url = NetSeverUtils.getUrl(
                NetSeverUtils.getHostCommerceNew(),
                StringDecoder.decode(""),
                aiLoginSignPath);
        // Json(null) sends the POST with no JSON body; the signature comes back only through
        // listener.
        requestBuilder().Url(url)
                .Json(null)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .request();
    }

    public void bindAli(String openId, String authId,
                        Response.Listener<JSONObject> listener,
                        Response.ErrorListener errorListener) {
        JSONObject js = new JSONObject();
        // If a put fails, the exception is printed and the request still goes out with whichever
        // fields were added.
        try {
            js.put(StringDecoder.decode(""), openId);
            js.put(StringDecoder.decode(""), authId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = NetSeverUtils.getUrl(
                NetSeverUtils.getHostCommerceNew(),
                StringDecoder.decode(""),
                bindAliPath);
        requestBuilder().Url(url)
                .Json(js)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .request();
    }

    /**
     * 上传支付宝结果
     *
     * @param resultCode 结果
     * @param memo       备注
     */
    public void uploadAlipayResult(String resultCode, String memo) {
        String url = NetSeverUtils.getUrl(
                NetSeverUtils.getHostCommerceNew(),
                StringDecoder.decode(""),
                uploadAlipayResultPath);
        JSONObject jsonObject = new JSONObject();
        // Failures while filling the body are swallowed silently, so the upload still proceeds
        // with a partial or empty body.
        try {
            jsonObject.put(StringDecoder.decode(""), resultCode);
            jsonObject.put(StringDecoder.decode(""), memo);
        } catch (Exception e) {
        }

        // Fire-and-forget: the response and any error are ignored, and the caller gets no result
        // back.
        requestBuilder().Url(url)
                .Json(jsonObject)
                .Success(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                    }
                })
                .Fail(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                })
                .Method(Request.Method.POST)
                .build()
                .request();
    }

}
