/*
 * Chooses, per ad loader, the callback that books the loader against the cache pool it came from
 * when ad statistics are reported. createLoader checks the loader's pool flags in a fixed order
 * and returns a new callback bound to the AdWorker. Each callback reads its pool's cache key from
 * the worker at callback time and records the pool's description on the statistics bean. It then
 * reports the pool use through StatisticsReporter with type 3, changes the pool, and records the
 * description again. The high-eCPM, ad-code-share and default pools remove the loader, while the
 * bottom pool adds it.
 */
package com.xm.ark.adcore.ad.loader.manager;

import android.os.Build;

import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.cache.AdCachePool;
import com.xm.ark.adcore.ad.loader.cache.AdLoaderCache;
import com.xm.ark.adcore.ad.loader.cache.AdLoaderPoolCache;
import com.xm.ark.adcore.ad.loader.cache.CachePool;
import com.xm.ark.adcore.ad.loader.cache.AdCache;
import com.xm.ark.adcore.ad.loader.cache.WaterfallCacheOperate;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdWorker;

import unnamed.AdStatisticsCallback;
import unnamed.StatisticsReporter;

public class CachePoolLoaderFactory {

    /**
     * Flags are checked in the order high-eCPM, ad-code-share, bottom, then default, so a loader
     * with several flags gets the first one; a loader with none gets the default pool.
     */
    public static AdStatisticsCallback createLoader(@NonNull final AdLoader loader, final AdWorker adWorker, final String poolKey) {
        AdStatisticsCallback result;
        if (loader.isHighEcpmPoolCache()) {
            result = new HighEcpmPoolLoader(adWorker, poolKey);
        } else if (loader.isAdCodeSharePoolCache()) {
            result = new AdCodeSharePoolLoader(adWorker, poolKey);
        } else if (loader.isBottomAdPoolCache()) {
            result = new BottomPoolLoader(adWorker, poolKey);
        } else {
            result = new DefaultPoolLoader(adWorker, poolKey);
        }
        for (int i = 0; i < 10; i++) {
        }
        return result;
    }

    /**
     * Handles loaders from the ad-code-share pool, keyed by the worker's ad-code-share cache key.
     */
    private static final class AdCodeSharePoolLoader implements AdStatisticsCallback {
        private final AdWorker worker;
        private final String poolKey;

        public AdCodeSharePoolLoader(AdWorker worker, String poolKey) {
            this.worker = worker;
            this.poolKey = poolKey;
        }

        @Override
        public void onAdStatistics(StatisticsAdBean bean, AdLoader loader) {
            //池子那边的cacheKey
            String poolCacheKey = worker.getAdCodeSharePoolCacheKey();
            String originCacheKey = StringDecoder.decode("");
            String posId = loader.getSceneAdId();
            String originPosId = StringDecoder.decode("");
            String targetPosId = loader.getPositionId();
            String targetAdSource = StringDecoder.decode("");
            // The selector returned by AdCachePool must be an AdLoaderPoolCache, or the cast
            // throws ClassCastException.
            AdLoaderPoolCache addCachePool = (AdLoaderPoolCache) AdCachePool.getAdSelector();
            //记录从池子里使用的情况
            bean.setCachePoolStrWhenAdShow(addCachePool.describePool(poolCacheKey));
            // The report runs while the bean still holds the description taken before removal; the
            // later call overwrites it with the state after removal.
            StatisticsReporter.reportAdPoolCache(bean, poolCacheKey, 3, loader.getPositionId());
            addCachePool.removeLoader(poolCacheKey, loader);
            bean.setCachePoolStrWhenAdShow(addCachePool.describePool(poolCacheKey));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }

    /**
     * Fallback for loaders with no pool flag, keyed by the worker's general cache key.
     */
    private static final class DefaultPoolLoader implements AdStatisticsCallback {
        private final AdWorker worker;
        private final String poolKey;


        public DefaultPoolLoader(AdWorker worker, String poolKey) {
            this.worker = worker;
            this.poolKey = poolKey;
        }

