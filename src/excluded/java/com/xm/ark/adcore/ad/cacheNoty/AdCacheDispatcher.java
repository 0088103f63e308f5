/*
 * Picks at most one cached ad per position type from two cache pools and hands the result to a
 * refresh listener. The constructor builds a chain of filters (expiry age, minimum eCPM per
 * position type, no transfer show) and a composite selector over a secondary and a primary pool.
 * dispatchCache runs the selector in consume mode; each pool selector walks its sorted sets and
 * keeps the first accepted entry per set, and the composite merges them by position type, keeping
 * the higher eCPM. In consume mode, ties can mark entries consumed, and consumed winners are
 * dropped before the map reaches the listener.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import android.os.Build;
import android.os.SystemClock;

import androidx.annotation.WorkerThread;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.cache.AdCachePool;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.cache.AdLoaderPoolCache;
import com.xm.ark.adcore.ad.loader.cache.CacheEntry;
import com.xm.ark.adcore.ad.loader.cache.CachePool;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

import unnamed.ErrorFormatter;

/**
 * 广告缓存分发器
 */
class AdCacheDispatcher {
    private static final String TAG = StringDecoder.decode("");
    private final CacheRefreshListener callback;// 缓存刷新回调

    /**
     * Filters and selector are built once per dispatcher and reused for every dispatchCache call;
     * the callback may be null, in which case selection still runs but its result is discarded.
     */
    public AdCacheDispatcher(CacheRefreshListener callback) {
        this.callback = callback;
        // Each filter asks its next filter before its own check, so the innermost ExpiryFilter is
        // evaluated first, then EcpmThresholdFilter, then TransferShowFilter; an entry passes only
        // if all three accept it.
        CacheFilter filter = new TransferShowFilter(new EcpmThresholdFilter(new ExpiryFilter(null)));// 缓存过滤器
        // Order matters for merging: the secondary pool's entries are placed into the merged map
        // first, and a primary entry replaces one only by higher eCPM or by the tie rules in
        // CompositeSelector.
        CacheSelector selector = new CompositeSelector(new CacheSelector[]{
            new SecondaryPoolSelector(null),
            new PrimaryPoolSelector(null)
        }, null);

        this.filter = filter;
        this.selector = selector;
    }

    private final CacheFilter filter;               // 缓存过滤器
    private final CacheSelector selector;           // 缓存选择器

