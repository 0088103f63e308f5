/*
 * Holds the ad-control settings that come from a global config, fetched from the server or read
 * back from cache, and keeps the product-to-position ID maps behind a read-write lock.
 * requestGlobalConfig passes the bean, or the cached one on failure, to applyConfig, which copies
 * its values into this singleton and posts a ConfigEvent. fetchAdProductIds and requestAdProductId
 * pull strategy data and record its time. shouldRequestAd is the polling point: each call can
 * start a refresh of either config after twelve hours, then decides whether the current request is
 * sampled for reporting.
 */
package com.xm.ark.adcore.ad.loader.config;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ResourceUtils;
import com.xm.ark.adcore.ad.controller.AdAutoStrategyManager;
import com.xm.ark.adcore.ad.controller.GlobalConfigManager;
import com.xm.ark.adcore.ad.data.AutoStrategyConfig;
import com.xm.ark.adcore.ad.loader.AdLoaderLimiter;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.core.AdSourceManager;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.greenrobot.eventbus.EventBus;

import com.quavafen.callshow.StringDecoder;
import unnamed.AdFrequencyManager;
import unnamed.AdSourceConfigHolder;
import unnamed.ConfigEvent;

/**
 * 广告控制
 */
public class AdConfigManager {
    /**
     * Filled by applyConfig from the frequency config; only read by isInWhiteList, so a null or
     * empty list means no position is whitelisted.
     */
    private List<String> adWhiteList;
    private boolean frequencyLimited;
    /**
     * winPrice and lossPrice stay null until applyConfig parses them; their getters then fall back
     * to 1.
     */
    private BigDecimal winPrice;
    private BigDecimal lossPrice;
    private String projectId;
    /**
     * Null means not loaded yet; getBidType retries the lookup on every call while it stays null.
     */
    private Integer bidType;
    /**
     * Once markConfigLoaded sets this, isAdEnabled returns true without looking at the cached
     * config.
     */
    private boolean configLoaded;

    /**
     * Positions listed here always pass shouldRequestAd, whatever sourceRequestRate is.
     */
    public List<String> sourceRequestMissPositions; // 上报
    /**
     * A percentage compared against a random number in shouldRequestAd; applyConfig resets it to
     * 100 when the bean or its rate is null.
     */
    public int sourceRequestRate = 100; //上报

    public int bidCacheLimit = 3;

    public static Double getAdRatio() {
        GlobalConfigBean globalConfigBean = AdConfigCache.getGlobalConfig();
        if (globalConfigBean != null && globalConfigBean.adFrequencyConfig != null) {
            return globalConfigBean.adFrequencyConfig.shareEcpm;
        }
        return null;
    }

    public static boolean isPreloadEnabled() {
        GlobalConfigBean globalConfigBean = AdConfigCache.getGlobalConfig();
        return globalConfigBean != null && globalConfigBean.adFrequencyConfig != null && globalConfigBean.adFrequencyConfig.shareStatus;
    }

    private static class InstanceHolder {
        private static final AdConfigManager INSTANCE = new AdConfigManager();
    }

    private AdConfigManager() {
        // Private constructor for singleton
    }

    public static AdConfigManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Guards both position maps; readers take the read lock, and the asset loader takes the write
     * lock.
     */
    final ReadWriteLock cacheLock = new ReentrantReadWriteLock();
    /**
     * When non-empty, this map is used instead of assetProductPositions for lookups.
     */
    final Map<String, String> remoteProductPositions = new HashMap<>(); // 远程的映射
    final Map<String, String> assetProductPositions = new HashMap<>(); // 本地的映射

    private void loadBidType() {
        AdSourceIDConfig config = AdSourceConfigHolder.getInstance().getConfig(StringDecoder.decode(""));
        if (config != null) {
            bidType = config.bidType;
        }
    }

    public BigDecimal getWinPrice() {
        if (winPrice == null) {
            winPrice = BigDecimal.valueOf(1);
        }
        return winPrice;
    }

    public BigDecimal getLossPrice() {
        if (lossPrice == null) {
            lossPrice = BigDecimal.valueOf(1);
        }
        return lossPrice;
    }

    /**
     * 标记配置已经加载完成
     */
    public void markConfigLoaded() {
        configLoaded = true;
    }

