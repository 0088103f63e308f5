/*
 * Runnable that reports a successful load for an AdLoaderStratifyGroup2. When both the group's
 * AdWorker and its firstLoader are set, it appends debug lines with the loader's source type,
 * priority, weight and position id and the worker's cache mode. It then calls onAdLoaded on the
 * group's listener if one is set.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.IAdListener;

public final class DebugLoadedNotifier implements Runnable {

    public final AdLoaderStratifyGroup2 host;
    
    @Override
    public final void run() {
        AdLoader loader = host.firstLoader;
        AdWorker adWorker = host.adWorker;
        // The debug lines need both objects, but the listener below is still notified when either
        // one is null.
        if (adWorker != null && loader != null) {
            adWorker.appendDebugMessage(StringDecoder.decode("") + loader.getSource().getSourceType());
            // These appends read host.adWorker again rather than the local copy, so they rely on
            // that field not changing while run executes.
            host.adWorker.appendDebugMessage(StringDecoder.decode("") + loader.getPriorityS());
            host.adWorker.appendDebugMessage(StringDecoder.decode("") + loader.getWeightL());
            host.adWorker.appendDebugMessage(StringDecoder.decode("") + host.adWorker.isCacheMode());
            host.adWorker.appendDebugMessage(StringDecoder.decode("") + loader.getPositionId());
        }
        if (loader != null) {
            loader.getPositionId();
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        IAdListener listener = host.listener;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }
    
    public DebugLoadedNotifier(AdLoaderStratifyGroup2 adLoaderStratifyGroup2) {
        this.host = adLoaderStratifyGroup2;
    }
    
}
