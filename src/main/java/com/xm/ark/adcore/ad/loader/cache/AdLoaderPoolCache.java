/*
 * Pools ad loaders under keys derived from a position or plan id, using the sorted per-key sets in
 * the inherited cachePools map. The put, look-up, remove and describe paths build the key with
 * ErrorFormatter.concat, so the same id reaches the same set each time. The create methods do not
 * read the map directly. They build an AdCacheRequest from the decoded prefix plus the position
 * id, set preload, namespace, tag, loader, auto-fill and allow-empty on it, and hand it to the
 * inherited pollCachedLoader or takeCachedLoaders. containsCacheKey prunes expired entries from a
 * pool and then asks whether any pooled loader's worker already carries a given request key.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.Build;

import androidx.annotation.Nullable;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.SdkEntry;
import com.quavafen.callshow.StringDecoder;

import java.util.Collection;
import java.util.HashSet;
import java.util.NavigableSet;
import java.util.Set;
import java.util.SortedSet;

import unnamed.ErrorFormatter;

public final class AdLoaderPoolCache extends AdCachePool implements CacheInitializer {

    public AdLoaderPoolCache() {
        // The decoded suffix is appended to the inherited cacheKeyPrefix once per instance, so
        // anything the parent builds from that prefix sees the extended value.
        this.cacheKeyPrefix += StringDecoder.decode("");
    }

    public Collection<? extends SortedSet<CacheEntry>> getAllCacheSets() {
        // Map.values() is a view backed by the map, so callers see later pool changes through it
        // rather than a snapshot.
        Collection<NavigableSet<CacheEntry>> persistCachePool = cachePools.values();
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return persistCachePool;
    }

    @Override
    public void putLoader(String positionId, AdLoader adLoader) {
        // setAdCodeSharePoolCache runs before addToPool, so it has already been applied by the
        // time the loader can be found in the pool.
        adLoader.setAdCodeSharePoolCache();
        addToPool(ErrorFormatter.concat("", new StringBuilder(), positionId), adLoader);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Builds a preload request with no loader and no auto-fill flag, with allow-empty taken from
     * isLoadSuccessCache, and returns whatever pollCachedLoader yields for it.
     */
    public AdLoader createLoader(String positionId, @Nullable String tag, @Nullable String source, boolean isLoadSuccessCache) {
        //创建positionId的请求信息实例
        AdCacheRequest.AdCacheRequestBuilder builder = AdCacheRequest.AdCacheRequestBuilder.create(StringDecoder.decode("") + positionId);
        builder.setPreload(true);
        // The caller's tag becomes the request namespace and source becomes the request tag; the
        // other create methods map them the same way, so keep the pairing consistent.
        builder.setNamespace(tag);
        builder.setTag(source);
        builder.setAllowEmpty(isLoadSuccessCache);
        AdCacheRequest adCacheRequest = builder.build();
        AdLoader adLoader = pollCachedLoader(adCacheRequest);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return adLoader;
    }

    @Override
    public String describePool(String positionId) {
        StringBuilder sb = new StringBuilder(StringDecoder.decode(""));
        // This is the same key derivation putLoader uses, so the description lists the set a put
        // for this id filled.
        String key = ErrorFormatter.concat("", new StringBuilder(), positionId);
        NavigableSet<CacheEntry> cachedEntries = cachePools.get(key);
        if (cachedEntries != null) {
            sb.append(StringDecoder.decode(""));
            sb.append(key);
            sb.append(StringDecoder.decode(""));
            // Each entry contributes its loader's position id followed by the decoded separator;
            // an id with no pool yields only the decoded header.
            for (CacheEntry cachedEntry : cachedEntries) {
                sb.append(cachedEntry.loader.getPositionId());
                sb.append(StringDecoder.decode(""));
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return sb.toString();
    }

    public boolean checkCache(String positionId, @Nullable String tag, @Nullable String source) {
        String key = ErrorFormatter.concat("", new StringBuilder(), positionId);
        // The fourth argument is the inverse of isPriorityModeEnabled(), so with priority mode on
        // it is false and with it off it is true.
        boolean isCache = hasCachedLoader(key, tag, source, !isPriorityModeEnabled());
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return isCache;
    }

    @Override
    public AdLoader getLoader(String positionId, String tag, int adNum) {
        String key = ErrorFormatter.concat("", new StringBuilder(), positionId);
        // The lookup is delegated to findSessionLoader with the derived key, tag and requested ad
        // count; its result is passed through unchanged.
        AdLoader adLoader = findSessionLoader(key, tag, adNum);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return adLoader;
    }

    /**
     * 从缓存池里获取
     */
    public AdLoader createLoaderWithFallback(String positionId, @Nullable String tag, @Nullable String source,
                                             @Nullable AdLoader loaderCache, boolean isPriorityMode, boolean isLoadSuccessCache) {

        //创建positionId的请求信息实例
        AdCacheRequest.AdCacheRequestBuilder builder = AdCacheRequest.AdCacheRequestBuilder.create(StringDecoder.decode("") + positionId);
        builder.setPreload(true);
        builder.setNamespace(tag);
        builder.setTag(source);
        // Unlike createLoader, the caller's fallback loader and isPriorityMode are also put on the
        // request, as loader and auto-fill respectively.
        builder.setLoader(loaderCache);
        builder.setAutoFill(isPriorityMode);
        builder.setAllowEmpty(isLoadSuccessCache);
        AdCacheRequest adCacheRequest = builder.build();
        AdLoader adLoader = pollCachedLoader(adCacheRequest);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return adLoader;

    }

    public AdLoader createLoaderNoCache(String positionId, @Nullable String tag, @Nullable String source) {
        //创建positionId的请求信息实例
        AdCacheRequest.AdCacheRequestBuilder builder = AdCacheRequest.AdCacheRequestBuilder.create(StringDecoder.decode("") + positionId);
        // Preload is off here, and allow-empty, loader and auto-fill are left at the builder's
        // defaults.
        builder.setPreload(false);
        builder.setNamespace(tag);
        builder.setTag(source);
        AdCacheRequest adCacheRequest = builder.build();
        AdLoader adLoader = pollCachedLoader(adCacheRequest);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adLoader;
    }

    /**
     * 移除缓存池里的 adloader
     */
    public void removeLoader(String planId, AdLoader adLoader) {

        // Removal uses the same key derivation as putLoader, so a loader put under a plan id is
        // looked for in that same set.
        String key = ErrorFormatter.concat("", new StringBuilder(), planId);
        removeFromPool(key, adLoader);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public Set<CacheEntry> getLoaders(String planId) {

        String key = ErrorFormatter.concat("", new StringBuilder(), planId);

        // The entries come from the inherited getEntries for the derived key and are returned as
        // given.
        Set<CacheEntry> allCacheEntries = getEntries(key);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return allCacheEntries;
    }

    /**
     * Same request shape as createLoaderWithFallback, except allow-empty is forced true and
     * takeCachedLoaders returns an array instead of a single loader.
     */
    public AdLoader[] createLoaders(String positionId, @Nullable String tag, @Nullable String source,
                                    @Nullable AdLoader adLoader, boolean isPriorityMode) {
        //创建positionId的请求信息实例
        AdCacheRequest.AdCacheRequestBuilder builder = AdCacheRequest.AdCacheRequestBuilder.create(StringDecoder.decode("") + positionId);
        builder.setPreload(true);
        builder.setNamespace(tag);
        builder.setTag(source);
        builder.setLoader(adLoader);
        builder.setAutoFill(isPriorityMode);
        builder.setAllowEmpty(true);
        AdCacheRequest adCacheRequest = builder.build();
        AdLoader[] adLoaders = takeCachedLoaders(adCacheRequest);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return adLoaders;
    }

    /**
     * 判断缓存池中是否已有相同缓存key的请求
     */
    public boolean containsCacheKey(String reqKey, String poolKey) {
        // A null pool key answers false before any key derivation or map access.
        if (poolKey == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return false;
        }
        poolKey = ErrorFormatter.concat("", new StringBuilder(), poolKey);
        // Both a missing key and a present key whose pool finds no match fall through to the final
        // false.
        if (cachePools.containsKey(poolKey)) {
            NavigableSet<CacheEntry> entries = cachePools.get(poolKey);
            if (entries == null || entries.isEmpty()) {
                //缓存广告池为空
            } else {
                // Expired entries are pruned before the scan, so a loader that has already expired
                // cannot count as a match.
                removeExpired(entries);
            }
            // copySet starts as the pool set itself, not a copy; it is only replaced when the
            // price filter below runs.
            Set<CacheEntry> copySet = entries;
            if (SdkEntry.isDebug()) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                copySet.toString();
            }
            //开启时，拦截价格为0的源
            if (AdConfigManager.getInstance().isAdEnabled()) {
                HashSet<CacheEntry> set = new HashSet<>();
                for (CacheEntry entry : entries) {
                    AdLoader loader = entry.loader;
                    if (loader.getPriorityS() == 0) {//当前源价格为0，则不加入过滤集合
                        continue;
                    }
                    set.add(entry);
                }
                copySet = set;
            }
            for (CacheEntry cachedEntry : copySet) {
                AdLoader adLoader = cachedEntry.loader;
                AdWorker adWorker = adLoader.getTargetWorker();
                // A match needs a non-null target worker whose getNormalCacheKey equals reqKey;
                // the first match returns true at once.
                if (adWorker != null && adWorker.getNormalCacheKey().equals(reqKey)) {
                    if (67108864 > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return true;
                }
            }
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }


}
