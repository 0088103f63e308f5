/*
 * Runnable that, when run, asks the auto-strategy manager to remove the callback for the task it
 * holds, without loading anything itself.
 */
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.ad.controller.AdAutoStrategyManager;

import unnamed.AdTask;

/**
 * 预加载任务
 */
public final class PreloadTask implements Runnable {

    public final AdTask task;

    public PreloadTask(AdTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        AdTask adTask = this.task;
        AdAutoStrategyManager.getInstance().removeCallback(adTask);
    }
}
