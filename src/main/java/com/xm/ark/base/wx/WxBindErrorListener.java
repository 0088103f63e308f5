/*
 * Converts a Volley network error into a failed WxBindResult and passes it to the success
 * listener, so callers receive both results and errors through one callback.
 */
package com.xm.ark.base.wx;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

public final class WxBindErrorListener implements Response.ErrorListener {
    public final Response.Listener listener;

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        Response.Listener listener = this.listener;
        if (listener != null) {
            WxBindResult result = new WxBindResult();
            result.setSuccess(false);
            // The HTTP status is used when a response exists. With no response, or a status of 0,
            // the code becomes -1; a timeout with no networkResponse, for example, yields -1.
            if (volleyError.networkResponse != null) {
                result.setCode(volleyError.networkResponse.statusCode);
            }
            if (result.getCode() == 0) {
                result.setCode(-1);
            }
            result.setMsg(volleyError.getMessage());
            listener.onResponse(result);
        }
        StringDecoder.decode("");
        volleyError.getMessage();
    }

    public WxBindErrorListener(Response.Listener listener2) {
        this.listener = listener2;
    }
}
