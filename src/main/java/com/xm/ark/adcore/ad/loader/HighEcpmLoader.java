/*
 * Keeps high-eCPM ad pools filled by fetching their position config, loading ads for matching
 * items and retrying positions that still have no cached ad. Config comes from the network when it
 * is missing or older than 12 hours, otherwise from AdConfigCache. Each resolved config is pushed
 * to AdPoolConfigManager and flattened into one item list. Loads go through AdWorker, and a shared
 * set of in-flight position types keeps the same type from loading twice at once. Finished loads
 * start the next pending item and, unless the type is already cached, schedule a delayed retry
 * whose delay grows with the retry count.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.AdPositionConfigController;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.loader.cache.AdCachePool;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.cache.CachePool;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.statistics.bean.ResultErrorBean;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.ErrorFormatter;
import unnamed.StatisticsReporter;

/**
 * 高ecpm广告位预加载管理器，负责高ecpm广告位配置请求和预加载广告创建
 */
public final class HighEcpmLoader {

    /**
     * Tag text resolved once when the class is initialised.
     */
    private static final String logTag = StringDecoder.decode("");

    /**
     * Position type strings with a load in flight, despite the field name; it is read and written
     * only under stateLock.
     */
    private final Set<String> loadingPoolIds = new HashSet<>();

    /**
     * Retries made so far per position; scheduleLoad starts an entry at 0 and retryLoad stores the
     * passed count plus one.
     */
    private final Map<String, Integer> retryCounts = new HashMap<>();

    private final ReadWriteLock stateLock = new ReentrantReadWriteLock();

    /**
     * Positions with a delayed retry already posted, so scheduleLoad does not queue a second one
     * until retryLoad clears the flag.
     */
    private final Set<String> scheduledPositions = Collections.synchronizedSet(new HashSet<>());

    /**
     * Set at the start of every config request and passed to each loadFillHighEcpmPool call.
     */
    private long lastRequestTime;

    /**
     * Set whenever a config is resolved, whether from the network, from the cache after a failed
     * fetch, or from a still-valid cache.
     */
    private long lastCacheTime;

    /**
     * Set only after a successful network fetch; it starts at 0, so the first isConfigExpired
     * check always reports expired.
     */
    private long lastFetchTime;


    /**
     * Items still waiting to load, with success-pool items ahead of error-pool items; loads always
     * take index 0 first.
     */
    private List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> pendingItems = new ArrayList<>();

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches this class, and JVM class
     * initialisation makes that happen only once.
     */
    public static class SingletonHolder {
        private static final HighEcpmLoader INSTANCE = new HighEcpmLoader();
    }

