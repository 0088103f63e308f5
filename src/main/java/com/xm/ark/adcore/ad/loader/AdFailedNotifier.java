/*
 * Runnable that reports a failed load for an AdLoaderStratifyGroup2. It appends a debug message to
 * the group's AdWorker and calls onAdFailed on the group's listener, each only when that field is
 * non-null. Both fields are read when run executes, not at construction.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.IAdListener;

public final class AdFailedNotifier implements Runnable {

    public final AdLoaderStratifyGroup2 host;
    
    @Override
    public final void run() {
        AdWorker adWorker = host.adWorker;
        if (adWorker != null) {
            adWorker.appendDebugMessage(StringDecoder.decode(""));
        }
        StringDecoder.decode("");
        IAdListener listener = host.listener;
        if (listener != null) {
            listener.onAdFailed(StringDecoder.decode(""));
        }
    }
    
    public AdFailedNotifier(AdLoaderStratifyGroup2 adLoaderStratifyGroup2) {
        this.host = adLoaderStratifyGroup2;
    }
    
}
