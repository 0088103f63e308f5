/*
 * Sends the POST request that PromoteManager uses to fetch a promotion link, reusing
 * BaseNetController for the URL, the request builder and the function name. The body carries the
 * product id and the requested item id.
 */
package com.xm.ark.support.functions.promote;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

import org.json.JSONObject;

/**
 * @PackAge com.xm.ark.support.functions.promote
 */
public class PromoteNetController extends BaseNetController {
    String path = StringDecoder.decode("");

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    protected PromoteNetController(Context context) {
        super(context);
    }


    protected void getPromoteLink(int id, final Response.Listener<JSONObject> successListener,
                                  final Response.ErrorListener errorListener){
        // getUrl combines the decoded path with the base controller's host.
        String url = getUrl(path);
        try {

            JSONObject param = new JSONObject();

            // The product id comes from the ad module service, so that service must be registered
            // before this call.
            IModuleSceneAdService iModuleAdService = ModuleService.getService(IModuleSceneAdService.class);
            param.put(StringDecoder.decode(""), iModuleAdService.getPrdId());

            param.put(StringDecoder.decode(""),id);
            requestBuilder().Url(url).Json(param)
                    .Success(successListener)
                    .Fail(errorListener).Method(Request.Method.POST).build().request();
        } catch (Exception e) {
            // Any exception while building the body is only printed, so neither listener runs and
            // the caller gets no result.
            e.printStackTrace();
        }
    }
}
