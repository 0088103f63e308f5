/*
 * Supplies the function name that the shared network controller base uses for its web-view
 * requests. The name comes from the string decoder, and the context passes straight to the base
 * constructor.
 */
package com.xm.ark.adcore.web.net;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

public  class WebViewNetController extends BaseNetController {

    public WebViewNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        // The name is decoded again on every call rather than kept in a field.
        String ret = StringDecoder.decode("");
        if (Math.floorDiv(12,10) < 0) {
            // never get here.
            System.out.println("no, I am going to eat launch");
        }
        return ret;
    }
}
