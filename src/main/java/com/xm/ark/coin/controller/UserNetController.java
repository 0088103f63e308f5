/*
 * Sends JSON requests for user data on top of BaseNetController. Each method resolves a URL with
 * getUrl, fills a JSONObject and sends it through requestBuilder with the caller's listeners.
 * postUserData uses PUT, postOptionalUserData uses POST and fetchUserData uses GET with an empty
 * body.
 */
package com.xm.ark.coin.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

public class UserNetController extends BaseNetController {
    private final String className = this.getClass().getSimpleName();

    public UserNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }


    public void postUserData(int type, int amount, String token,
                             Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {

        String url = getUrl(StringDecoder.decode(""));
        JSONObject jsonObject;
        // A JSONException from put, or any exception while building or starting the request, is
        // only printed. Neither listener is called in that case.
        try {
            jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), type);
            jsonObject.put(StringDecoder.decode(""), amount);
            jsonObject.put(StringDecoder.decode(""), token);

            requestBuilder().Url(url).Json(jsonObject).Success(listener).Fail(errorListener).Method(Request.Method.PUT).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void postOptionalUserData(int type, int amount, String token,
                                     Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), type);
            // amount is left out of the body when it is zero or negative. For example, amount 0
            // sends only type and token.
            if (amount > 0) {
                jsonObject.put(StringDecoder.decode(""), amount);
            }
            jsonObject.put(StringDecoder.decode(""), token);

            requestBuilder().Url(url).Json(jsonObject).Success(listener).Fail(errorListener).Method(Request.Method.POST).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void fetchUserData(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
            // Even this GET attaches an empty JSON object as its body.
            requestBuilder().Url(url).Json(jsonObject).Success(listener).Fail(errorListener).Method(Request.Method.GET).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
