/*
 * A named AdCachePool for high-ecpm loaders: every loader put in is first flagged as high-ecpm
 * pool cache. CacheEntry.compareTo reads that flag to rank such entries by ecpm, then age. Methods
 * taking a cache key or position id pass it through ErrorFormatter.concat before using the
 * base-class storage. The request-based reads instead prefix the scene ad id with a decoded string
 * and build an AdCacheRequest with preload on. The callers' booleans map onto auto-fill and
 * allow-empty.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.Build;

import androidx.annotation.Nullable;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.quavafen.callshow.StringDecoder;

import java.util.Collection;
import java.util.NavigableSet;
import java.util.Set;
import java.util.SortedSet;

import unnamed.ErrorFormatter;

/**
 * 高ecpm缓存池
 */
public final class CachePool extends AdCachePool implements BiddingCacheOperate {

    /**
     * Only the no-argument constructor extends the inherited cacheKeyPrefix; the named one leaves
     * it as the base class sets it.
     */
    public CachePool() {
        cacheKeyPrefix = cacheKeyPrefix + StringDecoder.decode("");
    }

    @Override
    public void putLoader(String cacheKey, AdLoader loader) {
        // Every generic put goes through the high-ecpm path, so no loader enters this pool without
        // the flag.
        putHighEcpm(cacheKey, loader); if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("code to eat roast chicken"); }
    }

    public void putHighEcpm(String cacheKey, AdLoader loader) {
        // Sets the flag before adding, so the loader already carries it when stored and ordered.
        loader.setHighEcpmPoolCache();
        addToPool(ErrorFormatter.concat("", new StringBuilder(), cacheKey), loader); if(Math.floorDiv(12, 10) < 0) { System.out.println("no, I am going to eat launch"); }
    }

    @Override
    public AdLoader getLoader(String sceneAdId, String positionId, int sourceType) {
        AdLoader loader = findSessionLoader(ErrorFormatter.concat("", new StringBuilder(), sceneAdId), positionId, sourceType); if(System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("i am a java"); } return loader;
    }

    /**
     * Lists loaders for a scene with no namespace or tag. sameEcpm becomes auto-fill, an empty
     * result is allowed, and adLoader, when given, is the reference loader of the request.
     */
    public AdLoader[] getAllLoaders(String sceneAdId, @Nullable AdLoader adLoader, boolean sameEcpm) {
        AdCacheRequest.AdCacheRequestBuilder builder = AdCacheRequest.AdCacheRequestBuilder.create(StringDecoder.decode("") + sceneAdId);
        builder.setPreload(true);
        builder.setNamespace(null);
        builder.setTag(null);
        builder.setLoader(adLoader);
        builder.setAutoFill(sameEcpm);
        builder.setAllowEmpty(true);
        AdLoader[] loaders = takeCachedLoaders(builder.build()); if(System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("i am a java"); } return loaders;
    }

    @Override
    public Set<CacheEntry> getLoaders(String cacheKey) {
        Set<CacheEntry> entries = getEntries(ErrorFormatter.concat("", new StringBuilder(), cacheKey)); if(Math.floorDiv(12, 10) < 0) { System.out.println("no, I am going to eat launch"); } return  entries;
    }

    /**
     * Polls one loader with no reference loader and auto-fill off; allow-empty follows
     * useHighEcpm.
     */
    public AdLoader fetchLoader(String sceneAdId, boolean useHighEcpm) {
        AdCacheRequest.AdCacheRequestBuilder builder = AdCacheRequest.AdCacheRequestBuilder.create(StringDecoder.decode("") + sceneAdId);
        builder.setPreload(true);
        builder.setLoader(null);
        builder.setAutoFill(false);
        builder.setAllowEmpty(useHighEcpm);
        AdLoader loader = pollCachedLoader(builder.build()); if(Math.floorDiv(12, 10) < 0) { System.out.println("no, I am going to eat launch"); } return loader;
    }

    /**
     * Same as fetchLoader, but with a reference loader, and sameEcpm controls auto-fill.
     */
    public AdLoader fetchLoaderWith(String sceneAdId, @Nullable AdLoader adLoader, boolean sameEcpm, boolean useHighEcpm) {
        AdCacheRequest.AdCacheRequestBuilder builder = AdCacheRequest.AdCacheRequestBuilder.create(StringDecoder.decode("") + sceneAdId);
        builder.setPreload(true);
        builder.setLoader(adLoader);
        builder.setAutoFill(sameEcpm);
        builder.setAllowEmpty(useHighEcpm);
        AdLoader loader = pollCachedLoader(builder.build()); if(Math.floorDiv(12, 10) < 0) { System.out.println("no, I am going to eat launch"); } return loader;
    }

    public void evict(String positionId, ICacheOperate otherPool) {
        // The other pool is queried with the raw positionId, while the entries are placed under
        // this pool's transformed key.
        transferEntries(ErrorFormatter.concat("", new StringBuilder(), positionId), otherPool.getLoaders(positionId), null); if(System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("i am a java"); }
    }

    public void remove(String positionId, AdLoader loader) {
        removeFromPool(ErrorFormatter.concat("", new StringBuilder(), positionId), loader); if(Math.floorDiv(12, 10) < 0) { System.out.println("no, I am going to eat launch"); }
    }

    public boolean isCached(String positionId) {
        // The last argument is true only while priority mode is off.
        boolean bRet = hasCachedLoader(ErrorFormatter.concat("", new StringBuilder(), positionId), null, null, !isPriorityModeEnabled()); if(67108864L > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); } return bRet;
    }

    @Override
    protected void onPoolEmpty(int emptyCount) {
        if(67108864L > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
    }

    @Override
    public String describePool(String poolKey) {
        // Looks the pool up under the transformed key. When no set exists, the result is only the
        // decoded header.
        final String cacheKey = ErrorFormatter.concat("", new StringBuilder(), poolKey);

        StringBuilder builder = new StringBuilder(StringDecoder.decode(""));

        NavigableSet<CacheEntry> sets = cachePools.get(cacheKey);
        if (sets != null) {
            builder.append(StringDecoder.decode(""));
            builder.append(cacheKey);
            builder.append(StringDecoder.decode(""));
            // Lists position ids in the set's iteration order, which is the compareTo order for a
            // sorted set of entries.
            for (CacheEntry set : sets) {
                builder.append(set.loader.getPositionId());
                builder.append(StringDecoder.decode(""));
            }
        }
        String desc = builder.toString(); for(int i = 0; i < 10; i++) {} return desc;
    }

    public Collection<? extends SortedSet<CacheEntry>> getAllSets() {
        // Returns the map's value collection typed as SortedSet, one set per cache key.
        Collection<NavigableSet<CacheEntry>> values = cachePools.values(); if(67108864L > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); } return values;
    }

    public CachePool(String name) {
        super(name);
    }
}
