/*
 * Schedules work on the main thread through one shared Handler. runOnMain and runInUiThread run
 * the work at once when the caller is already on the main thread.
 */
package com.obraren.tool.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * runs work on the main thread
 */
public class ThreadUtils2 {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    /**
     * Removes only the pending posts of this same Runnable instance from the shared Handler.
     */
    public static void removeCallbacks(Runnable runnable) {
        MAIN.removeCallbacks(runnable);
    }

    public static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    public static void runInUiThread(Runnable runnable) {
        runOnMain(runnable);
    }
}
