/*
 * Manages filling the bottom ad pool. updateConfig stores a pool config whose success items set a
 * minimum cached count per position type. refillPool copies the config's items into a new list,
 * and fillPoolFromList works through that list one item at a time: it skips types that are full or
 * already have enough requests out, and starts an AdWorker load for the first type that needs ads.
 * Per-type request counts are kept in requestCounts under a read-write lock. The loading flag
 * marks a running cycle; when the list runs out, a delayed requestPoolConfig retry may be
 * scheduled, guarded by refreshPending and capped by maxRetryCount.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.BottomAdPoolConfig;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.cache.AdCachePool;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.cache.AdLoaderCache;
import com.xm.ark.adcore.ad.loader.cache.CacheBootstrap;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.adcore.core.bean.BottomAdPoolItemHolder;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告池配置管理类
 * 负责管理广告池配置的缓存、更新和填充逻辑
 */
public class AdPoolConfigManager {
    private static final String logTag = StringDecoder.decode("");
    /**
     * Created eagerly when the class loads; with the private constructor, getInstance is the only
     * way to reach it.
     */
    private static final AdPoolConfigManager instance = new AdPoolConfigManager();

    // 广告池配置项
    private BottomAdPoolConfig poolConfig;
    // 刷新任务是否正在等待执行
    private boolean refreshPending = false;
    // 连续重试次数计数器
    private final AtomicInteger failureCount = new AtomicInteger(0);
    // 读写锁，用于保护计数字典的线程安全
    private final ReadWriteLock cacheLock = new ReentrantReadWriteLock();
    // 广告位类型集合
    private final Set<Integer> positionTypes = new HashSet<>();
    // 最大重试次数
    private int maxRetryCount = 2;
    // 请求次数统计字典
    private final Map<String, Integer> requestCounts = new HashMap<>();
    // 是否正在填充广告池
    private final AtomicBoolean loading = new AtomicBoolean(false);

    private AdPoolConfigManager() {
        // 私有构造函数，防止外部实例化
    }

    /**
     * 将广告位的请求计数减一，最小为0
     */
    static void decrementRequestCount(AdPoolConfigManager manager, String positionType) {
        // A write lock is taken because this is a read-modify-write on the shared map. The key
        // should already hold a count, since fillPoolFromList puts one before each load it starts;
        // the floor of 0 keeps an extra decrement from going negative, so 0 - 1 stays 0.
        manager.cacheLock.writeLock().lock();
        try {
            int count = manager.requestCounts.get(positionType).intValue() - 1;
            manager.requestCounts.put(positionType, Math.max(0, count));
        } finally {
            manager.cacheLock.writeLock().unlock();
        }
    }

    /**
     * 获取单例实例
     */
    public static AdPoolConfigManager getInstance() {
        return instance;
    }

