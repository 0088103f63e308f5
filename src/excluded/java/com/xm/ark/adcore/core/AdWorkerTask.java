/*
 * Runnable wrapper that lets an AdWorker's pending work be handed to any executor or handler;
 * running it calls runPendingTask on the worker given at construction.
 */
package com.xm.ark.adcore.core;

import android.os.Build;

public final class AdWorkerTask implements Runnable {
    public final AdWorker worker;

    public AdWorkerTask(AdWorker worker) {
        this.worker = worker;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.worker.runPendingTask();
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }
}
