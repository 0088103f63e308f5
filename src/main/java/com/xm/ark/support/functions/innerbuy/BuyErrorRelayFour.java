/*
 * Forwards Volley request failures to a CallBackErrorListener after converting each VolleyError
 * into the module's CommonResp form.
 */
package com.xm.ark.support.functions.innerbuy;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CommonResp;

public final class BuyErrorRelayFour implements Response.ErrorListener {

    public final CallBackErrorListener errorListener;

    public BuyErrorRelayFour(CallBackErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Conversion happens before delivery, so the listener sees only the CommonResp and not the
        // raw VolleyError.
        this.errorListener.onError(CommonResp.dealByVolleyError(error));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
