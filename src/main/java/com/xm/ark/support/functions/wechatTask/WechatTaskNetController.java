/*
 * Issues the HTTP GET that fetches a WeChat task of a given type. requestTask appends the type to
 * a fixed URL prefix and resolves the full URL through BaseNetController.getUrl. It then sends an
 * empty JSON body with the caller's success and failure listeners, which WechatTaskController
 * supplies.
 */
package com.xm.ark.support.functions.wechatTask;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

import unnamed.ErrorFormatter;

public class WechatTaskNetController extends BaseNetController {
    private static final String urlPrefix = StringDecoder.decode("");

    protected WechatTaskNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        // Overrides the base controller's function name with a fixed decoded constant.
        String funName = StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return funName;
    }

    void requestTask( String type,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {

        // The type is appended directly after the prefix, with no separator or escaping added
        // here.
        String oriUrl = ErrorFormatter.concat(new StringBuilder(), urlPrefix, type);
        String url = getUrl(oriUrl);

        JSONObject json = new JSONObject();
        // The listeners are called later with the response, so this method returns before the task
        // data arrives.
        requestBuilder().Url(url).Json(json)
                .Success(listener).Fail(errorListener)
                .Method(Request.Method.GET)
                .build().request();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
