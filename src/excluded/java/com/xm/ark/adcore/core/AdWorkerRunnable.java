/*
 * Wraps an AdWorker so that running it on any executor or handler calls AdWorker.access$2400 with
 * that same worker.
 */
package com.xm.ark.adcore.core;

public final class AdWorkerRunnable implements Runnable {
    public final AdWorker worker;

    public AdWorkerRunnable(AdWorker adWorker) {
        this.worker = adWorker;
    }

    @Override
    public final void run() {
        AdWorker.access$2400(worker);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
