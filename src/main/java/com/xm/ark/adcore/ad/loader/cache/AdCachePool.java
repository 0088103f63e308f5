/*
 * Keeps per-key pools of cached ad loaders in concurrently sorted sets and hands them back to
 * callers that need a ready ad. addToPool stores a loader's toCache() copy in a CacheEntry under a
 * key, may trim the pool to a configured limit, and renumbers impression order. pollCachedLoader
 * and takeCachedLoaders first purge expired and already-shown entries through removeExpired, then
 * return one or two loaders; among entries of equal eCPM they prefer the one that selectBestEntry
 * ranks first for the requested scene or ad-position ids. Expired zero-priority loaders get a
 * bidding-loss report through processLoaderShow. Subclasses are told through onPoolEmpty when a
 * pool that changed ends up empty.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.BiddingReporter;
import com.xm.ark.adcore.ad.loader.AdLoaderLimiter;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.SdkEntry;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NavigableSet;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

import unnamed.StatisticsReporter;

/**
 * Abstract base holding all pool state in cachePools; subclasses choose keys and may override
 * onPoolEmpty and isPriorityModeEnabled.
 */
public abstract class AdCachePool {

    /**
     * Maps a cache key to its pool, ordered by CacheEntry's natural ordering; the code treats
     * first() as the top entry. Concurrent collections let pools be changed while they are being
     * iterated without ConcurrentModificationException.
     */
    protected final Map<String, NavigableSet<CacheEntry>> cachePools = new ConcurrentHashMap<>();

    /**
     * Base prefix for keys built by subclasses; the namespace constructor extends it.
     */
    protected String cacheKeyPrefix = StringDecoder.decode("");
    /**
     * Read only by trimPool: when true, pools are never trimmed, whatever their size.
     */
    protected boolean poolDisabled = false;

    protected AdCachePool() {
    }

    /**
     * Appends a decoded string and then the namespace to the base prefix, so each namespace gets
     * its own key prefix.
     */
    protected AdCachePool(String namespace) {
        cacheKeyPrefix += StringDecoder.decode("") + namespace;
    }

    /**
     * 生命周期回调：缓存池为空时执行
     */
    protected void onPoolEmpty(int positionType) {

    }

    /**
     * Returns the pool object held in the map, so changes made through it change the pool; null
     * for a null or unknown key.
     */
    protected Set<CacheEntry> getEntries(String cacheKey) {
        if (cacheKey == null) {
            return null;
        } else {
            if (cachePools.containsKey(cacheKey)) {
                NavigableSet<CacheEntry> entries = cachePools.get(cacheKey);
                return entries;
            }
        }
        return null;
    }

