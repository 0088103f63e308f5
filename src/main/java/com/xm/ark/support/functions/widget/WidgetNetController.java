/*
 * Issues the widget's data request through the shared BaseNetController plumbing. getFunName
 * supplies the function name the base class asks for, and fetchData builds a GET request with an
 * empty JSON body. Results and failures go straight to the caller's Volley listeners.
 */
package com.xm.ark.support.functions.widget;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

class WidgetNetController extends BaseNetController {
    private final String tag = getClass().getSimpleName();

    WidgetNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        String asString = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
        return asString;
    }

    void fetchData(Response.Listener<JSONObject> responseListener,
                          Response.ErrorListener errorListener) {
        // The address comes from the base class's getUrl for the given path.
        String url = getUrl(StringDecoder.decode(""));
        // An exception while building or sending the request is only printed, and then neither
        // listener is called, so callers must not wait on them.
        try {
            requestBuilder()
                    .Url(url)
                    .Json(new JSONObject())
                    .Success(responseListener)
                    .Fail(errorListener)
                    .Method(Request.Method.GET)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
    }
}