    private final AtomicBoolean configLoading = new AtomicBoolean(false);

    public boolean isConfigLoading() {
        return configLoading.get();
    }

    /**
     * Static, so a product ID is remembered across the whole process; only touched inside the
     * synchronized requestAdProductId.
     */
    private static final Set<String> requestedIds = new HashSet<>();
    /**
     * Ensures at most one strategy request is in flight at a time.
     */
    private final AtomicBoolean productIdLoading = new AtomicBoolean(false);

    /**
     * Keyed by adType; applyConfig only adds or overwrites entries, so a type left out of a later
     * config keeps its earlier entry.
     */
    private final Map<Integer, GlobalConfigBean.PositionAdTypeConfig> configsById = new HashMap<>();

    /**
     * These times come from elapsedRealtime. -1 means no request has finished, 0 means the last
     * one failed, and a positive value is the time of the last success.
     */
    private long globalConfigTime = -1;
    private long posConfigTime = -1;
    private final AtomicBoolean globalLoading = new AtomicBoolean(false);

    public void fetchAdProductIds() {
        // compareAndSet lets only one caller start the request; the flag is cleared in both
        // callbacks, so a new fetch can start afterwards.
        if (productIdLoading.compareAndSet(false, true)) {
            AdAutoStrategyManager.getInstance().requestStrategy(new ICommonRequestListener<AutoStrategyConfig>() {
                @Override
                public void onFail(String msg) {
                    productIdLoading.set(false);
                    // Zero makes shouldRequestAd call fetchAdProductIds again on its next call.
                    posConfigTime = 0;
                }

                @Override
                public void onSuccess(AutoStrategyConfig autoStrategyConfig) {
                    if (LogUtils.isLogEnable()) {
                        // formatIds is only run when logging is enabled.
                        autoStrategyConfig.formatIds();
                    }
                    productIdLoading.set(false);
                    AdConfigCache.saveAutoStrategies(autoStrategyConfig);
                    posConfigTime = SystemClock.elapsedRealtime();
                }
            });
        }
    }

    public boolean isGlobalLoading() {
        return globalLoading.get();
    }

    public boolean isInWhiteList(String positionId) {
        if (TextUtils.isEmpty(positionId)) {
            return false;
        }

        // A null or empty whitelist means no position matches.
        if (adWhiteList != null && adWhiteList.size() > 0) {
            boolean contains = adWhiteList.contains(positionId);
            return contains;
        }
        return false;
    }

    /**
     * 广告位标记：1 在白名单中
     */
    public int getPositionFlag(String positionId) {
        return isInWhiteList(positionId) ? 1 : 0;
    }

    public boolean isFrequencyLimited() {
        return frequencyLimited;
    }

    public boolean isAdEnabled() {
        if (configLoaded) {
            return true;
        }

        // Before markConfigLoaded, the cached bidCacheStatus decides; no cached config or no
        // frequency config gives false.
        GlobalConfigBean config = AdConfigCache.getGlobalConfig();
        boolean ret =
                config != null && config.adFrequencyConfig != null && config.adFrequencyConfig.bidCacheStatus;
        return ret;
    }

