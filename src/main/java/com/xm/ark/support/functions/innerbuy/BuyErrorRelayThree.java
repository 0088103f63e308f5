/*
 * Wraps a CallBackErrorListener as a Volley Response.ErrorListener, so a request given this object
 * as its failure callback reports errors in CommonResp form.
 */
package com.xm.ark.support.functions.innerbuy;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CommonResp;

public final class BuyErrorRelayThree implements Response.ErrorListener {

    /**
     * Final and set only by the constructor; a null argument would make onErrorResponse throw
     * NullPointerException on the first failure.
     */
    public final CallBackErrorListener errorListener;

    public BuyErrorRelayThree(CallBackErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        this.errorListener.onError(CommonResp.dealByVolleyError(error));
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
