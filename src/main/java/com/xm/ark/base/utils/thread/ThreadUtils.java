/*
 * Runs tasks on the main thread through a main-looper Handler, and on one shared background
 * HandlerThread that is created on first use. runInUIThread runs the task inline when already on
 * the main thread, while the other UI methods always post; removeFromUiThread cancels pending
 * posts of a runnable.
 */
package com.xm.ark.base.utils.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * 线程工具：主线程与全局工作线程
 */
public class ThreadUtils {

    private static final Handler sUIHandler = new Handler(Looper.getMainLooper());

    private static Handler sWorkHandler;

    /**
     * Synchronized so that concurrent first calls create only one HandlerThread.
     */
    private static synchronized Handler getWorkHandler() {
        if (sWorkHandler == null) {
            HandlerThread thread = new HandlerThread("scene-global-work");
            // The thread must be started before getLooper can return its looper.
            thread.start();
            sWorkHandler = new Handler(thread.getLooper());
        }
        return sWorkHandler;
    }

    public static void runInUIThread(Runnable runnable) {
        // Comparing loopers detects the main thread; running inline there keeps the task in order
        // with the caller's own code.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            sUIHandler.post(runnable);
        }
    }

    /**
     * @param immediately false：即使已在主线程也投递到主线程队列
     */
    public static void runInUIThread(Runnable runnable, boolean immediately) {
        if (immediately) {
            runInUIThread(runnable);
        } else {
            // Posting defers the task until the current main-thread message has finished.
            sUIHandler.post(runnable);
        }
    }

    public static void runInUIThreadDelayed(Runnable runnable, long delay) {
        sUIHandler.postDelayed(runnable, delay);
    }

    public static void removeFromUiThread(Runnable runnable) {
        // Removes only pending posts of this exact runnable instance, not runs already in
        // progress.
        sUIHandler.removeCallbacks(runnable);
    }

    public static void runInGlobalWorkThread(Runnable runnable) {
        getWorkHandler().post(runnable);
    }

    public static void runInGlobalWorkThreadDelay(Runnable runnable, long delay) {
        getWorkHandler().postDelayed(runnable, delay);
    }
}
