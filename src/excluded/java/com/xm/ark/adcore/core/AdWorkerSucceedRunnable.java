/*
 * Delivers a load-success notification when run: it takes the AdWorker that encloses the given
 * SucceedTask, gets that worker's AdLoadCallbackHandler, and reports the success with the worker
 * and its succeeded loader.
 */
package com.xm.ark.adcore.core;

public final class AdWorkerSucceedRunnable implements Runnable {
    public final AdWorker.SucceedTask task;

    public AdWorkerSucceedRunnable(AdWorker.SucceedTask succeedTask) {
        this.task = succeedTask;
    }

    @Override
    public final void run() {
        AdWorker.SucceedTask task = this.task;
        // task.this$0 is the AdWorker enclosing the task; access$500 hands back that worker's
        // callback handler.
        AdLoadCallbackHandler handler = AdWorker.access$500(task.this$0);
        AdWorker worker = task.this$0;
        handler.onLoadSucceed(worker, worker.getSucceedLoader());
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