    /**
     * 从配置列表中填充广告池
     * @param configList 广告池配置列表
     */
    final void fillPoolFromList(List<BottomAdPoolConfig.BottomAdPoolConfigItem> configList) {
        // An empty list ends the cycle. Clearing loading lets refillPool run again; the success
        // position types then decide between scheduling a retry and resetting the failure counter.
        if (configList == null || configList.isEmpty()) {
            // 循环调用结束，将请求状态设置为false
            loading.set(false);
            StringDecoder.decode("");
            StringDecoder.decode("");

            // 检查是否包含可填充的广告位类型
            boolean shouldRetry = false;
            // Only types from success items are in positionTypes, so error-pool types never
            // trigger a retry; the loop does not stop at the first hit, but the result is the
            // same.
            for (Integer positionType : positionTypes) {
                if (needsFill(positionType)) {
                    shouldRetry = true;
                }
            }

            if (shouldRetry) {
                // 刷新次数计数器自增，并检查是否达到重试上限
                int currentFailureCount = failureCount.incrementAndGet();
                // With the default maxRetryCount of 2, the first shortfall schedules one retry and
                // the second resets the counter and stops. If updateConfig saw a minimum of 3, the
                // cap is 5, giving four delayed retries (counts 1 to 4) before count 5 resets it.
                if (currentFailureCount >= maxRetryCount) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // 重置计数器
                    failureCount.set(0);
                } else {
                    // Set before scheduling, so refillPool returns early until the delayed task
                    // clears it and calls requestPoolConfig 30 seconds later on the UI thread.
                    refreshPending = true;

                    // 安排延迟刷新
                    ThreadUtils.runInUIThreadDelayed(() -> {
                        // 重置刷新标志
                        refreshPending = false;
                        StringDecoder.decode("");
                        requestPoolConfig();
                    }, 30000L);

                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
            } else {
                StringDecoder.decode("");
                // Every success type has enough cached loaders, so the failure streak is cleared.
                failureCount.set(0);
            }
            return;
        }

        // Stays true across all items handled in this cycle; only the empty-list branch above sets
        // it back to false.
        loading.set(true);

        // 获取列表中第一项
        BottomAdPoolConfig.BottomAdPoolConfigItem item = configList.get(0);
        int adPositionType = item.getAdPositionType();
        String adPoolId = item.getAdPoolId();
        StringDecoder.decode("");
        StringDecoder.decode("");
        String posTypeStr = String.valueOf(adPositionType);

        // 检查该广告位是否需要填充
        boolean shouldFill = needsFill(adPositionType);
        boolean countReached = false;
        if (shouldFill) {
            // 检查已发起的请求数是否已达到最小缓存数
            cacheLock.readLock().lock();
            try {
                Integer count = requestCounts.get(posTypeStr);
                // Counts requests already started for this type, not loaded ads: with a minimum of
                // 2 and two requests out, the type is skipped even if the cache is still empty.
                countReached = (count != null ? count : 0) >= getMinCacheCount(adPositionType);
            } finally {
                cacheLock.readLock().unlock();
            }
        }

        // Skipped items are removed and the method recurses, so each skipped item adds one stack
        // frame until a load starts or the list empties.
        if (!shouldFill || countReached) {
            StringDecoder.decode(!shouldFill ? "" : "");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");

            // 移除当前项并递归处理下一项
            configList.remove(item);
            fillPoolFromList(configList);
        } else {
            // 更新请求计数
            cacheLock.writeLock().lock();
            try {
                Integer count = requestCounts.get(posTypeStr);
                // Counted before the load starts, so a later pass over the same type already sees
                // it; decrementRequestCount lowers it again with a floor of 0.
                requestCounts.put(posTypeStr, (count == null ? 0 : count) + 1);
            } finally {
                cacheLock.writeLock().unlock();
            }

            // 创建源请求和监听器
            SceneAdRequest adRequest = new SceneAdRequest(adPoolId);
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            // The listener receives this manager, the type key, the pool id and the same list
            // object, from which the current item is removed right after; this method does not go
            // on to the next item after starting a load.
            AdLoadResultListener loadResultListener = new AdLoadResultListener(
                    this, posTypeStr, adPoolId, adPositionType, configList);

            // 创建并初始化广告工作器
            AdWorker adWorker = new AdWorker(SdkEntry.getApplication(), adRequest,
                    adWorkerParams, loadResultListener);

            // 创建广告池配置
            BottomAdPoolItemHolder itemHolder = new BottomAdPoolItemHolder(item);

            // 加载广告池
            adWorker.loadFillBottomAdPool(itemHolder);

            // 移除当前项
            configList.remove(item);
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
    }

    /**
     * 检查广告位是否需要填充
     * @param adPositionType 广告位类型
     * @return 是否需要填充
     */
    private boolean needsFill(int adPositionType) {
        // Reads how many loaders are cached under the type's string key, with false as the second
        // argument, and compares that with getMinCacheCount. A type mapped to 0 there never needs
        // filling unless countLoaders returns a negative count.
        AdCachePool cachePool = (AdCachePool) AdCachePool.getPoolHelper();
        String positionType = String.valueOf(adPositionType);
        AdLoaderCache loaderCache = (AdLoaderCache) cachePool;
        int cachedCount = loaderCache.countLoaders(positionType, false);
        boolean needsFill = cachedCount < getMinCacheCount(adPositionType);
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        return needsFill;
    }

    /**
     * 判断一个渠道是否允许发起请求
     */
    public boolean isSourceAllowed(String sourceId, PositionConfigBean positionConfigBean) {
        // Any missing piece of config (the position bean, the global config or its base pool list)
        // means no restriction, so the source is allowed.
        GlobalConfigBean globalConfigBean = AdConfigCache.getGlobalConfig();

        if (positionConfigBean == null || globalConfigBean == null ||
                globalConfigBean.basePoolConfigList == null || globalConfigBean.basePoolConfigList.size() == 0) {
            StringDecoder.decode("");
            return true;
        }

        // This branch only walks the lists and calls the decoder; it changes no state and does not
        // affect the result.
        if (SdkEntry.isDebug()) {
            StringDecoder.decode("");
            for (GlobalConfigBean.BasePoolConfig basePoolConfig : globalConfigBean.basePoolConfigList) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                List<String> positionIds = basePoolConfig.positionIds;
                if (positionIds != null) {
                    for (String positionId : positionIds) {
                        StringDecoder.decode("");
                    }
                }
                StringDecoder.decode("");
            }
        }

        int positionConfigType = positionConfigBean.getAdPositionType();

        // The first base pool entry whose adType equals the position's type decides the answer,
        // and later entries with the same type are ignored. Example: an entry with adType 3 and
        // ids [a, b] blocks source a for a type-3 position and allows source c.
        for (GlobalConfigBean.BasePoolConfig basePoolConfig : globalConfigBean.basePoolConfigList) {
            boolean isSameAdType = positionConfigType == basePoolConfig.adType;

            if (isSameAdType) {
                List<String> positionIds = basePoolConfig.positionIds;
                // A missing or empty id list for the matching type blocks no source.
                if (positionIds == null || positionIds.isEmpty()) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    return true;
                }
                // 配置中列出的渠道不允许发起请求
                boolean allowed = !basePoolConfig.positionIds.contains(sourceId);
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                return allowed;
            }
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        // No entry matches the position type, so nothing blocks the source.
        return true;
    }

