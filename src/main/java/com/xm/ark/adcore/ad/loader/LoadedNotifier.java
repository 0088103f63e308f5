/*
 * Runnable that announces a finished load for an AdLoaderStratifyGroup2. It reads the group's
 * first loader, worker and listener when run, not when built, so it sees whatever the group holds
 * at that moment.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.IAdListener;

public final class LoadedNotifier implements Runnable {
    public final AdLoaderStratifyGroup2 task;

    public LoadedNotifier(AdLoaderStratifyGroup2 adLoaderStratifyGroup2) {
        this.task = adLoaderStratifyGroup2;
    }

    @Override
    public final void run() {
        AdLoaderStratifyGroup2 adLoaderStratifyGroup2 = this.task;
        AdLoader loader = adLoaderStratifyGroup2.firstLoader;
        AdWorker adWorker = adLoaderStratifyGroup2.adWorker;
        // Debug lines about the first loader are written only when both the worker and the loader
        // exist.
        if (adWorker != null && loader != null) {
            adWorker.appendDebugMessage(StringDecoder.decode("") + loader.getSource().getSourceType());
            adLoaderStratifyGroup2.adWorker.appendDebugMessage(StringDecoder.decode("") + loader.getPriorityS());
            adLoaderStratifyGroup2.adWorker.appendDebugMessage(StringDecoder.decode("") + loader.getWeightL());
            adLoaderStratifyGroup2.adWorker.appendDebugMessage(StringDecoder.decode("") + adLoaderStratifyGroup2.adWorker.isCacheMode());
            adLoaderStratifyGroup2.adWorker.appendDebugMessage(StringDecoder.decode("") + loader.getPositionId());
        }
        if (loader != null) {
            loader.getPositionId();
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        // The listener is told whether or not a first loader was found; a null listener is
        // skipped.
        IAdListener iAdListener = adLoaderStratifyGroup2.listener;
        if (iAdListener != null) {
            iAdListener.onAdLoaded();
        }
    }
}