    /**
     * Always selects in consume mode, so any consumed entry that wins for its position type is
     * removed from the result; tie handling can also set the consumed flag on a pool entry as a
     * side effect.
     */
    @WorkerThread
    void dispatchCache() {
        HashMap<Integer, CacheEntry> adLoaders = selector.select(filter, true);
        if (callback != null) {
            // The listener never receives null; a null selection becomes an empty map meaning no
            // cache qualified.
            if (adLoaders == null) {
                adLoaders = new HashMap<>();
            }
            ((CacheNotifier) callback).notifyCacheLoaded(adLoaders);
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Returns true when a cache entry may be offered; implementations here chain to a next filter
     * before applying their own test.
     */
    private interface CacheFilter {
        boolean accept(CacheEntry entry);
    }

    /**
     * Returns a map from position type to the single chosen entry; consume switches on the rules
     * that favour and then discard consumed entries.
     */
    private interface CacheSelector {
        HashMap<Integer, CacheEntry> select(CacheFilter filter, boolean consume);
    }

    /**
     * Base for chained filters; holds the next link and a shared lookup of the frequency config
     * that supplies thresholds.
     */
    private static abstract class AbstractCacheFilter implements CacheFilter {

        /**
         * When null, the filter acts as the last link and applies only its own test; a rejection
         * from this link stops the current filter's own check.
         */
        protected CacheFilter nextFilter;

        public AbstractCacheFilter(CacheFilter nextFilter) {
            this.nextFilter = nextFilter;
        }

        /**
         * Yields null when no global config is loaded, so callers must fall back to defaults or
         * treat the rule as unconfigured.
         */
        protected GlobalConfigBean.AdFrequencyConfig getFrequencyConfig() {
            return AdConfigCache.getGlobalConfig() != null ? AdConfigCache.getGlobalConfig().adFrequencyConfig : null;
        }
    }

    /**
     * 按缓存时长过滤：已过期的丢弃，缓存时长达到阈值的才接受
     */
    private static final class ExpiryFilter extends AbstractCacheFilter {

        /**
         * The superclass receives null, so this filter never delegates and always ends the chain,
         * whatever argument is given.
         */
        public ExpiryFilter(CacheFilter nextFilter) {
            super(null);
        }

        @Override
        public boolean accept(CacheEntry entry) {
            // With no next filter this is always true, so the age check below always runs.
            boolean needShow = (nextFilter == null || nextFilter.accept(entry));
            if (needShow) {
                // 缓存时长阈值（分钟），默认 10 分钟
                int expireMin = getFrequencyConfig() != null ? getFrequencyConfig().highPriceCacheTime : 10;

                long createTime = entry.getCreateTime();// 缓存创建时间
                // createTime is subtracted from elapsedRealtime, so it has to come from the same
                // monotonic clock for duration to be a real age in milliseconds.
                long duration = SystemClock.elapsedRealtime() - createTime;   // 缓存时间
                entry.loader.getPositionType();
                entry.loader.getPositionId();

                // An expired entry is rejected regardless of its age.
                if (entry.isExpired()) { // 缓存已经过期
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    long seconds = duration / 1000L;
                    StringDecoder.decode("");
                    needShow = false;
                } else {
                    // 缓存时长达到阈值才接受
                    boolean overTime = duration >= expireMin * 60000L;
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    long seconds = duration / 1000L;
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode(overTime ? "" : "");
                    needShow = overTime;
                }
            }
            for (int i = 0; i < 10; i++) {}
            return needShow;
        }
    }

    private static final class EcpmThresholdFilter extends AbstractCacheFilter {

        public EcpmThresholdFilter(CacheFilter nextFilter) {
            super(nextFilter);
        }

        @Override
        public boolean accept(CacheEntry entry) {
            // Runs the inner filters first; only entries they accept are compared against the
            // price table.
            boolean needShow = (nextFilter == null || nextFilter.accept(entry));
            if (needShow) {
                AdLoader adLoader = entry.loader;
                int positionType = adLoader.getPositionType();// 位置类型
                double ecpm = adLoader.getEcpm();// 价格

                boolean match = false, accept = false;
                // Per-position-type price floors from the frequency config; a missing config or
                // list leaves match false, so the entry is rejected.
                List<GlobalConfigBean.PriceConfig> configs = (getFrequencyConfig() != null) ? getFrequencyConfig().highPriceUnshowRecycleFields : null;
                if (configs != null) {
                    for (GlobalConfigBean.PriceConfig priceConfig : configs) {
                        // Only the first config whose positionType equals the loader's is used;
                        // later duplicates for the same type are never consulted because of the
                        // break.
                        if (positionType == priceConfig.positionType) {
                            // 判断是否小于阈值
                            accept = ecpm >= priceConfig.ecpm;
                            match = true;
                            ErrorFormatter.newBuilder("")
                                    .append(StringDecoder.decode(""))
                                    .append(positionType)
                                    .append(StringDecoder.decode(""))
                                    .append(adLoader.getPositionId())
                                    .append(StringDecoder.decode(""))
                                    .append(ecpm)
                                    .append(StringDecoder.decode(""))
                                    .append(priceConfig.ecpm)
                                    .append(StringDecoder.decode(""))
                                    .append(StringDecoder.decode(accept ? "" : ""))
                                    .toString();
                            break;
                        }
                    }
                }
                // Position types without a configured floor are rejected, since accept stays
                // false.
                if (!match) {// 没有配置时不接受
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    adLoader.getPositionId();
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
                needShow = accept;
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return needShow;
        }
    }

    /**
     * 只接受没有发生转移展示的广告缓存
     */
    private static final class TransferShowFilter extends AbstractCacheFilter {

        public TransferShowFilter(CacheFilter nextFilter) {
            super(nextFilter);
        }

        @Override
        public boolean accept(CacheEntry entry) {
            // Runs the price and expiry checks first; this filter then adds its own condition.
            boolean needShow = (nextFilter == null || nextFilter.accept(entry));
            if (needShow) {
                // A loader that has already had a transfer show is rejected; all others that
                // reached here pass.
                needShow = !entry.loader.isHasTransferShow();
                StringDecoder.decode("");
                StringDecoder.decode("");
                entry.loader.getPositionType();
                StringDecoder.decode("");
                entry.loader.getPositionId();
                StringDecoder.decode("");
                entry.loader.isHasTransferShow();
                StringDecoder.decode("");
                StringDecoder.decode(needShow ? "" : "");
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return needShow;
        }
    }

    private static final class PrimaryPoolSelector implements CacheSelector {

        PrimaryPoolSelector(Object o) {
        }

        @Override
        public HashMap<Integer, CacheEntry> select(CacheFilter filter, boolean consume) {
            // Reads every sorted set of the primary pool; an empty pool yields an empty map, not
            // null.
            Collection<? extends SortedSet<CacheEntry>> cachePool = ((AdLoaderPoolCache) AdCachePool.getAdSelector()).getAllCacheSets();
            if (cachePool.size() == 0) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            HashMap<Integer, CacheEntry> caches = new HashMap<>();
            // Within each set, entries are visited in the set's sort order, and entries the filter
            // rejects are skipped until one is accepted.
            for (SortedSet<CacheEntry> loaders : cachePool) {
                for (CacheEntry entry : loaders) {
                    if (filter.accept(entry)) {
                        AdLoader adLoader = entry.loader;
                        int positionType = adLoader.getPositionType();
                        // In consume mode a consumed entry overwrites any entry already chosen for
                        // its type, even one taken from an earlier set.
                        if (consume && entry.getConsumed()) {
                            // 消耗模式下已消耗的缓存优先返回
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            adLoader.getPositionType();
                            StringDecoder.decode("");
                            adLoader.getPositionId();
                            StringDecoder.decode("");
                            adLoader.getEcpm();
                            StringDecoder.decode("");
                            caches.put(positionType, entry);
                            // Only the first accepted entry of each set is considered; the rest of
                            // that set is not examined.
                            break;
                        } else {
                            // An unconsumed entry is kept only if its type has no choice yet, so
                            // an earlier set wins. Example: if sets A and B both yield type 1, A's
                            // entry stays unless B's is consumed in consume mode.
                            if (caches.get(positionType) == null) {
                                // 该类型还没有选中的缓存时保留当前缓存
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                adLoader.getPositionType();
                                StringDecoder.decode("");
                                adLoader.getPositionId();
                                StringDecoder.decode("");
                                adLoader.getEcpm();
                                caches.put(positionType, entry);
                            }
                            // Ends the scan of this set even when the entry was not stored, so a
                            // set never contributes a second candidate.
                            break;
                        }
                    }
                }
            }
            if (caches.size() > 0) {
                for (Integer type : caches.keySet()) {
                    CacheEntry entry = caches.get(type);
                    AdLoader adLoader = entry != null ? entry.loader : null;
                    if (adLoader != null) {
                        ErrorFormatter.newBuilder("")
                            .append(StringDecoder.decode(""))
                            .append(type).append(StringDecoder.decode(""))
                            .append(adLoader.getPositionId())
                            .append(StringDecoder.decode(""))
                            .append(adLoader.getEcpm()).toString();
                    }
                }
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            // Never null; may be empty when no set produced an accepted entry.
            return caches;
        }
    }

    private static final class SecondaryPoolSelector implements CacheSelector {

        SecondaryPoolSelector(Object o) {
        }

        @Override
        public HashMap<Integer, CacheEntry> select(CacheFilter filter, boolean consume) {
            // Applies the same per-set selection rules as PrimaryPoolSelector but to every sorted
            // set of the secondary pool.
            Collection<? extends SortedSet<CacheEntry>> cachePool = ((CachePool) AdCachePool.getCacheLogger()).getAllSets();
            if (cachePool.size() == 0) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            HashMap<Integer, CacheEntry> caches = new HashMap<>();
            for (SortedSet<CacheEntry> loaders : cachePool) {
                for (CacheEntry entry : loaders) {
                    if (filter.accept(entry)) {
                        AdLoader adLoader = entry.loader;
                        int positionType = adLoader.getPositionType();
                        // Same consume rule as the primary pool: a consumed entry overwrites the
                        // current choice for its type.
                        if (consume && entry.getConsumed()) {
                            // 消耗模式下已消耗的缓存优先返回
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            adLoader.getPositionType();
                            StringDecoder.decode("");
                            adLoader.getPositionId();
                            StringDecoder.decode("");
                            adLoader.getEcpm();
                            StringDecoder.decode("");

                            caches.put(positionType, entry);
                            break;
                        } else {
                            // Same first-set-wins rule for unconsumed entries within this pool.
                            if (caches.get(positionType) == null) {
                                // 该类型还没有选中的缓存时保留当前缓存
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                adLoader.getPositionType();
                                StringDecoder.decode("");
                                adLoader.getPositionId();
                                StringDecoder.decode("");
                                adLoader.getEcpm();
                                caches.put(positionType, entry);
                            }
                            break;
                        }
                    }
                }
            }
            if (caches.size() > 0) {
                for (Integer type : caches.keySet()) {
                    CacheEntry entry = caches.get(type);
                    AdLoader adLoader = entry != null ? entry.loader : null;
                    if (adLoader != null) {
                        ErrorFormatter.newBuilder("")
                                .append(StringDecoder.decode(""))
                                .append(type).append(StringDecoder.decode(""))
                                .append(adLoader.getPositionId())
                                .append(StringDecoder.decode(""))
                                .append(adLoader.getEcpm()).toString();
                    }
                }
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            // Never null; empty when nothing in the secondary pool passed the filters.
            return caches;
        }
    }

    private static final class CompositeSelector implements CacheSelector {

        private final List<CacheSelector> selectors;

        CompositeSelector(CacheSelector[] selectors, Object o) {
            // Arrays.asList wraps the array in a fixed-size list, and the order of the array sets
            // the merge order.
            this.selectors = Arrays.asList(selectors);
        }

        @Override
        public HashMap<Integer, CacheEntry> select(CacheFilter filter, boolean consume) {
            // Merged result keyed by position type; each key holds at most one entry.
            HashMap<Integer, CacheEntry> selected = new HashMap<>();
            for (CacheSelector selector : selectors) {
                // 所过滤的广告
                HashMap<Integer, CacheEntry> caches = selector.select(filter, consume);
                if (caches != null) {
                    for (Map.Entry<Integer, CacheEntry> cacheEntry : caches.entrySet()) {
                        Integer positionType = cacheEntry.getKey();
                        CacheEntry cacheEntry1 = cacheEntry.getValue();//广告缓存
                        // The first entry seen for a type is taken as is.
                        if (!selected.containsKey(positionType)) {
                            selected.put(positionType, cacheEntry1);
                        } else {
                            CacheEntry selectedEntry = selected.get(positionType);
                            // A held entry without a loader counts as eCPM 0, so any positive
                            // incoming price replaces it.
                            double ecpm1 = selectedEntry != null && selectedEntry.loader != null ? selectedEntry.loader.getEcpm() : 0;
                            double ecpm2 = cacheEntry1.loader.getEcpm();

                            // Example: held 30 vs incoming 45 gives r > 0 and the incoming entry
                            // replaces it; incoming 20 keeps the held one.
                            int r = Double.compare(ecpm2, ecpm1);//取较高的广告缓存
                            if (r > 0) {
                                selected.put(positionType, cacheEntry1);
                            } else if (r == 0) {
                                // Equal prices: consume mode keeps the held entry, other modes may
                                // swap by creation time.
                                if (consume) {
                                    //消耗广告缓存,如果两个计算只保留一个
                                    if (selectedEntry.getConsumed() || cacheEntry1.getConsumed()) {
                                        selectedEntry.setConsumed(true);
                                    }
                                } else {
                                    //没有消耗的广告缓存,取创建较晚的
                                    if (selectedEntry.getCreateTime() < cacheEntry1.getCreateTime()) {
                                        selected.put(positionType, cacheEntry1);
                                    }
                                }
                            }
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }
                }
            }
            // Only consume mode drops consumed winners; without consume the merged map is returned
            // as is.
            if (consume) {
                // 移除已被消耗的广告缓存
                int selectedSize = selected.size();
                if (selectedSize > 0) {
                    // Keys are collected first and removed afterwards, because removing from the
                    // map while iterating its entrySet would throw
                    // ConcurrentModificationException.
                    ArrayList<Integer> needRemove = new ArrayList<>();
                    for (Map.Entry<Integer, CacheEntry> entry : selected.entrySet()) {
                        if (entry.getValue().getConsumed()) {
                            needRemove.add(entry.getKey());
                        }
                    }
                    int removeSize = needRemove.size();
                    if (removeSize > 0) {
                        for (Integer positionType : needRemove) {
                            // After this loop no returned entry in consume mode has its consumed
                            // flag set.
                            CacheEntry entry = selected.remove(positionType);
                            if (entry != null) {
                                AdLoader adLoader = entry.loader;
                                String loaderType = adLoader.isAdCodeSharePoolCache() ?
                                        StringDecoder.decode("") : (adLoader.isHighEcpmPoolCache() ? StringDecoder.decode("") : StringDecoder.decode(""));
                                ErrorFormatter.newBuilder("")
                                        .append(StringDecoder.decode(""))
                                        .append(loaderType)
                                        .append(StringDecoder.decode(""))
                                        .append(positionType)
                                        .append(StringDecoder.decode(""))
                                        .append(adLoader.getSceneAdId())
                                        .append(StringDecoder.decode(""))
                                        .append(adLoader.getPositionId())
                                        .append(StringDecoder.decode(""))
                                        .append(adLoader.getEcpm())
                                        .append(StringDecoder.decode(""))
                                        .toString();
                            }
                        }
                    }
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
            if (selected.size() > 0) {
                for (Integer type : selected.keySet()) {
                    CacheEntry entry = selected.get(type);
                    AdLoader adLoader = entry != null ? entry.loader : null;
                    if (adLoader != null) {
                        boolean isSharePool = adLoader.isAdCodeSharePoolCache();
                        String loaderType = isSharePool ? StringDecoder.decode("") : (adLoader.isHighEcpmPoolCache() ? StringDecoder.decode("") : StringDecoder.decode(""));
                        String summary = StringDecoder.decode("")
                                + loaderType + StringDecoder.decode("") + type
                                + StringDecoder.decode("") + adLoader.getSceneAdId()
                                + StringDecoder.decode("")
                                + adLoader.getPositionId() + StringDecoder.decode("")
                                + adLoader.getEcpm();
                    }
                }
            } else {
                StringDecoder.decode("");
            }
            for (int i = 0; i < 10; i++) {}
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            // Never null; the caller's null check in dispatchCache covers other CacheSelector
            // implementations.
            return selected;
        }
    }

}
