/*
 * Runnable that makes its AdBidGroup build its waterfall when run.
 */
package com.xm.ark.adcore.ad.loader;

final class StartLoadRunnable implements Runnable {

    private final AdBidGroup group;

    StartLoadRunnable(AdBidGroup group) {
        this.group = group;
    }

    @Override
    public final void run() {
        group.buildWaterfall();
    }
}
