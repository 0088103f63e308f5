/*
 * Builds and sends the winning dialog's POST requests on top of BaseNetController. Each request
 * method resolves its URL with the inherited getUrl, fills a JSON body and passes the caller's
 * success and error listeners to the inherited request builder. If building or queuing throws, the
 * exception is caught inside the method, and this code calls neither listener for it.
 */
package com.xm.ark.support.functions.WinningDialog.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

public class WinningDialogNetController extends BaseNetController {
    /**
     * WinningDialogController, in the same package, creates this with an application context.
     */
    protected WinningDialogNetController(Context context) {
        super(context);
    }

    private static final String secondaryPath = StringDecoder.decode("");

    /**
     * Path resolved through getUrl for the wheel double request.
     */
    private static final String wheelDoublePath = StringDecoder.decode("");

    /**
     * Supplies the function name that BaseNetController requires of each subclass.
     */
    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return funName;
    }

    /**
     * Package-private and called by WinningDialogController. The body carries scenesType, coinNum
     * and type, each under a key produced by StringDecoder.
     */
    void requestWheelDouble(long coinNum, int scenesType, int type,
                            Response.Listener<JSONObject> success,
                            Response.ErrorListener error) {
        String url = getUrl(wheelDoublePath);
        try {
            JSONObject requestJson = new JSONObject();
            requestJson.put(StringDecoder.decode(""), scenesType);
            requestJson.put(StringDecoder.decode(""), coinNum);
            requestJson.put(StringDecoder.decode(""), type);

            requestBuilder().Url(url)
                    .Json(requestJson)
                    .Success(success)
                    .Fail(error)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            // Only the stack trace is printed, so the caller's error listener does not run for
            // this failure.
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    /**
     * Sends taskId as the single field of a POST body to a path resolved through getUrl.
     */
    void requestThirdPartyDouble(String taskId, Response.Listener<JSONObject> success,
                                 Response.ErrorListener error) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject requestJson = new JSONObject();
            requestJson.put(StringDecoder.decode(""), taskId);

            requestBuilder().Url(url)
                    .Json(requestJson)
                    .Success(success)
                    .Fail(error)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
