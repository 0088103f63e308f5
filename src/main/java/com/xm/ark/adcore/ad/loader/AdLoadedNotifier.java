/*
 * Runnable that tells an AdLoaderStratifyGroup2's listener that loading succeeded. It reads the
 * loader's position id and calls onAdLoaded only when the group's listener is set.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.IAdListener;

import java.util.Objects;

public final class AdLoadedNotifier implements Runnable {

    public final AdLoaderStratifyGroup2 host;
    public final AdLoader loader;
    
    @Override
    public final void run() {
        AdLoaderStratifyGroup group = host;
        // Throws NullPointerException if the notifier was built with a null group, before the
        // listener field is read.
        Objects.requireNonNull(group);
        StringDecoder.decode("");
        loader.getPositionId();
        StringDecoder.decode("");
        IAdListener listener = group.listener;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }
    
    public AdLoadedNotifier(AdLoaderStratifyGroup2 adLoaderStratifyGroup2, AdLoader adLoader) {
        this.host = adLoaderStratifyGroup2;
        this.loader = adLoader;
    }
    
}
