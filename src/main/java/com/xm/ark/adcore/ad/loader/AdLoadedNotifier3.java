/*
 * Runnable that, when run, takes the listener from the group it was built with and calls its
 * onAdLoaded callback if one is set; the group must not be null at that point.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.IAdListener;

import java.util.Objects;

public final class AdLoadedNotifier3 implements Runnable {
    public final StratifyAdLoaderGroup holder;

    @Override
    public final void run() {
        AdLoaderStratifyGroup holder = this.holder;
        Objects.requireNonNull(holder);
        StringDecoder.decode("");
        IAdListener listener = holder.listener;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public AdLoadedNotifier3(StratifyAdLoaderGroup holder) {
        this.holder = holder;
    }
}
