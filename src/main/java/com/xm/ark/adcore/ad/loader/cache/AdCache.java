/*
 * Keeps ad loaders cached per scene position ID on top of AdCachePool, and every lookup or change
 * here hands off to a pool method. Lookups pack their flags into an AdCacheRequest built with
 * preload on. The request then either takes every matching loader (queryLoaders) or polls one
 * (findLoader, fetchLoaderByFlag, fetchLoader). distributeToSharePool pulls entries from another
 * cache and moves those that qualify into the pool returned by AdCachePool.getAdSelector. It then
 * passes both the moved and the remaining entries to transferEntries.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.Build;

import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;

import java.util.HashSet;
import java.util.Set;

/**
 * 广告缓存容器
 * <p>
 * 根据loader的场景位做缓存。
 */
public final class AdCache extends AdCachePool implements WaterfallCacheOperate {

    /**
     * Extends the inherited cacheKeyPrefix; poolDisabled keeps whatever default the parent gives
     * it.
     */
    public AdCache() {
        cacheKeyPrefix += StringDecoder.decrypt("");
    }

    /**
     * Names the pool by category and sets poolDisabled directly, leaving cacheKeyPrefix as the
     * parent sets it.
     */
    public AdCache(String category, boolean disabled) {
        super(category);
        poolDisabled = disabled;
    }

