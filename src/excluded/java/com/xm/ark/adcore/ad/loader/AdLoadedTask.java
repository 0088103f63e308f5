/*
 * Runnable that delivers the ad-loaded notification: it holds the ad holder and loader, and its
 * run method reads the holder's listener and calls onAdLoaded when one is set, so the thread it is
 * posted to decides where the callback runs.
 */
package com.xm.ark.adcore.ad.loader;

import com.eltaria.callshow.StringDecoder;
import com.xm.ark.adcore.core.IAdListener;

import java.util.Objects;

/**
 * @Description: 广告加载成功回调
 */
public final class AdLoadedTask implements Runnable {

    public final AdHolder adHolder;
    public final AdLoader adLoader;

    public AdLoadedTask(final AdHolder adHolder, final AdLoader adLoader) {
        this.adHolder = adHolder;
        this.adLoader = adLoader;
    }

    @Override
    public final void run() {
        // The AdHolder field is assigned to an AdListenerHolder local, so AdHolder must be a
        // subtype of AdListenerHolder.
        final AdListenerHolder adHolder = this.adHolder;
        final AdLoader adLoader = this.adLoader;
        // Throws NullPointerException if the task was built with a null holder, before the
        // listener field is read.
        Objects.requireNonNull(adHolder);
        StringDecoder.decode("");
        adLoader.getPositionId();
        StringDecoder.decode("");
        IAdListener adListener = adHolder.adListener;
        // A missing listener is not an error; the task then notifies no one.
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }
}
