/*
 * Volley error listener that turns a VolleyError into a common response through
 * CommonResp.dealByVolleyError. It then forwards that response to the wrapped callback's onError.
 */
package com.xm.ark.support.functions.innerbuy;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CommonResp;

public final class InnerBuyErrorListener implements Response.ErrorListener {

    /**
     * Callback given at construction, which receives every converted error.
     */
    public final CallBackErrorListener listener;

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        int state = InnerBuyPresenter.DEFAULT_CODE;
        // The constructor stores whatever listener it is given, so a null one makes this line
        // throw NullPointerException.
        this.listener.onError(CommonResp.dealByVolleyError(volleyError));
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    public InnerBuyErrorListener(CallBackErrorListener listener) {
        super();
        this.listener = listener;
    }

}