    /**
     * 获取唯一实例
     */
    public static HighEcpmLoader getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 请求高ecpm广告位配置
     */
    public void requestConfig(ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> listener) {
        // Unlike fetchConfig, this always goes to the network; the cached bean read next is used
        // only as a fallback if the request fails.
        lastRequestTime = System.currentTimeMillis();
        final HighEcpmPositionConfigBean cfgCache = AdConfigCache.getHighEcpmPositionConfig();
        AdPositionConfigController.getInstance(SdkEntry.getApplication()).loadHighEcpmConfig(new ICommonRequestListener<HighEcpmPositionConfigBean>() {

            @Override
            public void onSuccess(HighEcpmPositionConfigBean object) {
                HighEcpmLoader.this.lastFetchTime = System.currentTimeMillis();
                HighEcpmLoader.this.lastCacheTime = System.currentTimeMillis();
                // The pool manager is updated before the listener runs, so the listener already
                // sees the new config; the cache is saved only after the listener returns.
                AdPoolConfigManager.getInstance().updateConfig(object);
                final List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> configItems = mergeConfigItems(object);
                listener.onSuccess(configItems);

                AdConfigCache.saveHighEcpmConfig(object);
            }

            @Override
            public void onFail(String code) {
                HighEcpmLoader.this.lastCacheTime = System.currentTimeMillis();
                ResultErrorBean resultErrorBean = new ResultErrorBean();
                resultErrorBean.errorType = StringDecoder.decode("");
                resultErrorBean.resultInfo = code;
                StatisticsReporter.reportJsonBean(resultErrorBean);
                // On failure a cached config still counts as success for the caller; onFail
                // reaches the listener only when no cache exists.
                if (cfgCache != null) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    AdPoolConfigManager.getInstance().updateConfig(cfgCache);
                    final List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> configItems = mergeConfigItems(cfgCache);
                    listener.onSuccess(configItems);
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    listener.onFail(code);
                }
            }
        });
    }

    /**
     * 请求并根据广告位类型加载广告
     *
     * @param positionType 广告位类型
     */
    public void loadPosition(final String positionType) {
        // Loading is refused until PreloadManager2 reports started.
        if (!PreloadManager2.getInstance().isStarted()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            return;
        }
        StringDecoder.decode("");

        // 请求配置后手动加载
        fetchConfig(new ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(final List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> configItems) {
                // Nothing is loaded when the config has no items at all.
                if (configItems == null || configItems.isEmpty()) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    return;
                }

                // Type numbers are compared as strings, so "5" matches an item whose
                // getAdPositionType() is 5; only the first match is loaded.
                for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem configItem : configItems) {
                    if (positionType.equals(String.valueOf(configItem.getAdPositionType()))) {
                        loadHighEcpm(HighEcpmLoader.this, configItem);
                        return;
                    }
                }

                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            @Override
            public void onFail(String code) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        });
    }

    /**
     * 加载指定数量的配置
     */
    public void loadPendingCount(final int count) {
        StringDecoder.decode("");
        // 请求配置后手动加载
        fetchConfig(new ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(final List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> configItems) {
                // Replaces any earlier queue; the list comes from mergeConfigItems, so it is a
                // fresh mutable list that the removals below may change.
                pendingItems = configItems;
                loadPendingItems(HighEcpmLoader.this, count);
            }

            @Override
            public void onFail(String code) {
            }
        });
    }

    /**
     * 加载待处理配置
     *
     * @param count 单次加载数量
     */
    static void loadPendingItems(HighEcpmLoader loader, final int count) {
        // An empty queue clears PreloadManager2's cache instead of loading.
        if (loader.pendingItems == null || loader.pendingItems.isEmpty()) {
            StringDecoder.decode("");
            PreloadManager2.getInstance().clearCache();
            return;
        }
        // 移除已缓存的配置
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> removeList = new ArrayList<>();
        for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem configItem : loader.pendingItems) {
            final boolean hasCache = ((CachePool) AdCachePool.getCacheLogger()).isCached(String.valueOf(configItem.getAdPositionType()));
            if (hasCache) {
                removeList.add(configItem);
            }
        }
        loader.pendingItems.removeAll(removeList);
        if (loader.pendingItems.isEmpty()) {
            StringDecoder.decode("");
            PreloadManager2.getInstance().clearCache();
            return;
        }
        // Caps the starts at the queue size: with count 3 and 5 items, 3 loads start; with count 3
        // and 2 items, 2 start.
        final int actualCount = count < loader.pendingItems.size() ? count : loader.pendingItems.size();
        for (int i = 0; i < actualCount; i++) {
            // The queue can run dry early because loadItem removes its item and may also pull
            // further items when a type is already loading.
            if (loader.pendingItems.isEmpty()) {
                break;
            }
            // Always index 0, because loadItem removes the item it was given, so each pass picks
            // the next one.
            final HighEcpmPositionConfigBean.HighEcpmPositionConfigItem configItem = loader.pendingItems.get(0);
            loader.loadItem(configItem);
        }
    }

    /**
     * 加载单个预加载配置
     */
    private void loadItem(final HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        final String positionType = String.valueOf(item.getAdPositionType());
        final String adPoolId = item.getAdPoolId();
        // A type already in flight is dropped from the queue, and the next pending item is tried
        // at once in its place.
        if (isLoading(positionType)) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            pendingItems.remove(item);
            loadNextPending();
            return;
        }
        final SceneAdRequest loadAdRequest = new SceneAdRequest(adPoolId);
        final AdWorkerParams adWorkerParams = new AdWorkerParams();
        final AdWorker adWorker = new AdWorker(SdkEntry.getApplication(), loadAdRequest, adWorkerParams , new AdEventListener() {

            // The next queued item starts before this type is cleared from the loading set; the
            // retry scheduled after it returns at once if the type is now cached.
            @Override
            public void onAdLoaded() {
                ErrorFormatter.log("", "", "");
                loadNextPending();
                markLoadFinished(HighEcpmLoader.this, positionType);
                scheduleLoad(HighEcpmLoader.this, positionType);
            }

            @Override
            public void onAdFailed(String s) {
                ErrorFormatter.log("", "", "");
                loadNextPending();
                markLoadFinished(HighEcpmLoader.this, positionType);
                final List<PositionConfigBean.PositionConfigItem> adConfig = item.getAdConfig();
                final List<PositionConfigBean.PositionConfigItem> bidConfig = item.getBidConfigs();
                // With neither an ad nor a bid config there is nothing to retry, so no retry is
                // scheduled for this item.
                if ((adConfig == null || adConfig.isEmpty()) && (bidConfig == null || bidConfig.isEmpty())) {
                    return;
                }
                scheduleLoad(HighEcpmLoader.this, positionType);

            }

        });
        StringDecoder.decode("");
        StringDecoder.decode("");
        adWorker.setAdWorkerLog(StringDecoder.decode("") + adPoolId);
        // The load starts before the item leaves the queue and before its type is marked loading;
        // a listener call that arrived in that gap would leave the type marked loading.
        adWorker.loadFillHighEcpmPool(item, lastRequestTime, lastCacheTime);
        pendingItems.remove(item);
        addLoading(positionType);
    }

    /**
     * 加载下一个待处理任务
     */
    private void loadNextPending() {
        // Chains loads: each finished load starts the head of the queue, so about count chains run
        // until the queue is empty, and then the cache is cleared.
        if (!pendingItems.isEmpty()) {
            loadItem(pendingItems.get(0));
        } else {
            StringDecoder.decode("");
            PreloadManager2.getInstance().clearCache();
        }
    }

    /**
     * 加载单个高ecpm预加载配置
     */
    static void loadHighEcpm(HighEcpmLoader loader, HighEcpmPositionConfigBean.HighEcpmPositionConfigItem configItem) {
        final String positionType = String.valueOf(configItem.getAdPositionType());
        final String adPoolId = configItem.getAdPoolId();
        SceneAdRequest loadAdRequest = new SceneAdRequest(adPoolId);
        // Unlike loadItem, a type already in flight is just skipped here, with no queue change.
        final boolean isLoading = loader.isLoading(positionType);
        if (isLoading) {
            return;
        }
        // Passes null worker params, and PreLoadAdListener gets the loader, pool id and type for
        // the load's callbacks.
        AdWorker adWorker = new AdWorker(SdkEntry.getApplication(), loadAdRequest, null, new PreLoadAdListener(loader, adPoolId, positionType));
        StringDecoder.decode("");
        adWorker.loadFillHighEcpmPool(configItem, loader.lastRequestTime, loader.lastCacheTime);
        loader.addLoading(positionType);
    }

    private void fetchConfig(ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> listener) {
        lastRequestTime = System.currentTimeMillis();
        final HighEcpmPositionConfigBean pembCfgCache = AdConfigCache.getHighEcpmPositionConfig();
        // When the config is not expired, isConfigExpired has also proved the cached bean
        // non-null, so the else branch below can use it directly.
        if (isConfigExpired(pembCfgCache)) {
            AdPositionConfigController.getInstance(SdkEntry.getApplication()).loadHighEcpmConfig(new ICommonRequestListener<HighEcpmPositionConfigBean>() {

                @Override
                public void onSuccess(HighEcpmPositionConfigBean object) {
                    lastFetchTime = System.currentTimeMillis();
                    lastCacheTime = System.currentTimeMillis();
                    AdPoolConfigManager.getInstance().updateConfig(object);
                    final List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> configItems = mergeConfigItems(object);
                    listener.onSuccess(configItems);
                    AdConfigCache.saveHighEcpmConfig(object);
                }

                @Override
                public void onFail(String code) {
                    // A failed fetch leaves lastFetchTime unchanged, so the next call still finds
                    // the config expired and tries the network again.
                    lastCacheTime = System.currentTimeMillis();
                    ResultErrorBean resultErrorBean = new ResultErrorBean();
                    resultErrorBean.errorType = StringDecoder.decode("");
                    resultErrorBean.resultInfo = code;
                    StatisticsReporter.reportJsonBean(resultErrorBean);
                    if (pembCfgCache != null) {
                        AdPoolConfigManager.getInstance().updateConfig(pembCfgCache);
                        final List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> configItems = mergeConfigItems(pembCfgCache);
                        listener.onSuccess(configItems);
                    } else {
                        listener.onFail(code);
                    }
                }
            });
        } else {
            lastCacheTime = System.currentTimeMillis();
            AdPoolConfigManager.getInstance().updateConfig(pembCfgCache);
            final List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> configItems = mergeConfigItems(pembCfgCache);
            listener.onSuccess(configItems);
        }
    }

    /**
     * 合并配置
     */
    private List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> mergeConfigItems(final HighEcpmPositionConfigBean config) {
        // Always returns a new list, empty when both pool lists are null or empty; success items
        // come first, so they load before error items.
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> configItems = new ArrayList<>();
        final List<HighEcpmPositionConfigBean.SuccessPositionConfigItem> successPoolConfigs = config.successPoolConfigs;
        if (successPoolConfigs != null && !successPoolConfigs.isEmpty()) {
            configItems.addAll(successPoolConfigs);
        }
        final List<HighEcpmPositionConfigBean.ErrorPositionConfigItem> errorPoolConfigs = config.errorPoolConfigs;
        if (errorPoolConfigs != null && !errorPoolConfigs.isEmpty()) {
            configItems.addAll(errorPoolConfigs);
        }
        return configItems;
    }

    public boolean shouldLoadForPool(String poolId, PositionConfigBean configBean) {
        final GlobalConfigBean config = AdConfigCache.getGlobalConfig();
        // With no bean or no high-pool list in the global config, every pool is allowed to load.
        if (configBean == null || config == null || config.highPoolConfigList == null || config.highPoolConfigList.size() == 0) {
            StringDecoder.decode("");
            return true;
        }
        // This block only reads the high-pool entries in debug builds and does not affect the
        // result.
        if (SdkEntry.isDebug()) {
            StringDecoder.decode("");
            for (GlobalConfigBean.BasePoolConfig basePoolConfig : config.highPoolConfigList) {
                StringDecoder.decode("");
                int adType = basePoolConfig.adType;
                StringDecoder.decode("");
                List<String> list = basePoolConfig.positionIds;
                if (list != null) {
                    for (String s : list) {
                        StringDecoder.decode("");
                    }
                }
                StringDecoder.decode("");
            }
        }
        final int adPositionType = configBean.getAdPositionType();
        // Only the first entry whose adType equals the bean's position type decides the result.
        for (GlobalConfigBean.BasePoolConfig basePoolConfig : config.highPoolConfigList) {
            if (adPositionType == basePoolConfig.adType) {
                List<String> list = basePoolConfig.positionIds;
                // An empty id list for the type puts no pool on its list, so loading is allowed.
                if (list == null || list.isEmpty()) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    return true;
                }
                // Listed ids are excluded: with positionIds ["a","b"], pool "a" returns false and
                // pool "c" returns true.
                final boolean notContain = !basePoolConfig.positionIds.contains(poolId);
                ErrorFormatter.log("", "", "");
                return notContain;
            }
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        return true;
    }

    /**
     * 配置是否过期或不存在
     */
    public boolean isConfigExpired(HighEcpmPositionConfigBean bean) {
        // Age of the last successful network fetch in milliseconds, not the age of the cached bean
        // itself.
        final long diff = System.currentTimeMillis() - lastFetchTime;
        // 12 小时
        return diff > 43200000L || bean == null;
    }

    /**
     * Read lock lets concurrent checks run while blocking the writers below.
     */
    private boolean isLoading(String poolId) {
        stateLock.readLock().lock();
        try {
            return loadingPoolIds.contains(poolId);
        } finally {
            stateLock.readLock().unlock();
        }
    }

    private void addLoading(String poolId) {
        stateLock.writeLock().lock();
        try {
            loadingPoolIds.add(poolId);
        } finally {
            stateLock.writeLock().unlock();
        }
    }

    /**
     * Static so the AdWorker callbacks can clear the flag through the loader they captured.
     */
    static void markLoadFinished(HighEcpmLoader loader, String positionType) {
        loader.stateLock.writeLock().lock();
        try {
            loader.loadingPoolIds.remove(positionType);
        } finally {
            loader.stateLock.writeLock().unlock();
        }
    }



    public void retryLoad(String posId, int retryCount) {
        // The scheduled flag is cleared before anything else so a later scheduleLoad can post a
        // new retry.
        scheduledPositions.remove(posId);
        if (((CachePool) AdCachePool.getCacheLogger()).isCached(posId)) {
            return;
        }
        // The posId is handed to loadPosition as a position type, so it must be a type string for
        // a config item to match.
        retryCounts.put(posId, retryCount + 1);
        loadPosition(posId);
    }

    static void scheduleLoad(HighEcpmLoader loader, String posId) {
        // Cached positions need no retry.
        final boolean isCached = ((CachePool) AdCachePool.getCacheLogger()).isCached(posId);
        if (isCached) {
            return;
        }
        if (loader.scheduledPositions.contains(posId)) {
            return;
        }
        if (!loader.retryCounts.containsKey(posId) || loader.retryCounts.get(posId) == null) {
            loader.retryCounts.put(posId, 0);
        }
        if (!loader.retryCounts.containsKey(posId) || loader.retryCounts.get(posId) == null) {
            loader.retryCounts.put(posId, 0);
        }
        // The delay uses this captured count, and the same value is passed on to retryLoad when
        // the delay ends.
        final int retryCount = loader.retryCounts.get(posId);
        // 延迟随重试次数按对数增长（毫秒）
        final int retryInterval = (int) ((Math.log((retryCount + 34) * 0.5615468709932208) * 71.45003445257866 - 179.9974132387273) * 1000.0);
        StringDecoder.decode("");
        StringDecoder.decode("");
        // Runs the retry on the UI thread after retryInterval milliseconds.
        ThreadUtils.runInUIThreadDelayed(() -> loader.retryLoad(posId, retryCount), retryInterval);
        // The flag is set after posting, which is safe here because the retry runs only after the
        // delay.
        loader.scheduledPositions.add(posId);
    }


}
