/*
 * Runs one loader's failure handling as a Runnable. If the loader has not yet set its result flag,
 * the task marks the loader's parent as processed, sets the flag, and advances the stratify group
 * past it. When the group records bid results, it also reports an unsuccessful load with the
 * loader's session ids, position data, true eCPM, source id and the current time.
 */
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.core.managers.BidRecordManager;

import java.util.Objects;

/***
 * AdLoader加载失败逻辑任务
 *
 */
public final class LoadFailureTask implements Runnable {
    public final AdLoaderStratifyGroup chain;
    public final AdLoader loader;

    @Override
    public final void run() {
        AdLoaderStratifyGroup chain = this.chain;
        AdLoader adLoader = this.loader;
        Objects.requireNonNull(chain);
        // The flag makes the task run only once per loader: a second run, or a run after anything
        // else set the flag, does nothing.
        if (!adLoader.hasCallBackADLoadORADFailed) {
            adLoader.markParentHasProcess();
            adLoader.hasCallBackADLoadORADFailed = true;
            chain.advance(adLoader);
            if (chain.recordBidResult) {
                BidRecordManager.getInstance()
                        .notifyLoaded(false, adLoader.getStatisticsAdBean().getSessionId(),
                                adLoader.getSourceSessionId(), adLoader.getStatisticsAdBean().getAdPosId(),
                                adLoader.getPositionId(), adLoader.getPositionType(),
                                adLoader.getStatisticsAdBean().getTrueEcpm(), adLoader.getStatisticsAdBean().getSourceId(),
                                false, System.currentTimeMillis());
            }
        }
    }

    public LoadFailureTask(AdLoaderStratifyGroup chain, AdLoader loader) {
        this.chain = chain;
        this.loader = loader;
    }
}
