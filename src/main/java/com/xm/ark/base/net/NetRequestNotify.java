/*
 * Delivers a request result to an ICommonRequestListener on the UI thread. success passes a typed
 * value to onSuccess, and error passes a message string to onFail. Both post the call through
 * ThreadUtils.runInUIThread, and a null listener means nothing is posted.
 */
package com.xm.ark.base.net;

import android.os.Build;

import com.xm.ark.base.utils.thread.ThreadUtils;

public class NetRequestNotify {


    /**
     * The value is captured as final and handed to onSuccess unchanged, including when it is null.
     */
    public static <T> void success(final ICommonRequestListener<T> listener, final T t) {
        if (listener != null) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(t);
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
            });
        }
        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * The raw listener type lets any ICommonRequestListener receive the failure message, whatever
     * its result type.
     */
    public static void error(final ICommonRequestListener listener, final String msg) {
        if (listener != null) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    listener.onFail(msg);
                    boolean brand = Build.BRAND.equals("noah");
                    if (brand && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            });
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