    /**
     * 从缓存池中获取优先级较高的加载器
     *
     * @return 优先级较高的加载器
     */
    protected AdLoader pollCachedLoader(AdCacheRequest request) {
        // The request's namespace acts as the eCPM position id and its tag as the ad-position id
        // in the filters below.
        String key = request.getKey();
        boolean isPreload = request.getPreload();
        String ecpmPositionId = request.getNamespace();
        String adPosId = request.getTag();
        AdLoader loader = request.getLoader();
        boolean isAutoFill = request.getAutoFill();
        boolean allowEmptyCache = request.getAllowEmpty();

        // No pool or an empty pool means nothing to serve, so null is returned before any purge or
        // report.
        if (!cachePools.containsKey(key)) {
            return null;
        }
        NavigableSet<CacheEntry> entries = cachePools.get(key);
        if (entries == null || entries.isEmpty()) {
            return null;
        }

        // The size before the purge lets isPoolChanged record removals made by removeExpired, so
        // onPoolEmpty still fires even when the loop removes nothing.
        int lastPoolSize = entries.size();
        removeExpired(entries);
        if (entries.isEmpty()) {
            return null;
        }

        // Filtering by position applies only when the key starts with the decoded prefix and the
        // namespace is whitelisted; then only loaders whose scene id equals the namespace, or
        // whose ad-position id equals the tag, may be served.
        boolean isConfigAdPos = key.startsWith(StringDecoder.decode("")) && AdConfigManager.getInstance().isInWhiteList(ecpmPositionId);
        int topEcpmLoaderNum = 0;
        boolean isPoolChanged = entries.size() < lastPoolSize;
        // Stays -1 if no entry passes the position filter; whatever it holds at the end is passed
        // to onPoolEmpty.
        int positionType = -1;
        // An explicit iterator is used so entries can be dropped with iterator.remove; the loop
        // returns the first loader that passes every check.
        for (Iterator<CacheEntry> iterator = entries.iterator(); iterator.hasNext();) {
            CacheEntry entry = iterator.next();
            AdLoader entryLoader = entry.loader;
            if (isConfigAdPos) {
                boolean isValid = false;
                if (!TextUtils.isEmpty(entryLoader.getSceneAdId()) && ecpmPositionId != null && entryLoader.getSceneAdId().equals(ecpmPositionId)) {
                    isValid = true;
                } else if (!TextUtils.isEmpty(entryLoader.getAdPosId()) && adPosId != null && entryLoader.getAdPosId().equals(adPosId)) {
                    isValid = true;
                }
                if (!isValid) {
                    continue;
                }
            }
            positionType = entryLoader.getPositionType();
            // An entry can expire between the purge and this point; it is removed, reported as
            // operation 1 and sent to processLoaderShow with no replacement.
            if (entry.isExpired()) {
                if (SdkEntry.isDebug()) {
                    if (isPreload) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        entryLoader.getPositionId();
                        StringDecoder.decode("");
                        if (entryLoader.getTargetWorker() != null) {
                            entryLoader.getTargetWorker().getNormalCacheKey();
                        }
                        StringDecoder.decode("");
                    } else {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        entryLoader.getPositionId();
                        StringDecoder.decode("");
                        if (entryLoader.getTargetWorker() != null) {
                            entryLoader.getTargetWorker().getNormalCacheKey();
                        }
                        StringDecoder.decode("");
                    }
                }
                reportCacheEvent(entryLoader, 1);
                iterator.remove();
                processLoaderShow(entryLoader, null);
            } else {
                if (!entryLoader.isHasTransferShow()) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // In priority mode, unless the request allows empty cache, zero-priority
                    // loaders are skipped but left in the pool.
                    if (!allowEmptyCache && isPriorityModeEnabled() && entryLoader.getPriorityS() == 0) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        entryLoader.getPositionId();
                        StringDecoder.decode("");
                        if (entryLoader.getTargetWorker() != null) {
                            entryLoader.getTargetWorker().getNormalCacheKey();
                        }
                        StringDecoder.decode("");
                        continue;
                    }

                    // 择优选择符合条件的广告
                    CacheEntry currentTopEntry = selectBestEntry(request, entry, entries);
                    AdLoader retainedLoader = currentTopEntry.loader;
                    // During auto fill, a loader still inside the limiter's interval is skipped
                    // and the scan goes on. If it is the request's own loader it is only counted;
                    // otherwise one request count is reported for it.
                    if (isAutoFill && AdLoaderLimiter.isWithinInterval(retainedLoader)) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        retainedLoader.getPositionId();
                        StringDecoder.decode("");
                        retainedLoader.getPositionType();
                        StringDecoder.decode("");
                        retainedLoader.getSessionId();
                        StringDecoder.decode("");
                        if (loader != null && retainedLoader == loader) {
                            topEcpmLoaderNum++;
                        } else {
                            StatisticsReporter.reportAdRequestCount(retainedLoader.getStatisticsAdBean(), 1);
                        }
                        continue;
                    }
                    // topEcpmLoaderNum is only raised when loader is non-null, so this report is
                    // for the request's own loader, which was skipped earlier and now loses to
                    // another.
                    if (topEcpmLoaderNum > 0 && retainedLoader != loader) {
                        StatisticsReporter.reportAdRequestCount(loader.getStatisticsAdBean(), 1);
                    }
                    if (SdkEntry.isDebug()) {
                        if (isPreload) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            retainedLoader.getPositionId();
                            StringDecoder.decode("");
                            if (retainedLoader.getTargetWorker() != null) {
                                retainedLoader.getTargetWorker().getNormalCacheKey();
                            }
                            StringDecoder.decode("");
                        } else {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            retainedLoader.getPositionId();
                            StringDecoder.decode("");
                            if (retainedLoader.getTargetWorker() != null) {
                                retainedLoader.getTargetWorker().getNormalCacheKey();
                            }
                            StringDecoder.decode("");
                        }
                    }

                    if (SdkEntry.isDebug()) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        entries.toString();
                    }

                    // Only real fetches bump the quote count; trimPool never evicts a loader whose
                    // quote count is above zero, so a served loader is protected from trimming.
                    if (!isPreload) {
                        retainedLoader.addCacheQuoteCount();
                    }

                    // The placement eCPM is reset to -1 on every loader handed out;
                    // takeCachedLoaders does the same.
                    retainedLoader.getStatisticsAdBean().setAdPoolCachePlacementEcpm(-1);
                    return retainedLoader;
                } else {
                    if (SdkEntry.isDebug()) {
                        if (isPreload) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            entryLoader.getPositionId();
                            StringDecoder.decode("");
                            if (entryLoader.getTargetWorker() != null) {
                                entryLoader.getTargetWorker().getNormalCacheKey();
                            }
                            StringDecoder.decode("");
                        } else {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            entryLoader.getPositionId();
                            StringDecoder.decode("");
                            if (entryLoader.getTargetWorker() != null) {
                                entryLoader.getTargetWorker().getNormalCacheKey();
                            }
                            StringDecoder.decode("");
                        }

                    }
                    // A loader that has already been shown is dropped from the pool and reported
                    // as operation 2, with no loss report.
                    reportCacheEvent(entryLoader, 2);
                    iterator.remove();
                }
            }
            // Reached only after an expired or shown entry was removed; skips via continue never
            // set the flag.
            isPoolChanged = true;
        }
        // 如果移除了
        if (isPoolChanged) {
            if (entries.size() == 0) {
                onPoolEmpty(positionType);
            }
        }
        // Every entry was filtered, skipped for auto fill or removed.
        return null;
    }

    /**
     * 移除过期加载器
     */
    protected void removeExpired(NavigableSet<CacheEntry> entries) {
        // Holds the position type of the last entry visited, used if the pool ends up empty.
        int positionType = -1;
        boolean isPoolChanged = false;
        // Removes expired entries, with a loss report and a replacement candidate, and entries
        // already shown, reported as operation 2.
        for (Iterator<CacheEntry> iterator = entries.iterator(); iterator.hasNext();) {
            CacheEntry entry = iterator.next();
            AdLoader entryLoader = entry.loader;
            positionType = entryLoader.getPositionType();
            if (entry.isExpired()) {
                // 移除已过期的广告
                boolean removed = entries.remove(entry);
                StringDecoder.decode("");
                StringDecoder.decode("");
                entryLoader.getSceneAdId();
                StringDecoder.decode("");
                entryLoader.getPositionId();
                StringDecoder.decode("");
                entryLoader.getEcpmByProperty();
                StringDecoder.decode("");
                if (removed) {
                    isPoolChanged = true;
                    // The three related pools are the ad-code share pool and the high-eCPM pool,
                    // both keyed with a decoded prefix, and the worker's normal pool; without a
                    // target worker all three keys stay blank.
                    String cacheKey = "";
                    if (entry.loader.getTargetWorker() != null) {
                        cacheKey = StringDecoder.decode("") + entry.loader.getTargetWorker().getAdCodeSharePoolCacheKey();
                    }
                    String highEcpmCacheKey = "";
                    if (entry.loader.getTargetWorker() != null) {
                        highEcpmCacheKey = StringDecoder.decode("") + entry.loader.getTargetWorker().getHighEcpmPoolCacheKey();
                    }
                    String bottomPoolKey = "";
                    if (entry.loader.getTargetWorker() != null) {
                        bottomPoolKey = entry.loader.getTargetWorker().getNormalCacheKey();
                    }

                    // The replacement is the first entry of whichever related pool has the highest
                    // getEcpm. For example, share pool first at 5.0 and high-eCPM pool first at
                    // 8.0 gives the high-eCPM entry; on a tie the entry found first is kept.
                    CacheEntry nextEntry = null;
                    // first() throws NoSuchElementException if a pool empties after its size
                    // check; the catch ends the key scan and keeps whatever replacement was
                    // already found.
                    try {
                        for (String key : cachePools.keySet()) {
                            if (key.equals(cacheKey) || key.equals(highEcpmCacheKey) || key.equals(bottomPoolKey)) {
                                NavigableSet<CacheEntry> priorityEntries = cachePools.get(key);
                                if (priorityEntries == null || priorityEntries.size() == 0) {
                                    continue;
                                }
                                if (nextEntry == null) {
                                    nextEntry = priorityEntries.first();
                                } else {
                                    double nextEcpm = nextEntry.loader.getEcpm();
                                    double newEcpm = priorityEntries.first().loader.getEcpm();
                                    if (nextEcpm < newEcpm) {
                                        nextEntry = priorityEntries.first();
                                    }
                                }
                            }
                        }
                    } catch (NoSuchElementException ignore) {

                    }
                    // The expired entry has already been removed, so even when this set is one of
                    // the related pools it cannot be picked as its own replacement.
                    processLoaderShow(entry.loader, (nextEntry != null ? nextEntry.loader : null));
                    reportCacheEvent(entryLoader, 1);
                }
            } else {
                // 过滤已经被展现过的广告
                if (entryLoader.isHasTransferShow()) {
                    // A shown entry is removed with no loss report, unlike an expired one.
                    boolean removed = entries.remove(entry);
                    if (removed) {
                        isPoolChanged = true;
                        reportCacheEvent(entryLoader, 2);
                    }
                }
            }
        }
        // Same rule as pollCachedLoader: onPoolEmpty only after a removal leaves the pool empty.
        if (isPoolChanged) {
            if (entries.size() == 0) {
                onPoolEmpty(positionType);
            }
        }
    }

    /**
     * Answers whether a usable loader exists, purging expired and shown entries first. isAllLoader
     * also counts zero-priority loaders.
     */
    protected boolean hasCachedLoader(String key, String ecpmPositionId, String adPosId, boolean isAllLoader) {
        if (key == null) {
            return false;
        }
        if (cachePools.containsKey(key)) {
            NavigableSet<CacheEntry> entries = cachePools.get(key);
            // 移除过期加载器
            if (entries != null && !entries.isEmpty()) {
                removeExpired(entries);
            }
            if (entries == null || entries.isEmpty()) {
                return false;
            }
            // The same whitelist and prefix test as pollCachedLoader decides whether entries must
            // match the namespace or tag.
            boolean isConfigAdPos = key.startsWith(StringDecoder.decode("")) && AdConfigManager.getInstance().isInWhiteList(ecpmPositionId);
            if (isConfigAdPos) {
                for (CacheEntry entry : entries) {
                    AdLoader entryLoader = entry.loader;
                    // Here any nonzero priority qualifies, while the non-whitelisted branch below
                    // requires a priority above zero, so a negative priority counts only in this
                    // branch.
                    if (isAllLoader || entryLoader.getPriorityS() != 0) {
                        boolean isValid = false;
                        if (!TextUtils.isEmpty(entryLoader.getSceneAdId()) && ecpmPositionId != null && entryLoader.getSceneAdId().equals(ecpmPositionId)) {
                            isValid = true;
                        } else if (!TextUtils.isEmpty(entryLoader.getAdPosId()) && adPosId != null && entryLoader.getAdPosId().equals(adPosId)) {
                            isValid = true;
                        }
                        if (isValid) {
                            return true;
                        }
                    }
                }
            } else {
                // Without position filtering and with isAllLoader, any entry left after the purge
                // is enough.
                if (isAllLoader) {
                    return true;
                }
                for (CacheEntry entry : entries) {
                    AdLoader entryLoader = entry.loader;
                    if (entryLoader.getPriorityS() > 0) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Always returns an array of length 2; slots are filled in pool order and unused slots stay
     * null, so callers must check each one.
     */
    protected AdLoader[] takeCachedLoaders(AdCacheRequest request) {
        String key = request.getKey();
        boolean isPreload = request.getPreload();
        String ecpmPositionId = request.getNamespace();
        String adPosId = request.getTag();
        AdLoader loader = request.getLoader();
        boolean isAutoFill = request.getAutoFill();

        // Fixed number of loaders handed out per call.
        int maxEcpmCount = 2;
        AdLoader[] result = new AdLoader[maxEcpmCount];
        // A missing key yields two null slots.
        if (!cachePools.containsKey(key)) {
            return result;
        }
        NavigableSet<CacheEntry> entries = cachePools.get(key);
        CacheEntry lastEntry = null;
        int index = 0;
        if (entries != null && !entries.isEmpty()) {
            removeExpired(entries);
            if (entries.isEmpty()) {
                return result;
            }
            Iterator<CacheEntry> iterator = entries.iterator();
            StringDecoder.decode("");
            // Stops as soon as two loaders are collected; later entries are neither checked nor
            // purged by this loop.
            while (iterator.hasNext() && (index < maxEcpmCount)) {
                StringDecoder.decode("");
                CacheEntry entry = iterator.next();
                AdLoader entryLoader = entry.loader;
                // Entries that expired after the purge are removed with a processLoaderShow call
                // but, unlike in pollCachedLoader, no cache event is reported.
                if (entry.isExpired()) {
                    if (SdkEntry.isDebug()) {
                        if (isPreload) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            entryLoader.getPositionId();
                            StringDecoder.decode("");
                            if (entryLoader.getTargetWorker() != null) {
                                entryLoader.getTargetWorker().getNormalCacheKey();
                            }
                            StringDecoder.decode("");
                        } else {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            entryLoader.getPositionId();
                            StringDecoder.decode("");
                            if (entryLoader.getTargetWorker() != null) {
                                entryLoader.getTargetWorker().getNormalCacheKey();
                            }
                            StringDecoder.decode("");
                        }

                    }
                    // 移除已过期的广告
                    iterator.remove();
                    processLoaderShow(entryLoader, null);
                    continue;
                }
                // Shown entries are removed here without reporting a cache event.
                if (entryLoader.isHasTransferShow()) {
                    if (SdkEntry.isDebug()) {
                        if (isPreload) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            entryLoader.getPositionId();
                            StringDecoder.decode("");
                            if (entryLoader.getTargetWorker() != null) {
                                entryLoader.getTargetWorker().getNormalCacheKey();
                            }
                            StringDecoder.decode("");
                        } else {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            entryLoader.getPositionId();
                            StringDecoder.decode("");
                            if (entryLoader.getTargetWorker() != null) {
                                entryLoader.getTargetWorker().getNormalCacheKey();
                            }
                            StringDecoder.decode("");
                        }
                    }
                    iterator.remove();
                    continue;
                }
                // Auto-fill limiter: skipped loaders stay in the pool. The request's own loader is
                // skipped silently; any other gets one request count reported.
                if (isAutoFill && AdLoaderLimiter.isWithinInterval(entryLoader)) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    entryLoader.getPositionId();
                    StringDecoder.decode("");
                    entryLoader.getPositionType();
                    StringDecoder.decode("");
                    entryLoader.getSessionId();
                    StringDecoder.decode("");
                    if (loader != null && entryLoader == loader) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        entryLoader.getSceneAdId();
                        StringDecoder.decode("");
                        entryLoader.getPositionId();
                        StringDecoder.decode("");
                        continue;
                    }
                    StatisticsReporter.reportAdRequestCount(entryLoader.getStatisticsAdBean(), 1);
                    continue;
                }
                if (SdkEntry.isDebug()) {
                    if (isPreload) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        entryLoader.getPositionId();
                        StringDecoder.decode("");
                        if (entryLoader.getTargetWorker() != null) {
                            entryLoader.getTargetWorker().getNormalCacheKey();
                        }
                        StringDecoder.decode("");
                    } else {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        entryLoader.getPositionId();
                        StringDecoder.decode("");
                        if (entryLoader.getTargetWorker() != null) {
                            entryLoader.getTargetWorker().getNormalCacheKey();
                        }
                        StringDecoder.decode("");
                    }

                }
                if (SdkEntry.isDebug()) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    entries.toString();
                }

                entryLoader.getStatisticsAdBean().setAdPoolCachePlacementEcpm(-1);
                // index counts filled slots: 1 or 2 once the loop ends with a result.
                result[index++] = entryLoader;
                // Tracks the last collected entry; it is the one handed to selectBestEntry for
                // reordering.
                lastEntry = entry;
            }
        }

        // 择优调整返回顺序
        if (lastEntry != null) {
            // Reordering only makes sense with a namespace or tag, because without them
            // selectBestEntry returns its input unchanged.
            if (!TextUtils.isEmpty(ecpmPositionId) || !TextUtils.isEmpty(adPosId)) {
                CacheEntry topEntry = selectBestEntry(request, lastEntry, entries);
                AdLoader topLoader = topEntry.loader;
                // With two loaders, the preferred loader is moved forward only among equal eCPMs.
                // For example, [A(10), B(10)] with preferred B becomes [B, A]; with preferred
                // C(10) from outside it becomes [C, A].
                if (index == 2) {
                    AdLoader loader1 = result[0];
                    AdLoader loader2 = result[1];
                    if (topLoader == loader1 || topLoader == loader2) {
                        if (loader1.getEcpmByProperty() == loader2.getEcpmByProperty()) {
                            if (loader2 == topLoader) {
                                result[0] = loader2;
                                result[1] = loader1;
                            }
                        }
                    } else {
                        if (loader1.getEcpmByProperty() == loader2.getEcpmByProperty()) {
                            result[0] = topLoader;
                            result[1] = loader1;
                        } else {
                            result[1] = topLoader;
                        }
                    }
                } else {
                    result[0] = topLoader;
                }
            }
        }

        // Non-preload takes bump the quote count of every returned loader, shielding them from
        // trimPool eviction.
        if (!isPreload) {
            for (int i = 0; i < maxEcpmCount; i++) {
                AdLoader loader1 = result[i];
                if (loader1 != null) {
                    loader1.addCacheQuoteCount();
                }
            }
        }

        return result;
    }

    /**
     * Moves entries into the pool under key, skipping any in shown, then trims the pool and
     * empties the source set. The source set's contents are consumed.
     */
    protected void transferEntries(String key, Set<CacheEntry> entries, Set<CacheEntry> shown) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        // A null or empty source leaves the pool untouched and skips trimming.
        if (entries != null && !entries.isEmpty()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            entries.toString();
            // A missing pool is created and registered before adding.
            NavigableSet<CacheEntry> poolEntries = cachePools.get(key);
            if (poolEntries == null) {
                poolEntries = new ConcurrentSkipListSet<>();
                cachePools.put(key, poolEntries);
            }
            if (shown == null || shown.size() == 0) {
                poolEntries.addAll(entries);
            } else {
                for (CacheEntry entry : entries) {
                    if (!shown.contains(entry)) {
                        poolEntries.add(entry);
                    } else {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        entry.loader.getPositionId();
                        StringDecoder.decode("");
                    }
                }
            }
            // Safe to call next() because the source was checked to be non-empty; its first loader
            // is the trim reference even if that entry was skipped as shown.
            trimPool(poolEntries, entries.iterator().next().loader);
            StringDecoder.decode("");
            StringDecoder.decode("");
            poolEntries.toString();
            // The source is cleared even when every entry was skipped as shown.
            entries.clear();
            StringDecoder.decode("");
            StringDecoder.decode("");
            entries.toString();
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
    }

    /**
     * Builds a text form of the key and each entry's position id in pool order; reportCacheEvent
     * attaches it to statistics. An unknown key yields only the leading text.
     */
    public String describePool(String key) {
        StringBuilder builder = new StringBuilder(StringDecoder.decode(""));
        NavigableSet<CacheEntry> entries = cachePools.get(key);
        if (entries != null) {
            builder.append(StringDecoder.decode("")).append(key).append(StringDecoder.decode(""));
            for (CacheEntry entry : entries) {
                AdLoader loader = entry.loader;
                builder.append(loader.getPositionId()).append(StringDecoder.decode(""));
            }
        }
        return builder.toString();
    }

    /**
     * Removes the pool entry for loader; a null key or missing pool does nothing.
     */
    protected void removeFromPool(String key, AdLoader loader) {
        StringDecoder.decode("");
        if (key == null)
            return;

        if (cachePools.containsKey(key)) {
            NavigableSet<CacheEntry> entries = cachePools.get(key);
            if (SdkEntry.isDebug()) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                entries.toString();
            }
            if (!entries.isEmpty()) {
                // Removal first uses a freshly built entry, which only matches if the set's
                // ordering treats it as equal to the stored one.
                CacheEntry entry = CacheEntry.create(loader);
                boolean removed = entries.remove(entry);
                StringDecoder.decode("");
                // When that fails, the stored entry is found by loader identity and the pool is
                // rebuilt without it.
                if (!removed) {
                    StringDecoder.decode("");
                    entry.loader.getPositionId();
                    List<CacheEntry> list = new ArrayList<>(entries);
                    CacheEntry removedEntry = null;
                    for (CacheEntry cacheEntry : list) {
                        if (cacheEntry.loader == entry.loader) {
                            removedEntry = cacheEntry;
                            break;
                        }
                    }
                    if (removedEntry != null) {
                        list.remove(removedEntry);
                    }
                    // A new set object replaces the old one in the map even if no match was found;
                    // anyone still holding the old set from getEntries keeps seeing the old
                    // contents.
                    cachePools.put(key, new ConcurrentSkipListSet<>(list));
                    if (SdkEntry.isDebug()) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        cachePools.get(key).toString();
                    }
                    return;
                }
                StringDecoder.decode("");
                StringDecoder.decode("");
                loader.getPositionId();
                StringDecoder.decode("");
                if (loader.getTargetWorker() != null) {
                    loader.getTargetWorker().getNormalCacheKey();
                }
                StringDecoder.decode("");
                if (SdkEntry.isDebug()) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    entries.toString();
                }
            }
        }
    }

    /**
     * Adds the loader's cache copy under key, unless the loader is null, does not support caching
     * or has already been shown.
     */
    protected void addToPool(final String key, AdLoader loader) {
        if (loader == null) {
            return;
        }
        if ((!loader.isSupportCache())) {
            if (SdkEntry.isDebug()) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                loader.getPositionId();
                StringDecoder.decode("");
                if (loader.getTargetWorker() != null) {
                    loader.getTargetWorker().getNormalCacheKey();
                }
                StringDecoder.decode("");
            }
            return;
        }
        if (loader.isHasTransferShow()) {
            if (SdkEntry.isDebug()) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                loader.getPositionId();
                StringDecoder.decode("");
                if (loader.getTargetWorker() != null) {
                    loader.getTargetWorker().getNormalCacheKey();
                }
                StringDecoder.decode("");
            }
            return;
        }

        // 是否插入后trim缓存池
        boolean trimPool = true;
        // Mode checks run in order and the first match wins. VAdPosId fill or host-request loaders
        // are marked and still trimmed; high-eCPM and bottom-pool loaders are marked and never
        // trimmed on insert.
        final AdWorker targetWorker = loader.getTargetWorker();
        if (targetWorker != null && (targetWorker.isFillVAdPosIdCacheMode() || targetWorker.isLoadVAdPosIdHostRequest())) {
            loader.setVADPosIdRequest();
        } else if (targetWorker != null && targetWorker.isFillHighEcpmPoolMode()) {
            loader.setHighEcpmPoolCache();
            // 插入后不trim
            trimPool = false;
        } else if (targetWorker != null && targetWorker.isFillBottomAdPoolMode()) {
            loader.setBottomAdPoolCache();
            // 插入后不trim
            trimPool = false;
        }
        // The pool stores the toCache() result, while trimming and the mode check below still use
        // the original loader.
        AdLoader cachedLoader = loader.toCache();
        NavigableSet<CacheEntry> entries;
        // A key mapped to null gets a fresh set, which is written back by the put at the end.
        if (cachePools.containsKey(key)) {
            entries = cachePools.get(key);
            if (entries == null) {
                entries = new ConcurrentSkipListSet<>();
            }
        } else {
            entries = new ConcurrentSkipListSet<>();
            cachePools.put(key, entries);
        }
        entries.add(CacheEntry.create(cachedLoader));
        if (SdkEntry.isDebug()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            cachedLoader.getPositionId();
            StringDecoder.decode("");
            if (cachedLoader.getTargetWorker() != null) {
                cachedLoader.getTargetWorker().getNormalCacheKey();
            }
            StringDecoder.decode("");
        }
        if (trimPool) {
            trimPool(entries, loader);
        }
        // Impression order is renumbered across the whole pool in set order. It starts at 1 when
        // the worker is in normal mode and already has a succeed loader, else at 0; three entries
        // get 1, 2, 3 or 0, 1, 2.
        int loaderIdx = 0;
        if (targetWorker != null && targetWorker.isNormalMode() && loader.getSucceedLoader() != null) {
            loaderIdx = 1;
        }
        for (CacheEntry entry : entries) {
            AdLoader temp = entry.loader;
            temp.setImpressionOrder(loaderIdx++);
        }
        if (SdkEntry.isDebug()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            cachedLoader.getPositionId();
            StringDecoder.decode("");
            if (cachedLoader.getTargetWorker() != null) {
                cachedLoader.getTargetWorker().getNormalCacheKey();
            }
            StringDecoder.decode("");
        }
        // Stores the set again so a newly created set replaces a null mapping.
        cachePools.put(key, entries);
        if (SdkEntry.isDebug()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            entries.toString();
        }
    }

    /**
     * Callers pass operation 1 for an expired removal and 2 for a shown removal. The pool
     * description is attached only when the target worker gives a non-empty cache key; the key,
     * possibly null, is passed on to the reporter.
     */
    private void reportCacheEvent(AdLoader adLoader, int operation) {
        StatisticsAdBean statisticsAdBean = adLoader.getStatisticsAdBean();
        String cacheKey = null;
        if (adLoader.getTargetWorker() != null) {
            cacheKey = adLoader.getTargetWorker().getCacheKey();
        }
        if (!TextUtils.isEmpty(cacheKey)) {
            statisticsAdBean.setCachePoolStrWhenAdShow(describePool(cacheKey));
        }
        StatisticsReporter.reportAdPoolCache(statisticsAdBean, cacheKey, operation, adLoader.getPositionId());
    }

    /**
     * Called when a loader leaves the pool through expiry or trimming. Nothing is reported while
     * ads are disabled in config. A zero-priority loader with a target worker gets a bidding-loss
     * report naming the replacement, which may be null; other priorities get no report.
     */
    private void processLoaderShow(AdLoader loader, AdLoader replacement) {
        if (!AdConfigManager.getInstance().isAdEnabled()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            loader.getSource().getSourceType();
            StringDecoder.decode("");
            loader.getSceneAdId();
            loader.getPositionId();
            loader.getEcpmByProperty();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            loader.getSceneAdId();
            loader.getPositionId();
            StringDecoder.decode("");
            return;
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (loader != null && loader.getPriorityS() == 0) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            loader.getSource().getSourceType();
            StringDecoder.decode("");
            loader.getSceneAdId();
            loader.getPositionId();
            loader.getEcpmByProperty();
            StringDecoder.decode("");
            if (loader.getTargetWorker() != null) {
                BiddingReporter.reportBiddingLoss(loader, replacement);
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            StringDecoder.decode("");
            StringDecoder.decode("");
            loader.getSource().getSourceType();
            StringDecoder.decode("");
            loader.getSceneAdId();
            loader.getPositionId();
            loader.getEcpmByProperty();
            StringDecoder.decode("");
            return;
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        loader.getSource().getSourceType();
        StringDecoder.decode("");
        loader.getSceneAdId();
        loader.getPositionId();
        loader.getEcpmByProperty();
        StringDecoder.decode("");
    }

    /**
     * 在与当前广告ecpm相同的广告中，按代码位偏好选出最优的广告
     */
    private CacheEntry selectBestEntry(AdCacheRequest request, CacheEntry current, NavigableSet<CacheEntry> entries) {
        request.getKey();
        String ecpmPositionId = request.getNamespace();
        String adPosId = request.getTag();
        boolean allowEmptyCache = request.getAllowEmpty();
        boolean isAutoFill = request.getAutoFill();
        if (!TextUtils.isEmpty(ecpmPositionId) || !TextUtils.isEmpty(adPosId)) {
            List<CacheEntry> candidates = new ArrayList<>();
            // Compared exactly as doubles, so 10.0 and 10.000001 count as different.
            double currentEcpm = current.loader.getEcpmByProperty();
            for (CacheEntry other : entries) {
                AdLoader otherLoader = other.loader;
                // Expired entries, shown loaders and current itself never become candidates.
                if (other.isExpired() || otherLoader != null && otherLoader.isHasTransferShow() || other == current) {
                    continue;
                }
                // The same zero-priority filter as pollCachedLoader, so the chosen entry obeys the
                // same rules as the one it replaces.
                if (!allowEmptyCache && isPriorityModeEnabled() && otherLoader != null && otherLoader.getPriorityS() == 0) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    otherLoader.getPositionId();
                    StringDecoder.decode("");
                    if (otherLoader.getTargetWorker() != null) {
                        otherLoader.getTargetWorker().getNormalCacheKey();
                    }
                    StringDecoder.decode("");
                    continue;
                }
                if (isAutoFill && AdLoaderLimiter.isWithinInterval(otherLoader)) {
                    continue;
                }
                // The scan stops at the first eligible entry with a different eCPM, with a null
                // loader counted as 0.0. With pool order [W(12), X(10), Y(10)] and current X, W
                // stops the scan at once and X is returned.
                if (currentEcpm != (otherLoader != null ? otherLoader.getEcpmByProperty() : 0.0)) {
                    break;
                }
                // Current is added only once a match exists, so with no equal-eCPM entries the
                // list stays empty and current is returned.
                if (candidates.size() == 0) {
                    candidates.add(current);
                }
                candidates.add(other);
            }
            if (candidates.size() > 0) {
                // The comparator gets the namespace and tag; whichever entry it sorts first is
                // returned.
                Collections.sort(candidates, new SceneAdPosComparator(ecpmPositionId, adPosId));
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                new SimpleDateFormat(StringDecoder.decode(""), Locale.CHINA);
                for (CacheEntry candidate : candidates) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    candidate.loader.getSceneAdId();
                    StringDecoder.decode("");
                    candidate.loader.getAdPosId();
                    StringDecoder.decode("");
                    candidate.loader.getPositionId();
                    StringDecoder.decode("");
                    candidate.loader.getSource().getSourceType();
                    StringDecoder.decode("");
                    candidate.loader.getEcpm();
                    StringDecoder.decode("");
                    candidate.getCreateTime();
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
                StringDecoder.decode("");
                current = candidates.get(0);
                StringDecoder.decode("");
                StringDecoder.decode("");
                current.loader.getSceneAdId();
                StringDecoder.decode("");
                current.loader.getPositionId();
                return current;
            }
            StringDecoder.decode("");
            StringDecoder.decode("");
            current.loader.getPositionId();
            return current;
        }
        return current;
    }

    /**
     * 缓存数超出上限时，淘汰多余的低优先级缓存广告
     */
    private void trimPool(NavigableSet<CacheEntry> entries, AdLoader loader) {
        if (poolDisabled) {
            return;
        }
        if (entries.size() >= 1) {
            // The reference loader's target worker decides whether an evicted loader is still in
            // use; it defaults to the pool's first entry.
            AdLoader referenceLoader;
            if (loader == null) {
                referenceLoader = entries.first().loader;
            } else {
                referenceLoader = loader;
            }
            // Limit from config; a value below 1 falls back to 3.
            int maxCacheCount = AdConfigManager.getInstance().bidCacheLimit;
            if (maxCacheCount < 1) {
                maxCacheCount = 3;
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            } else if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            // Nothing happens unless the pool holds more than the limit.
            if (entries.size() > maxCacheCount) {
                ConcurrentSkipListSet<CacheEntry> retained = new ConcurrentSkipListSet<>();
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                entries.size();
                // The current top entry is named as the replacement in every loss report made
                // during this trim.
                CacheEntry firstEntry = entries.first();
                List<CacheEntry> lowPriorityEntries = new ArrayList<>();
                for (CacheEntry entry : entries) {
                    AdLoader entryLoader = entry.loader;
                    // Loaders not marked as cache are always kept and never count toward eviction.
                    if (!entryLoader.isCache()) {
                        retained.add(entry);
                        continue;
                    }
                    // Expired entries found here are removed and reported as losses.
                    if (entry.isExpired()) {
                        entries.remove(entry);
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        entryLoader.getSceneAdId();
                        StringDecoder.decode("");
                        entryLoader.getPositionId();
                        StringDecoder.decode("");
                        entryLoader.getEcpmByProperty();
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        Integer.toHexString(entry.hashCode());
                        processLoaderShow(entryLoader, firstEntry.loader);
                        continue;
                    }
                    // Only zero-priority, unshown loaders can be evicted; every other loader is
                    // kept.
                    if (entryLoader.getPriorityS() == 0 && !entryLoader.isHasTransferShow()) {
                        lowPriorityEntries.add(entry);
                        continue;
                    }
                    retained.add(entry);
                }
                // EcpmComparator order decides which low-priority loaders survive.
                Collections.sort(lowPriorityEntries, EcpmComparator.INSTANCE);
                StringDecoder.decode("");
                StringDecoder.decode("");
                lowPriorityEntries.size();
                // The limit applies to the low-priority count alone. With limit 3, two priority
                // entries plus three low-priority ones make 5 > 3, yet nothing is evicted; five
                // low-priority entries keep the first 3.
                if (lowPriorityEntries.size() > maxCacheCount) {
                    int count = 0;
                    for (CacheEntry entry : lowPriorityEntries) {
                        if (++count <= maxCacheCount) {
                            retained.add(entry);
                        } else {
                            AdLoader entryLoader = entry.loader;
                            boolean usedByTargetWorker = referenceLoader.getTargetWorker() != null
                                    && referenceLoader.getTargetWorker().isSuccessLoader(entryLoader);
                            boolean usedByShowWorker = entryLoader.getShowCacheAdWorker() != null
                                    && entryLoader.getShowCacheAdWorker().isSuccessLoader(entryLoader);
                            // A loader past the limit is evicted only if neither the reference
                            // worker nor its show worker holds it as a success loader and its
                            // quote count is not above zero.
                            if (!usedByTargetWorker && !usedByShowWorker && entryLoader.getCacheQuoteCount() <= 0) {
                                entries.remove(entry);
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                entryLoader.getSceneAdId();
                                StringDecoder.decode("");
                                entryLoader.getPositionId();
                                StringDecoder.decode("");
                                entryLoader.getEcpmByProperty();
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                Integer.toHexString(entry.hashCode());
                                processLoaderShow(entryLoader, firstEntry.loader);
                            } else {
                                retained.add(entry);
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                entryLoader.getSceneAdId();
                                StringDecoder.decode("");
                                entryLoader.getPositionId();
                                StringDecoder.decode("");
                                entryLoader.getEcpmByProperty();
                                StringDecoder.decode("");
                                Integer.toHexString(entry.hashCode());
                            }
                        }
                    }
                } else {
                    retained.addAll(lowPriorityEntries);
                }
                // Contents are replaced by the retained set only when it is non-empty and differs
                // in size from the pool.
                if (retained.size() > 0 && retained.size() != entries.size()) {
                    entries.clear();
                    entries.addAll(retained);
                }
                if (SdkEntry.isDebug()) {
                    for (CacheEntry entry : entries) {
                        AdLoader entryLoader = entry.loader;
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        entryLoader.getSceneAdId();
                        StringDecoder.decode("");
                        entryLoader.getPositionId();
                        StringDecoder.decode("");
                        Integer.toHexString(entry.hashCode());
                        StringDecoder.decode("");
                        entryLoader.getPriorityS();
                        StringDecoder.decode("");
                        // Treats getCreateTime as an elapsedRealtime value in milliseconds; 90500
                        // ms elapsed gives 90 seconds.
                        long cachedSeconds = (SystemClock.elapsedRealtime() - entry.getCreateTime()) / 1000L;
                        StringDecoder.decode("");
                        entryLoader.getEcpm();
                    }
                }
            }
        }
    }

    /**
     * The same config flag that processLoaderShow checks; subclasses may override to change the
     * zero-priority filtering.
     */
    protected boolean isPriorityModeEnabled() {
        return AdConfigManager.getInstance().isAdEnabled();
    }

    /**
     * 查找指定会话ID对应的广告加载器
     *
     * @param sessionId 会话ID
     * @return 缓存池中存在此会话ID对应的广告加载器时，返回此广告加载器，否则返回null
     */
    protected AdLoader findSessionLoader(String key, String sessionId, int biddingMode) {
        // Finds a non-expired, unshown loader with this session id, without purging the pool.
        if (sessionId == null) {
            return null;
        }
        if (!cachePools.containsKey(key)) {
            return null;
        }
        NavigableSet<CacheEntry> entries = cachePools.get(key);
        if (entries == null) {
            return null;
        }
        for (CacheEntry entry : entries) {
            if (entry.isExpired()) {
                continue;
            }
            AdLoader entryLoader = entry.loader;
            if (entryLoader != null && !entryLoader.isHasTransferShow() && sessionId.equals(entryLoader.getSessionId())) {
                boolean isFound = false;
                // biddingMode 1 matches bidding or multilevel loaders; any other value matches
                // only loaders that are neither. The first match in pool order wins.
                if (biddingMode == 1) {
                    if (entryLoader.isBiddingMode() || entryLoader.isMultilevelMode()) {
                        isFound = true;
                    }
                } else {
                    if (!entryLoader.isBiddingMode() && !entryLoader.isMultilevelMode()) {
                        isFound = true;
                    }
                }
                if (isFound) {
                    return entryLoader;
                }
            }
        }
        return null;
    }

    /**
     * Returns the single instance held by Providers; the first call to any of the four accessors
     * creates all four.
     */
    public static WaterfallCacheOperate getReportHelper() {
        WaterfallCacheOperate helper = Providers.reportHelper;
        if (Build.BRAND.equals("")) {
            while (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
                break;
            }
        }

        return helper;
    }

    /**
     * Returns the single logger instance held by Providers.
     */
    public static BiddingCacheOperate getCacheLogger() {
        BiddingCacheOperate logger = Providers.cacheLogger;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return logger;
    }

    /**
     * Returns the single selector instance held by Providers.
     */
    public static CacheInitializer getAdSelector() {
        CacheInitializer selector = Providers.adSelector;

        for (int i = 0; i < 10; ++i) {
        }

        return selector;
    }

    /**
     * Returns the single pool helper held by Providers.
     */
    public static CacheBootstrap getPoolHelper() {
        CacheBootstrap helper = Providers.poolHelper;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return helper;
    }

    /**
     * Holder class: the JVM initializes it once, on first access to any of its fields, which
     * creates all four instances together.
     */
    private static class Providers {
        private static final BiddingCacheOperate cacheLogger = new CachePool();
        private static final WaterfallCacheOperate reportHelper = new AdCache();
        static final CacheInitializer adSelector = new AdLoaderPoolCache();
        private static final CacheBootstrap poolHelper = new AdLoaderCache();
    }
}
