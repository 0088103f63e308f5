/*
 * Posts runnables to a Handler bound to the main Looper, either with zero delay or after a given
 * delay in milliseconds.
 */
package com.test.rommatch.util;

import android.os.Handler;
import android.os.Looper;

public class MainThreadExecutor {
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable){
        mainHandler.postDelayed(runnable, 0);
    }

    public static void postDelayed(Runnable runnable, long timeout){
        mainHandler.postDelayed(runnable, timeout);
    }

}
