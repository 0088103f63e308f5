package com.xm.ark.adcore.ad.cacheNoty;

import com.xm.ark.adcore.ad.loader.cache.AdCachePool;
import com.xm.ark.adcore.ad.loader.cache.AdLoaderPoolCache;
import com.xm.ark.adcore.ad.loader.cache.CachePool;
import com.xm.ark.adcore.ad.loader.cache.CacheEntry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.SortedSet;

/**
 * 扫描高价值缓存池与共享缓存池，按广告位类型找出未过期且未展示、ecpm 最高的缓存，交给监听者
 */
final class CacheWorker {

    private final CacheRefreshListener listener;

    CacheWorker(CacheRefreshListener listener) {
        this.listener = listener;
    }

    void checkCache() {
        List<Collection<? extends SortedSet<CacheEntry>>> pools = new ArrayList<>();
        pools.add(((CachePool) AdCachePool.getCacheLogger()).getAllSets());
        pools.add(((AdLoaderPoolCache) AdCachePool.getAdSelector()).getAllCacheSets());
        HashMap<Integer, CacheEntry> best = new HashMap<>();
        for (Collection<? extends SortedSet<CacheEntry>> pool : pools) {
            for (SortedSet<CacheEntry> entries : pool) {
                synchronized (entries) {
                    for (CacheEntry entry : entries) {
                        if (entry.isExpired() || entry.getConsumed() || entry.loader.isHasTransferShow()) {
                            continue;
                        }
                        int positionType = entry.loader.getPositionType();
                        CacheEntry current = best.get(positionType);
                        if (current == null || current.loader.getEcpm() < entry.loader.getEcpm()) {
                            best.put(positionType, entry);
                        }
                    }
                }
            }
        }
        listener.notifyCacheLoaded(best);
    }
}