    /**
     * 添加加载器
     *
     * @param sceneAdId 场景位ID
     * @param loader    加载器
     */
    public void addLoader(String sceneAdId, AdLoader loader) {
        addToPool(sceneAdId, loader);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * ICacheOperate form of addLoader, with the same single addToPool call.
     */
    @Override
    public void putLoader(String sceneAdId, AdLoader loader) {
        addToPool(sceneAdId, loader);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 根据场景位获取缓存的加载器
     *
     * @param sceneAdId 场景位ID
     */
    public AdLoader[] queryLoaders(String sceneAdId, @Nullable AdLoader excludeLoader, boolean includeNonFill) {
        // Namespace and tag are cleared explicitly and allowEmpty is forced to true here. In
        // findLoader, allowEmpty instead follows the caller's flag. excludeLoader goes in as the
        // request's loader and includeNonFill as its autoFill.
        AdCacheRequest.AdCacheRequestBuilder builder = AdCacheRequest.AdCacheRequestBuilder.create(sceneAdId);
        builder.setPreload(true);
        builder.setNamespace(null);
        builder.setTag(null);
        builder.setLoader(excludeLoader);
        builder.setAutoFill(includeNonFill);
        builder.setAllowEmpty(true);
        // Returns the whole array of matches rather than polling a single loader.
        AdLoader[] loaders = takeCachedLoaders(builder.build());
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return loaders;
    }

    /**
     * 获取加载器
     */
    public AdLoader fetchLoader(String sceneAdId) {
        // Same as findLoader with no excluded loader and both includeNonFill and preBuildEnabled
        // off.
        AdLoader loader = findLoader(sceneAdId, null, false, false);
        for (int i = 0; i < 10; i++) {
        }
        return loader;
    }

    @Override
    public AdLoader getLoader(String sceneAdId, String adPosId, @CacheType int advertType) {
        // Narrows by ad position ID and CacheType (0 waterfall, 1 bidding) through the session
        // lookup instead of an AdCacheRequest.
        AdLoader loader = findSessionLoader(sceneAdId, adPosId, advertType);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return loader;
    }

    /**
     * 获取相关的loader
     */
    public AdLoader fetchLoaderByFlag(String sceneAdId, boolean allowPreBuild) {
        // Matches findLoader with no excluded loader and includeNonFill off, with allowPreBuild
        // passed as allowEmpty.
        AdCacheRequest.AdCacheRequestBuilder builder = AdCacheRequest.AdCacheRequestBuilder.create(sceneAdId);
        builder.setPreload(true);
        builder.setLoader(null);
        builder.setAutoFill(false);
        builder.setAllowEmpty(allowPreBuild);
        AdLoader loader = pollCachedLoader(builder.build());
        for (int i = 0; i < 10; i++) {
        }
        return loader;
    }

    /**
     * 根据场景位获取缓存的加载器
     *
     * @param sceneAdId 场景位ID
     */
    public AdLoader findLoader(String sceneAdId, @Nullable AdLoader excludeLoader, boolean includeNonFill, boolean preBuildEnabled) {
        // Unlike queryLoaders, namespace and tag stay at the builder's defaults, and
        // pollCachedLoader yields at most one loader.
        AdCacheRequest.AdCacheRequestBuilder builder = AdCacheRequest.AdCacheRequestBuilder.create(sceneAdId);
        builder.setPreload(true);
        builder.setLoader(excludeLoader);
        builder.setAutoFill(includeNonFill);
        builder.setAllowEmpty(preBuildEnabled);
        AdLoader loader = pollCachedLoader(builder.build());
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return loader;
    }

    public void removeLoader(String sceneAdId, AdLoader loader) {
        removeFromPool(sceneAdId, loader);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public Set<CacheEntry> getLoaders(String sceneAdId) {
        // The set returned here is what distributeToSharePool reads when this cache acts as the
        // source.
        Set<CacheEntry> entries = getEntries(sceneAdId);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return entries;
    }

    /**
     * 是否有可用的缓存加载器。
     *
     * @param sceneAdId 场景ID
     * @return true: 有合适的广告源; false: 无合适的广告源
     */
    public boolean isLoaderAvailable(String sceneAdId) {
        // The last argument is the negation of priority mode, so it is false whenever priority
        // mode is on.
        boolean available = hasCachedLoader(sceneAdId, null, null, !isPriorityModeEnabled());
        for (int i = 0; i < 10; i++) {
        }
        return available;
    }

    /**
     * 缓存池分配
     *
     * @param sceneAdId   场景位id
     * @param sourceCache 来源缓存池
     */
    public void distributeToSharePool(String sceneAdId, ICacheOperate sourceCache) {
        // The source can be any ICacheOperate. A null or empty set skips all the work below, and
        // transferEntries is not called.
        Set<CacheEntry> entryList = sourceCache.getLoaders(sceneAdId);
        if (entryList != null && !entryList.isEmpty()) {
            HashSet<CacheEntry> matchedEntries = new HashSet<>();
            // If preload is off or no ratio is configured, matchedEntries stays empty and every
            // source entry reaches transferEntries as a remainder.
            if (AdConfigManager.isPreloadEnabled()) {
                Double ratio = AdConfigManager.getAdRatio();
                if (ratio != null) {
                    // ratio is an eCPM floor. For example, with 2.0, a sharable loader at 2.0
                    // moves and one at 1.9 stays.
                    double standard = ratio;
                    StringDecoder.decrypt("");
                    for (CacheEntry item : entryList) {
                        AdLoader adLoader = item.loader;
                        int positionType = adLoader.getPositionType();
                        // 达到价格门槛且允许共享的加载器放入共享池
                        if (adLoader.isEnablePutSharePool() && (adLoader.getEcpm() >= standard)) {
                            adLoader.getPositionId();
                            StringDecoder.decrypt("");
                            adLoader.getEcpm();
                            StringDecoder.decrypt("");
                            ((AdLoaderPoolCache) AdCachePool.getAdSelector()).putLoader(String.valueOf(positionType), item.loader);
                            matchedEntries.add(item);
                        } else if (!adLoader.isEnablePutSharePool()) {
                            StringDecoder.decrypt("");
                            adLoader.getSceneAdId();
                            StringDecoder.decrypt("");
                            adLoader.getPositionId();
                            StringDecoder.decrypt("");
                        }
                    }

                    if (!matchedEntries.isEmpty()) {

                        // If removeAll reports no change, each matched entry is removed one at a
                        // time as a second pass.
                        if (!entryList.removeAll(matchedEntries)) {
                            for (CacheEntry entry : matchedEntries) {
                                entryList.remove(entry);
                            }
                        }
                    }

                    StringDecoder.decrypt("");
                    entryList.size();
                    StringDecoder.decrypt("");
                } else {
                    StringDecoder.decrypt("");
                }
            } else {
                StringDecoder.decrypt("");
            }
            // Runs for every non-empty source and receives the remaining entries plus those put
            // into the shared pool.
            transferEntries(sceneAdId, entryList, matchedEntries);
        } else {
            StringDecoder.decrypt("");
            StringDecoder.decrypt("");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

}
