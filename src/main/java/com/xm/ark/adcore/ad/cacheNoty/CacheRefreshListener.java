/*
 * Receives the loaded cache entries, keyed by integer.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import com.xm.ark.adcore.ad.loader.cache.CacheEntry;

import java.util.HashMap;

interface CacheRefreshListener {

    void notifyCacheLoaded(HashMap<Integer, CacheEntry> cacheEntryMap);

}
