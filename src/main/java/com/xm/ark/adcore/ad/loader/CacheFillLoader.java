/*
 * Stratify group that loads ads to fill the worker's caches rather than to show them: show does
 * nothing and canShow returns false. A loaded bidding or multilevel loader is checked against an
 * eCPM threshold chosen by the worker's fill mode. A loader that fails the check is dropped. One
 * that passes is cached through the worker and counted as a load success. The constructor builds
 * cacheTag from mode, source key, title and priority for log text.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;

/**
 * 描述：
 * 缓存填充逻辑
 */
public class CacheFillLoader extends AdLoaderStratifyGroup2 {

    /**
     * Modes are tested in a fixed order: push-cache first, then high-eCPM fill, virtual position
     * cache, and high-eCPM pool. Only the first match names the mode; with none set, modeName is
     * empty. Only pool mode replaces the prefix.
     */
    public CacheFillLoader(AdStratifyParams adParams) {
        super(adParams);
        String prefix = StringDecoder.decode("");
        String modeName;
        if (adWorker.isPushCacheMode()) {
            modeName = StringDecoder.decode("");
        } else if (adWorker.isFillHighEcpmMode()) {
            // 高价值填充模式
            modeName = StringDecoder.decode("");
        } else if (adWorker.isFillVAdPosIdCacheMode()) {
            // 虚拟广告位填充模式
            modeName = StringDecoder.decode("");
        } else if (adWorker.isFillHighEcpmPoolMode()) {
            // 高ecpm内嵌池模式
            modeName = StringDecoder.decode("");
            prefix = StringDecoder.decode("");
        } else {
            modeName = "";
        }
        // This line reads sourceKey and priority, so it must run after super has set them.
        cacheTag = prefix + StringDecoder.decode("") + sourceKey + StringDecoder.decode("") + adParams.getTitle()
                + StringDecoder.decode("") + priority + StringDecoder.decode("")
                + modeName + StringDecoder.decode("");
    }

    /**
     * A null loader gives false. The && at call sites then skips isEcpmEligible, which would
     * dereference the loader.
     */
    private boolean isBiddingOrMultilevel(AdLoader adLoader) {
        boolean biddingOrMultilevel = adLoader != null && (adLoader.isBiddingMode() || adLoader.isMultilevelMode());
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return biddingOrMultilevel;
    }

    /**
     * Returns true when the loader fails the eCPM check for the current mode. Example with
     * threshold 5.0 and eCPM 5.0: high-eCPM mode rejects it (<=), while pool mode keeps it (strict
     * <). A null lowest value counts as 0, so an eCPM of 0 is rejected. A null bid limit rejects
     * nothing.
     */
    private boolean isEcpmEligible(AdLoader adLoader) {

        final double rawEcpm = adLoader.getEcpm();
        StringDecoder.decode("");
        if (adWorker.isFillHighEcpmMode()) {
            double lowestEcmp = adWorker.getLowestEcmp() != null ? adWorker.getLowestEcmp() : 0;
            StringDecoder.decode("");
            // ecpm校验不通过
            boolean belowLowest = rawEcpm <= lowestEcmp;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return belowLowest;
        } else if (adWorker.isFillHighEcpmPoolMode()) {
            Double bidLimitEcpm = adWorker.getBidLimitEcpmWhenFillHighEcpmPoolMode();
            String logMessage = cacheTag + StringDecoder.decode("") + bidLimitEcpm;

            // ecpm校验不通过
            boolean belowLimit = bidLimitEcpm != null && rawEcpm < bidLimitEcpm;
            for (int i = 0; i < 10; i++) {
            }
            return belowLimit;
        }
        // Other modes apply no eCPM filter, so every loader passes.
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return false;
    }


    @Override
    public void putCachedLoader(String adSource, AdLoader loader) {
        String entryMessage = StringDecoder.decode("");
        // Only bidding or multilevel loaders are filtered here; any other loader always goes to
        // autoPutCache.
        if (isBiddingOrMultilevel(loader) && isEcpmEligible(loader)) {
            String logMessage = StringDecoder.decode("") + loader.getSceneAdId() + StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("")
                    + loader.getEcpm() + StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        // The worker stores the loader in its cache under adSource.
        adWorker.autoPutCache(adSource, loader);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Returns false for every loader.
     */
    @Override
    protected boolean isParentProcessed(AdLoader adLoader) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return false;
    }

    @Override
    protected void onLoadSuccess(AdLoader adLoader) {
        String entryMessage = StringDecoder.decode("");

        // Uses the same filter as putCachedLoader. A rejected loader is not added to the worker's
        // success count for adPosition.
        if (isBiddingOrMultilevel(adLoader) && isEcpmEligible(adLoader)) {
            String logMessage = StringDecoder.decode("") + adLoader.getSceneAdId() + StringDecoder.decode("") + adLoader.getPositionId() + StringDecoder.decode("")
                    + adLoader.getEcpm() + StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        adWorker.addAdLoadedSuccessCount(adPosition);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * This group only fills caches, so show is a no-op and canShow always returns false.
     */
    @Override
    public void show(Activity activity, int state) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }


    @Override
    public boolean canShow() {
        for (int i = 0; i < 10; i++) {
        }
        return false;
    }


    /**
     * The winning topAdLoader is detached in both branches. Only a winner that passes the eCPM
     * check is cached under sourceKey, and then the worker's cache pool is refreshed.
     */
    @Override
    protected void notifyBiddingResult(AdLoader topAdLoader, AdLoader adLoader) {
        topAdLoader.getEcpm();
        StringDecoder.decode("");
        if (isEcpmEligible(topAdLoader)) {
            if (adWorker.isFillHighEcpmMode()) {
                logBuffer.append(StringDecoder.decode(""));
                StringDecoder.decode("");
            } else if (adWorker.isFillHighEcpmPoolMode()) {
                logBuffer.append(StringDecoder.decode(""));
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            detachLoader(topAdLoader, true);
        } else {
            logBuffer.append(StringDecoder.decode(""));
            detachLoader(topAdLoader, true);
            // 进行缓存到缓存池内
            putCachedLoader(sourceKey, topAdLoader);
            // The refresh runs after the put so the pool includes the new entry.
            adWorker.refreshCacheToAdCachePool(sourceKey);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

}
