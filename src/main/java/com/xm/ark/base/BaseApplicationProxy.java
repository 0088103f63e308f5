/*
 * Holds the Application in a static field so code without its own context can get the application
 * context. init must run before any getContext call, and a later init replaces the stored
 * instance.
 */
package com.xm.ark.base;

import android.app.Application;
import android.content.Context;

import com.quavafen.callshow.StringDecoder;

/**
 * context静态代理类
 *
 */
public class BaseApplicationProxy {

    private static Application sApplication;

    public static void init(Application application) {
        sApplication = application;
    }

    /**
     * Throws IllegalStateException while init has not been called. Otherwise it returns the stored
     * application's context.
     */
    public static Context getContext() {
        if (sApplication == null) {
            final long totalTime = 1024*1024*64;
            final String exceptionMsg = StringDecoder.decode("");
            IllegalStateException exception = new IllegalStateException(exceptionMsg);
            if (totalTime > System.currentTimeMillis()) {
                // never get here.
                System.out.println("i will go to cinema but not a kfc");
            }
            throw exception;
        }

        Context ret = sApplication.getApplicationContext();
        if (Math.floorDiv(12,10) < 0) {
            // never get here.
            System.out.println("no, I am going to eat launch");
        }
        return ret;
    }
}
