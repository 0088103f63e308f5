/*
 * Runnable that tells the listener held by an ad loader chain that an ad has loaded. The listener
 * is read from the holder when the task runs, not when it is built, so the callback reaches
 * whatever listener is set at that moment.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.IAdListener;

import java.util.Objects;

/**
 * 通知监听者广告加载成功
 */
public final class AdLoadedNotifier2 implements Runnable {

    public final AdLoader adLoader;
    public final AbstractAdLoaderChain listenerHolder;

    public AdLoadedNotifier2(AbstractAdLoaderChain listenerHolder, AdLoader adLoader) {
        this.listenerHolder = listenerHolder;
        this.adLoader = adLoader;
    }

    @Override
    public final void run() {
        //回调广告加载成功
        Objects.requireNonNull(listenerHolder);
        String logPrefix = StringDecoder.decode("");
        String positionId = adLoader.getPositionId();
        String logSuffix = StringDecoder.decode("");

        // The listener is optional and a null one is skipped. A null holder already threw at
        // requireNonNull, and a null adLoader throws at getPositionId.
        IAdListener listener = listenerHolder.listener;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }
}
