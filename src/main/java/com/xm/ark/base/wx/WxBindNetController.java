/*
 * Sends the WeChat bind request. bindWx packs the avatar, nickname, openId and unionId into a JSON
 * body and sends it as a POST through the BaseNetController request builder. The URL is built on
 * the commerce host, and success and failure go straight to the caller's two listeners.
 */
package com.xm.ark.base.wx;

import android.content.Context;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;

import org.json.JSONObject;

public class WxBindNetController extends BaseNetController {

    private static final String API_BIND = StringDecoder.decode("");

    protected WxBindNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    /**
     * Resolves every URL of this controller against NetSeverUtils.getHostCommerceNew().
     */
    @Override
    protected String getUrl(String api, String type) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), api, type);
    }

    public void bindWx(String avatar, String nickName, String openId, String unionId,
                       final Response.Listener<JSONObject> listener, final Response.ErrorListener errListener) {
        JSONObject json = new JSONObject();
        // A failing put is printed, and the request is still sent with whichever keys were added
        // before it.
        try {
            json.put(StringDecoder.decode(""), avatar);
            json.put(StringDecoder.decode(""), nickName);
            json.put(StringDecoder.decode(""), openId);
            json.put(StringDecoder.decode(""), unionId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // method 1 is POST
        requestBuilder().Url(getUrl(API_BIND)).Success(listener).Fail(errListener).Method(1).Json(json).build().request();
    }
}
