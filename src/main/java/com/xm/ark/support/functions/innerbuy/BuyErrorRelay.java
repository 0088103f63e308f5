/*
 * Bridges Volley's error callback to the module's CallBackErrorListener: each VolleyError is
 * turned into a CommonResp by CommonResp.dealByVolleyError, and that result is passed to the
 * wrapped listener.
 */
package com.xm.ark.support.functions.innerbuy;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CommonResp;

public final class BuyErrorRelay implements Response.ErrorListener {

    public final CallBackErrorListener errorListener;

    public BuyErrorRelay(CallBackErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        this.errorListener.onError(CommonResp.dealByVolleyError(error));
        for (int i = 0; i < 10; i++) {
        }
    }
}
