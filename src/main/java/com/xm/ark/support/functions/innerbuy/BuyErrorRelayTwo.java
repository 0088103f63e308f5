/*
 * Relays a Volley failure to a CallBackErrorListener, converting the VolleyError with
 * CommonResp.dealByVolleyError first.
 */
package com.xm.ark.support.functions.innerbuy;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CommonResp;

public final class BuyErrorRelayTwo implements Response.ErrorListener {

    public final CallBackErrorListener errorListener;

    public BuyErrorRelayTwo(CallBackErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // The listener is called directly on the thread Volley uses to deliver the error; no retry
        // or filtering happens here.
        this.errorListener.onError(CommonResp.dealByVolleyError(error));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
