/*
 * Runnable that hands the group's firstLoader, read when run rather than when built, to the
 * group's onLoaderResult.
 */
package com.xm.ark.adcore.ad.loader;

/***
 * ChainAdvance逻辑
 *
 */
public final class ChainAdvanceTask implements Runnable {
    public final StratifyAdLoaderGroup chain;

    @Override
    public final void run() {
        StratifyAdLoaderGroup chain = this.chain;
        chain.onLoaderResult(chain.firstLoader);
    }

    public ChainAdvanceTask(StratifyAdLoaderGroup chain) {
        this.chain = chain;
    }
}