    /**
     * 获取广告位类型的最小缓存数量
     * @param adPositionType 广告位类型
     * @return 最小缓存数量
     */
    private int getMinCacheCount(int adPositionType) {
        // 在正常池子配置中查找
        if (poolConfig != null && poolConfig.successPoolConfigs != null) {
            // Success items are searched first, so a type found in both lists gets the success
            // item's minCacheAdCount; within a list the first matching item wins.
            for (BottomAdPoolConfig.SuccessPositionConfigItem configItem : poolConfig.successPoolConfigs) {
                if (adPositionType == configItem.getAdPositionType()) {
                    int result = configItem.minCacheAdCount;
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    return result;
                }
            }
        }

        // 在错误池子配置中查找
        if (poolConfig != null && poolConfig.errorPoolConfigs != null) {
            // A type found only among error items gets a minimum of 0, which needsFill treats as
            // already full, the same as an unknown type below.
            for (BottomAdPoolConfig.ErrorPositionConfigItem configItem : poolConfig.errorPoolConfigs) {
                if (adPositionType == configItem.getAdPositionType()) {
                    StringDecoder.decode("");
                    configItem.getAdPoolId();
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    return 0;
                }
            }
        }

        StringDecoder.decode("");
        StringDecoder.decode("");
        return 0;
    }

    /**
     * 更新广告池配置
     * @param highEcpmPositionConfigBean 新的广告池配置
     */
    public void updateConfig(HighEcpmPositionConfigBean highEcpmPositionConfigBean) {
        // A null bean leaves the current config, position types and retry cap unchanged.
        if (highEcpmPositionConfigBean == null) {
            return;
        }

        // 创建新配置
        this.poolConfig = new BottomAdPoolConfig(
                highEcpmPositionConfigBean.basePoolConfigs,
                highEcpmPositionConfigBean.errorBasePoolConfigs
        );

        StringDecoder.decode("");

        // 更新位置类型集合并计算最大重试次数
        List<BottomAdPoolConfig.SuccessPositionConfigItem> successConfigList = poolConfig.successPoolConfigs;
        // Rebuilt from success items only, so error items never take part in the retry check in
        // fillPoolFromList.
        positionTypes.clear();

        if (successConfigList != null) {
            for (BottomAdPoolConfig.SuccessPositionConfigItem configItem : successConfigList) {
                int pType = configItem.getAdPositionType();
                positionTypes.add(pType);
                StringDecoder.decode("");
            }
        }

        // 计算最大重试次数
        for (Integer positionType : positionTypes) {
            // The cap is each minimum plus 2, and it only grows: it starts at 2 and is never
            // lowered when a later config has smaller minimums. Example: minimums 1 and 4 give 3
            // and 6, so maxRetryCount becomes 6.
            int minCacheCount = getMinCacheCount(positionType);
            int retryCount = minCacheCount + 2;
            maxRetryCount = Math.max(maxRetryCount, retryCount);
        }
    }

    /**
     * 请求广告池配置
     */
    public void requestPoolConfig() {
        // 获取广告位配置
        HighEcpmPositionConfigBean highEcpmConfig = AdConfigCache.getHighEcpmPositionConfig();
        // 检查是否过期
        boolean expired = HighEcpmLoader.getInstance().isConfigExpired(highEcpmConfig);

        // An expired config is requested again first. refillPool runs on both success and failure,
        // so a failed request still refills using the config already held.
        if (expired) {
            StringDecoder.decode("");
            // 请求新的配置
            HighEcpmLoader.getInstance().requestConfig(new ICommonRequestListener() {
                @Override
                public void onFail(String msg) {
                    // 更新广告池
                    refillPool();
                }

                @Override
                public void onSuccess(Object response) {
                    // 更新广告池
                    refillPool();
                }
            });
        } else {
            // 直接更新广告池
            refillPool();
        }
    }

    /**
     * 重新填充广告池
     */
    public void refillPool() {
        // 仅在已加载广告池配置时才执行
        if (poolConfig == null) {
            StringDecoder.decode("");
            return;
        }

        // 如果循环调用还在进行中，则跳过
        if (loading.get()) {
            StringDecoder.decode("");
            return;
        }

        // 如果已经有待处理的刷新，则跳过
        if (refreshPending) {
            StringDecoder.decode("");
            return;
        }

        // 创建配置列表
        List<BottomAdPoolConfig.BottomAdPoolConfigItem> configList = new LinkedList<>();

        // Success items go in before error items, so they are handled first in each cycle. A new
        // list is built each time because fillPoolFromList removes entries from it, which leaves
        // the config's own lists as they are.
        if (poolConfig.successPoolConfigs != null && !poolConfig.successPoolConfigs.isEmpty()) {
            configList.addAll(poolConfig.successPoolConfigs);
        }

        if (poolConfig.errorPoolConfigs != null && !poolConfig.errorPoolConfigs.isEmpty()) {
            configList.addAll(poolConfig.errorPoolConfigs);
        }

        if (!configList.isEmpty()) {
            fillPoolFromList(configList);
        } else {
            StringDecoder.decode("");
        }
    }
}
