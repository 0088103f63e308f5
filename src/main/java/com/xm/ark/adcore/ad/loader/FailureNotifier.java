/*
 * Reports a failed load for a chain by appending a debug message to the chain's ad worker and then
 * calling onAdFailed on the chain's listener. Both fields are read from the chain when run
 * executes, not at construction, and each step is skipped when its target is null.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.IAdListener;

public final class FailureNotifier implements Runnable {

    public final AbstractAdLoaderChain chain;

    public FailureNotifier(AbstractAdLoaderChain abstractAdLoaderChain) {
        this.chain = abstractAdLoaderChain;
    }

    @Override
    public final void run() {
        AbstractAdLoaderChain group = this.chain;
        AdWorker adWorker = group.adWorker;
        if (adWorker != null) {
            adWorker.appendDebugMessage(StringDecoder.decode(""));
        }
        StringDecoder.decode("");
        IAdListener iAdListener = group.listener;
        if (iAdListener != null) {
            iAdListener.onAdFailed(StringDecoder.decode(""));
        }
    }
}
