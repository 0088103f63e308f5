/*
 * Runnable that, when run, reports a load failure to the given group's listener and does nothing
 * for the listener when the group has none.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.IAdListener;

public final class AdFailedRunnable implements Runnable {
    public final StratifyAdLoaderGroup group;

    @Override
    public final void run() {
        // The listener is read at run time, so the one set when this runs is used.
        IAdListener listener = this.group.listener;
        if (listener != null) {
            listener.onAdFailed(StringDecoder.decode(""));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public AdFailedRunnable(StratifyAdLoaderGroup group) {
        this.group = group;
    }
}
