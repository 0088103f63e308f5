/*
 * Reports one loader's result to its stratify group. The first run marks the loader's parent as
 * processed, sets the loader's callback flag and passes the loader to onLoaderResult. Later runs
 * do nothing.
 */
package com.xm.ark.adcore.ad.loader;

public final class LoadFailedRunnable implements Runnable {
    public final AdLoaderStratifyGroup stratifyGroup;
    public final AdLoader adLoader;

    public LoadFailedRunnable(AdLoaderStratifyGroup stratifyGroup, AdLoader adLoader) {
        this.stratifyGroup = stratifyGroup;
        this.adLoader = adLoader;
    }

    @Override
    public final void run() {
        AdLoaderStratifyGroup stratifyGroup = this.stratifyGroup;
        AdLoader adLoader = this.adLoader;
        // 每个加载器只回调一次
        if (!adLoader.hasCallBackADLoadORADFailed) {
            adLoader.markParentHasProcess();
            // The flag is set before onLoaderResult, so a run triggered during that callback is
            // skipped.
            adLoader.hasCallBackADLoadORADFailed = true;
            stratifyGroup.onLoaderResult(adLoader);
        }
    }
}