    public void loadProductIdMap() {
        // 加载一些数据
        AdSourceConfigHolder.refresh();

        // A non-empty cached map is copied straight in; otherwise the asset file is parsed on a
        // worker thread, so the map may still be empty when this method returns.
        Map<String, String> stringMap = AdConfigCache.getStringMap();
        if (stringMap == null || stringMap.isEmpty()) {
            CommonCachedExecutors.runInThread(() -> {
                String data = ResourceUtils.readAssets2String(StringDecoder.decode(""));
                List<AdProdID2PosAdIDBean> adProdID2PosAdIDBeans = null;
                if (data != null) {
                    try {
                        adProdID2PosAdIDBeans = JSON.parseArray(data, AdProdID2PosAdIDBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (adProdID2PosAdIDBeans != null) {
                        try {
                            cacheLock.writeLock().lock();
                            for (int i = 0; i < adProdID2PosAdIDBeans.size(); i++) {
                                AdProdID2PosAdIDBean posAdIDBean = adProdID2PosAdIDBeans.get(i);
                                // If productID appears twice, the later entry in the array wins.
                                assetProductPositions.put(posAdIDBean.productID, posAdIDBean.positionId);
                            }
                        } finally {
                            cacheLock.writeLock().unlock();
                        }
                    }
                }
            });
        } else {
            assetProductPositions.putAll(stringMap);
        }
        if (SdkEntry.getSceneParams().isEnableProductId()) {
            // Schedules CacheRequestTask on the UI thread 3000 ms later, but only when the scene
            // params enable product IDs.
            ThreadUtils.runInUIThreadDelayed(new CacheRequestTask(this), 3 * 1000);
        }
    }

    public boolean hasProductId(String productId) {
        try {
            cacheLock.readLock().lock();
            Map<String, String> ms = assetProductPositions;
            // Looks up the remote map if it has entries, else the asset map; hasProductId and
            // getMappedPositionId use the same rule.
            if (remoteProductPositions != null && !remoteProductPositions.isEmpty()) {
                ms = remoteProductPositions;
            }

            return ms != null && ms.containsKey(productId);
        } finally {
            cacheLock.readLock().unlock();
        }
    }

    public synchronized void requestAdProductId(String productId) {
        if (StringDecoder.decode("").equals(productId)) {
            return;
        }

        // The ID is only recorded after the loading, network and duplicate checks pass, so a call
        // skipped for those reasons can succeed later, while a recorded ID never triggers another
        // fetch.
        if (requestedIds.contains(productId)) {
            // 加载过了，不用加载了
            return;
        }

        if (productIdLoading.get()) {
            return;
        }

        if (!Machine.isNetworkOK(SdkEntry.getApplication())) {
            return;
        }

        requestedIds.add(productId);

        fetchAdProductIds();
    }

    public GlobalConfigBean.PositionAdTypeConfig getConfigById(int posAdTypeId) {
        if (configsById.containsKey(posAdTypeId)) {
            return configsById.get(posAdTypeId);
        }
        // Types missing from the loaded configs get PositionAdTypeConfig.createDefault().
        return GlobalConfigBean.PositionAdTypeConfig.createDefault();
    }

    public String getProjectId() {
        return projectId;
    }

    public int getBidType() {
        if (bidType == null) {
            loadBidType();
        }
        // Still null after the lookup, for example with no source config, so 1 is returned.
        if (bidType == null) {
            return 1;
        }
        return bidType;
    }

    /**
     * @param productId 产品 id，查找和它对应的广告位
     * @return 返回对应的广告位 id，找不到时返回 productId
     */
    public String getMappedPositionId(String productId) {
        try {
            cacheLock.readLock().lock();
            Map<String, String> ms = assetProductPositions;
            if (remoteProductPositions != null && !remoteProductPositions.isEmpty()) {
                ms = remoteProductPositions;
            }

            // An empty mapped value counts as no mapping. With a map of {"p1" → "", "p2" → "9"},
            // "p1" returns "p1" and "p2" returns "9".
            if (ms != null && ms.containsKey(productId)) {
                String id = ms.get(productId);
                if (!TextUtils.isEmpty(id)) {
                    return id;
                }
            }
            return productId;
        } finally {
            cacheLock.readLock().unlock();
        }
    }

    public void requestGlobalConfig() {
        globalLoading.set(true);

        GlobalConfigManager.getInstance(SdkEntry.getApplication()).requestGlobalConfig(new ICommonRequestListener<GlobalConfigBean>() {
            @Override
            public void onFail(String msg) {
                globalLoading.set(false);
                // On failure the cached config is applied instead; if nothing is cached,
                // applyConfig takes its null branch.
                GlobalConfigBean globalConfigBean = AdConfigCache.getGlobalConfig();
                applyConfig(globalConfigBean);
                // Unlike posConfigTime, a value of 0 here only triggers another request in
                // shouldRequestAd once elapsedRealtime is over twelve hours.
                globalConfigTime = 0;
            }

            @Override
            public void onSuccess(GlobalConfigBean globalConfigBean) {
                // configLoading is set only on success and never cleared in this class.
                configLoading.set(true);
                globalLoading.set(false);
                applyConfig(globalConfigBean);
                AdConfigCache.saveGlobalConfig(globalConfigBean);
                globalConfigTime = SystemClock.elapsedRealtime();

                // 频次控制集成
                if (globalConfigBean.adFrequencyConfig != null) {
                    int time = globalConfigBean.adFrequencyConfig.freqTime;
                    int adNum = globalConfigBean.adFrequencyConfig.freqAdIdCeiling;
                    int skipRate = globalConfigBean.adFrequencyConfig.fillSkipRate;
                    ArrayList<String> skipAudience = globalConfigBean.adFrequencyConfig.fillAudience;
                    AdFrequencyManager.getInstance().setConfig(time, adNum, skipRate, skipAudience);
                }
            }
        });
    }

    /**
     * Static, and writes every value into the singleton, so it behaves the same whichever callback
     * calls it.
     */
    private static void applyConfig(GlobalConfigBean globalConfigBean) {
        if (globalConfigBean != null) {
            getInstance().sourceRequestMissPositions = globalConfigBean.sourceRequestUploadMissPosition;
            getInstance().sourceRequestRate = globalConfigBean.sourceRequestRate != null ? globalConfigBean.sourceRequestRate : 100;
            if (globalConfigBean.adFrequencyConfig != null) {
                getInstance().adWhiteList = globalConfigBean.adFrequencyConfig.unusedSharePoolPositionList;
                getInstance().frequencyLimited = globalConfigBean.adFrequencyConfig.clientBid;
            }
            // Both prices are parsed in one try; if lossPrice fails to parse, winPrice has already
            // been updated and lossPrice keeps its earlier value.
            try {
                getInstance().winPrice = new BigDecimal(globalConfigBean.winPrice);
                getInstance().lossPrice = new BigDecimal(globalConfigBean.lossPrice);
            } catch (Exception e) {
            }

            String appSourceConfig = globalConfigBean.appSourceConfig;
            getInstance().projectId = globalConfigBean.projectId;
            // A new source config is saved and the holder reset before the sources and bid type
            // are reloaded, so those reloads read the new JSON.
            if (!TextUtils.isEmpty(appSourceConfig)) {
                AdConfigCache.saveAdSourceIdConfigJson(appSourceConfig);
                AdSourceConfigHolder.reset();
                try {
                    AdSourceManager.requireInstance().loadConfiguredSources();
                    AdConfigManager.getInstance().loadBidType();
                } catch (Exception e) {
                }
            }

            List<GlobalConfigBean.PositionAdTypeConfig> configs = globalConfigBean.configs;
            if (configs != null && !configs.isEmpty()) {
                for (GlobalConfigBean.PositionAdTypeConfig config : globalConfigBean.configs) {
                    getInstance().configsById.put(config.adType, config);
                }
            }
            AdLoaderLimiter.updateConfig(globalConfigBean);
            getInstance().bidCacheLimit = globalConfigBean.bidCacheLimit;
        } else {
            getInstance().sourceRequestMissPositions = new ArrayList<>();
            getInstance().sourceRequestRate = 100;
        }
        
        // Posted in both branches, so listeners also get an event with a null config.
        EventBus.getDefault().post(new ConfigEvent(globalConfigBean));
    }

    /**
     * 定时轮询
     */
    public boolean shouldRequestAd(String posId) {
        // 十二小时轮询
        if (globalConfigTime >= 0 && SystemClock.elapsedRealtime() - globalConfigTime > 43200000) {
            requestGlobalConfig();
        }

        // 0 (last fetch failed) retries on every call until a fetch succeeds; -1 (no fetch
        // finished yet) never triggers one here.
        if (posConfigTime == 0 || posConfigTime > 0 && SystemClock.elapsedRealtime() - posConfigTime > 43200000) {// 十二小时同步数据
            fetchAdProductIds();
        }

        if (sourceRequestMissPositions != null && sourceRequestMissPositions.contains(posId)) {
            return true;
        }

        // nextInt(99) gives 0 to 98. With a rate of 30, the 30 values 0 to 29 return true, a rate
        // of 0 never passes, and 99 or more always passes.
        int percent = new Random().nextInt(99);
        System.out.println(percent);
        if (percent < sourceRequestRate) {
            return true;
        }
        return false;
    }
}
