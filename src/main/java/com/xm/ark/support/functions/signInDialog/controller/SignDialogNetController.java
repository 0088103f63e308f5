/*
 * Sends the sign-in dialog's three HTTP requests through the request builder inherited from
 * BaseNetController. Each request has an empty JSON body and hands its result straight to the
 * caller's Volley listeners without parsing it. Each URL comes from getUrl applied to a decoded
 * path. SignInDialogController in the same package wraps these calls and turns the callbacks into
 * EventBus events.
 */
package com.xm.ark.support.functions.signInDialog.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

public class SignDialogNetController extends BaseNetController {
    private static final String signDialogTag = StringDecoder.decode("");

    @Override // com.xm.ark.base.net.BaseNetController
    protected String getFunName() {
        String decode = StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return decode;
    }

    public SignDialogNetController(Context context) {
        super(context);
    }

    /**
     * Package-private, so only code in this package, such as SignInDialogController, can ask for
     * the sign-in info.
     */
    void requestSignInInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            // Method(1) matches Volley's Request.Method.POST. An exception while building or
            // queueing is swallowed, so in that case neither listener is ever called.
            requestBuilder().Url(url).Json(new JSONObject()).Success(listener).Fail(errorListener).Method(1).build().request();
        } catch (Exception e) {
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void requestShowAd(int i, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The int is turned into text and appended to a second decoded piece passed to getUrl, so
        // i = 3 contributes that piece followed by "3".
        String url = getUrl(StringDecoder.decode(""), StringDecoder.decode("") + i);
        try {
            // Method(0) matches Volley's GET, unlike the other two requests, which use POST.
            // Failures here are swallowed in the same way.
            requestBuilder().Url(url).Json(new JSONObject()).Success(listener).Fail(errorListener).Method(0).build().request();
        } catch (Exception e) {
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void requestDouble(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            requestBuilder().Url(url).Json(new JSONObject()).Success(listener).Fail(errorListener).Method(1).build().request();
        } catch (Exception e) {
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
