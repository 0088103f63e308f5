/*
 * Runnable that delivers a boolean result, fixed at construction, to a ResultCallback. This lets
 * the result be posted to whatever thread or executor runs it, and each run calls onResult once
 * with the same value.
 */
package com.xm.ark.adcore.ad.controller;

import android.os.Build;

import com.xm.ark.adcore.core.ResultCallback;

public final class ResultDispatcher implements Runnable {
    public final ResultCallback callback;
    public final boolean result;

    public ResultDispatcher(ResultCallback callback, boolean result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        callback.onResult(result);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

}
