/*
 * Posts work to the main thread through one shared Handler, or runs it on a single background
 * thread.
 */
package com.obraren.tool.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * work on the main thread, or in the background
 */
public class ThreadUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * There is only one worker thread, so runAsync tasks run one at a time in the order they were
     * submitted.
     */
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    public static void runAsync(Runnable runnable) {
        WORKER.execute(runnable);
    }
}
