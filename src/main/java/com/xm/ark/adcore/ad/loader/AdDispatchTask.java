/*
 * Runnable that, when run, asks the AdAutoStrategyManager singleton to remove the callback
 * registered for the held AdTask.
 */
package com.xm.ark.adcore.ad.loader;

import unnamed.AdTask;

public final class AdDispatchTask implements Runnable {

    public final AdTask task;
    
    @Override
    public final void run() {
        com.xm.ark.adcore.ad.controller.AdAutoStrategyManager.getInstance().removeCallback(task);
    }
    
    public AdDispatchTask(AdTask adTask) {
        this.task = adTask;
    }
    
}
