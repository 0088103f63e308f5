/*
 * Runnable posted by AbstractAdLoaderChain.notifyAdLoaded onto the UI thread. It writes the
 * selected loader's details to the worker's debug messages, then tells the chain's listener that
 * an ad has loaded.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.IAdListener;

public final class AdLoadedRunnable implements Runnable {
    public final AbstractAdLoaderChain chain;

    @Override
    public final void run() {
        AdLoaderStratifyGroup owner = this.chain;
        if (owner.adWorker != null) {
            // The loader is fetched when this runs, not when it was posted, so it reflects the
            // chain's state at run time; the debug lines are skipped without a worker or a loader.
            AdLoader loader = owner.obtainLoader(false);
            if (loader != null) {
                owner.adWorker.appendDebugMessage(StringDecoder.decode("") + loader.getSource().getSourceType());
                owner.adWorker.appendDebugMessage(StringDecoder.decode("") + owner.priority);
                owner.adWorker.appendDebugMessage(StringDecoder.decode("") + loader.getWeightL());
                owner.adWorker.appendDebugMessage(StringDecoder.decode("") + owner.adWorker.isCacheMode());
                owner.adWorker.appendDebugMessage(StringDecoder.decode("") + loader.getPositionId());
            }
        }
        AdLoader selected = owner.obtainLoader(false);
        if (selected != null) {
            selected.getPositionId();
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        IAdListener listener = owner.listener;
        // onAdLoaded is called even when obtainLoader returned null; only a missing listener skips
        // it.
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public AdLoadedRunnable(AbstractAdLoaderChain chain) {
        this.chain = chain;
    }
}