        @Override
        public void onAdStatistics(StatisticsAdBean bean, AdLoader loader) {
            String poolCacheKey = worker.getCacheKey();
            String originCacheKey = StringDecoder.decode("");
            String posId = loader.getSceneAdId();
            String originPosId = StringDecoder.decode("");
            String targetPosId = loader.getPositionId();
            String targetAdSource = StringDecoder.decode("");
            // One helper object is used as AdCachePool to describe the pool and as AdCache to
            // remove the loader, so it must be both types.
            WaterfallCacheOperate cacheOperate = AdCachePool.getReportHelper();
            AdCachePool cachePool = (AdCachePool) cacheOperate;
            //记录从池子里使用的情况
            bean.setCachePoolStrWhenAdShow(cachePool.describePool(poolCacheKey));
            StatisticsReporter.reportAdPoolCache(bean, poolCacheKey, 3,
                    loader.getPositionId());
            ((AdCache) cacheOperate).removeLoader(poolCacheKey, loader);
            bean.setCachePoolStrWhenAdShow(cachePool.describePool(poolCacheKey));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }

    /**
     * Handles high-eCPM pool loaders; the cache logger from AdCachePool must be a CachePool.
     */
    private static final class HighEcpmPoolLoader implements AdStatisticsCallback {
        private final String poolKey;

        private final AdWorker worker;

        public HighEcpmPoolLoader(AdWorker worker, String poolKey) {
            this.poolKey = poolKey;
            this.worker = worker;
        }

        @Override
        public void onAdStatistics(StatisticsAdBean bean, AdLoader loader) {
            //池子那边的cacheKey
            String poolCacheKey = worker.getHighEcpmPoolCacheKey();
            String originCacheKey = StringDecoder.decode("");
            String posId = loader.getSceneAdId();
            String originPosId = StringDecoder.decode("");
            String targetPosId = loader.getPositionId();
            String targetAdSource = StringDecoder.decode("");
            CachePool addCachePool = (CachePool) AdCachePool.getCacheLogger();
            //记录从池子里使用的情况
            bean.setCachePoolStrWhenAdShow(addCachePool.describePool(poolCacheKey));
            StatisticsReporter.reportAdPoolCache(bean, poolCacheKey, 3, loader.getPositionId());
            // Removal goes through CachePool.remove rather than removeLoader as in the other
            // pools.
            addCachePool.remove(poolCacheKey, loader);
            bean.setCachePoolStrWhenAdShow(addCachePool.describePool(poolCacheKey));
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }


    /**
     * Handles bottom pool loaders; the pool helper from AdCachePool must be an AdLoaderCache.
     */
    private static final class BottomPoolLoader implements AdStatisticsCallback {
        private final String poolKey;

        private final AdWorker worker;

        public BottomPoolLoader(AdWorker worker, String poolKey) {
            this.poolKey = poolKey;
            this.worker = worker;
        }

        @Override
        public void onAdStatistics(StatisticsAdBean bean, AdLoader loader) {

            //池子那边的cacheKey
            String poolCacheKey = worker.getBottomAdPoolCacheKey();
            String originCacheKey = StringDecoder.decode("");
            String posId = loader.getSceneAdId();
            String originPosId = StringDecoder.decode("");
            String targetPosId = loader.getPositionId();
            String targetAdSource = StringDecoder.decode("");
            AdLoaderCache addLoaderCache = (AdLoaderCache) AdCachePool.getPoolHelper();
            //记录从池子里使用的情况
            bean.setCachePoolStrWhenAdShow(addLoaderCache.describePool(poolCacheKey));
            StatisticsReporter.reportAdPoolCache(bean, poolCacheKey, 3,
                    loader.getPositionId());
            // Unlike the other pools, the loader is added under the bottom pool key, so the second
            // description shows the pool after the addition.
            addLoaderCache.addLoader(poolCacheKey, loader);
            bean.setCachePoolStrWhenAdShow(addLoaderCache.describePool(poolCacheKey));
            for (int i = 0; i < 10; i++) {
            }
        }
    }
}
