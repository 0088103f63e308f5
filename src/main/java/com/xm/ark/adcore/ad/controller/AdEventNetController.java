/*
 * Network controller for ad events. reportEvent does not send anything itself; it hands the event
 * name and extras to the UploadQueue singleton for this controller's context. postJson wraps the
 * given JSON under a single key in a new object and sends it with method code 1 to a URL from
 * getHostXmsensors, passing the caller's Volley success and failure listeners through unchanged.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.UploadQueue;

public class AdEventNetController extends BaseNetController {
    private final String urlKey = StringDecoder.decode("");

    protected AdEventNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        // Decoded again on every call and returned to the base controller.
        String decode = StringDecoder.decode("");
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return decode;
    }

    public void reportEvent(String eventName, JSONObject extras) {
        // mContext is inherited from BaseNetController and selects which UploadQueue instance
        // receives the event.
        UploadQueue.getInstance(mContext).upload(eventName, extras);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    protected void postJson(JSONObject json, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        String url = getHostXmsensors(StringDecoder.decode(""));
        // If put throws JSONException, the stack trace is printed and no request is sent, so
        // neither listener is ever called.
        try {
            JSONObject req = new JSONObject();
            req.put(StringDecoder.decode(""), json);

            requestBuilder()
                    .Url(url)
                    .Json(req)
                    .Success(success)
                    .Fail(fail)
                    .Method(1)
                    .build()
                    .request();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
