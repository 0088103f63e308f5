/*
 * Builds a fixed chain of four handlers once at class load, linked as withdraw, dialog, web page
 * router, deep link, and passes each launch request to the head, returning the boolean the head's
 * tryHandle reports.
 */
package com.xm.ark.adcore.core.launch;

import android.content.Context;

import unnamed.ChainHandler;
import unnamed.DeepLinkHandler;
import unnamed.DialogJsonHandler;
import unnamed.WebPageRouter;
import unnamed.WithdrawJsonHandler;

class LaunchHandlerChain {

    private static ChainHandler headHandler;

    static {
        headHandler = new WithdrawJsonHandler();
        ChainHandler next = new DialogJsonHandler();
        headHandler.setNext(next);
        ChainHandler last = new WebPageRouter();
        next.setNext(last);
        last.setNext(new DeepLinkHandler());
    }

    public static boolean launch(Context context, String jsonStr) {
        boolean result = headHandler.tryHandle(context, jsonStr);

        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }


        return result;
    }
}
