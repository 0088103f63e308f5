/*
 * Stores and reads ad configuration and per-day show counters as JSON strings in key-value stores
 * from AdDisplayGate.getMMKV, using fastjson to turn beans into text and back. Most getters read
 * one key and parse it. On a parse error they report an AdPosStatisticsBean holding the raw JSON
 * through StatisticsReporter, then return null or false. The three show-count getters instead
 * return a new cache with the current time and empty maps, so callers always get an object they
 * can change. Callers are expected to fetch a count cache, change its maps and hand it back to the
 * matching save method. Auto strategies are also held in memoryCache, which is checked before
 * storage, and the over-limit source set is never written to storage.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.xm.ark.adcore.ad.data.AutoStrategyConfig;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdSourceIDConfig;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.statistics.bean.AdPosStatisticsBean;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.quavafen.callshow.StringDecoder;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AdDisplayGate;
import unnamed.RsaDecryptor;
import unnamed.StatisticsReporter;

/**
 * @description: 广告源id配置缓存
 */
public class AdConfigCache {
    public static final String TAG = StringDecoder.decode("");
    public static final String defaultKey = StringDecoder.decode("");

    /**
     * Store name for position configs, where each entry is keyed directly by the ad position id
     * rather than by a fixed key.
     */
    private static final transient String positionConfigStore = StringDecoder.decode("");
    /**
     * Shared store name used by most keys here; the string map and the auto strategy entries live
     * in their own stores.
     */
    public static final String cacheStoreName = StringDecoder.decode("");
    private static final String globalConfigKey = StringDecoder.decode("");
    private static final String globalConfigCacheKey = StringDecoder.decode("");
    /**
     * Serves both as the store name and as the key inside that store.
     */
    private static final String stringMapKey = StringDecoder.decode("");
    private static final String adSourceIdConfigKey = StringDecoder.decode("");
    private static final String highEcpmPositionConfigKey = StringDecoder.decode("");
    /**
     * Public key names for the three JSON show-count caches, each kept in cacheStoreName.
     */
    public static final String positionShowCountKey = StringDecoder.decode("");
    public static final String typeShowCountKey = StringDecoder.decode("");
    public static final String sourceShowCountKey = StringDecoder.decode("");
    /**
     * Separate store for auto strategies; the key below is also the memoryCache key.
     */
    private static final String autoStrategyStore = StringDecoder.decode("");
    private static final String autoStrategyCacheKey = StringDecoder.decode("");

    /**
     * 当天显示次数超上限广告源
     */
    private static final Set<String> shownSourceSet = new HashSet<>();

    /**
     * 内存缓存，作为缓存套缓存，减少MMKV读取
     */
    private static final Map<String, Object> memoryCache = new ConcurrentHashMap<>();

    /**
     * platform ---> source id config
     */
    public static Map<String, AdSourceIDConfig> getAdSourceIdConfigs() {
        // A new map is built on every call, so callers may change it freely; a missing entry, bad
        // JSON or any exception gives an empty map, never null, and nothing is reported.
        Map<String, AdSourceIDConfig> adSourceIdConfigMap = new HashMap<>();
        try {
            String json = AdDisplayGate.getMMKV(cacheStoreName).decodeString(adSourceIdConfigKey);
            List<AdSourceIDConfig> configs = JSON.parseArray(json, AdSourceIDConfig.class);
            if (configs != null) {
                for (AdSourceIDConfig config : configs) {
                    // Entries with a null platform are skipped, and keys are upper-cased, so
                    // lookups must use upper-case names; with platforms "abc" then "ABC", the
                    // second config replaces the first under "ABC".
                    String key = config.platform;
                    if (key != null) {
                        adSourceIdConfigMap.put(key.toUpperCase(), config);
                    }
                }
            }
        } catch (Exception e) {
        }
        return adSourceIdConfigMap;
    }

    /**
     * 获取广告位配置
     *
     * @param adPosId 广告位id
     */
    public static PositionConfigBean getPositionConfig(String adPosId) {
        String json = null;
        PositionConfigBean config = null;
        try {
            // A missing key returns null at once with no report, so only stored JSON that fails to
            // parse reaches the catch block.
            json = AdDisplayGate.getMMKV(positionConfigStore).decodeString(adPosId, null);
            if (json == null) {
                return null;
            }
            config = JSON.parseObject(json, PositionConfigBean.class);
        } catch (Exception e) {
            // The report carries the position id and raw JSON; config stays null, so the method
            // returns null after this.
            AdPosStatisticsBean adPosStatisticsBean = new AdPosStatisticsBean();
            adPosStatisticsBean.adposId = adPosId;
            adPosStatisticsBean.resultInfo = json;
            adPosStatisticsBean.errorType = StringDecoder.decode("");
            StatisticsReporter.reportJsonBean(adPosStatisticsBean);
        }
        if (config != null) {
            // Flags the bean as coming from local storage before it is handed back.
            config.setConfigFromCache(true);
        }
        return config;
    }

    /**
     * 获取高ecpm广告位配置
     */
    public static HighEcpmPositionConfigBean getHighEcpmPositionConfig() {
        String json = null;
        HighEcpmPositionConfigBean config = null;
        try {
            // There is no explicit null check here; fastjson returns null for null text, so a
            // missing entry gives null without a report.
            json = AdDisplayGate.getMMKV(cacheStoreName).decodeString(highEcpmPositionConfigKey, null);
            config = JSON.parseObject(json, HighEcpmPositionConfigBean.class);
        } catch (Exception e) {
            AdPosStatisticsBean adPosStatisticsBean = new AdPosStatisticsBean();
            adPosStatisticsBean.resultInfo = json;
            adPosStatisticsBean.errorType = StringDecoder.decode("");
            StatisticsReporter.reportJsonBean(adPosStatisticsBean);
        }
        return config;
    }

    /**
     * 获取当日-总展示次数
     */
    public static TypeShowCountCache getTypeShowCountCache() {
        TypeShowCountCache showCountCache = null;
        String json = null;
        try {
            json = AdDisplayGate.getMMKV(cacheStoreName).decodeString(typeShowCountKey);
            showCountCache = JSON.parseObject(json, TypeShowCountCache.class);
        } catch (Exception e) {
            AdPosStatisticsBean adPosStatisticsBean = new AdPosStatisticsBean();
            adPosStatisticsBean.resultInfo = json;
            adPosStatisticsBean.errorType = StringDecoder.decode("");
            StatisticsReporter.reportJsonBean(adPosStatisticsBean);
        }
        // Covers both nothing stored and a parse failure; the new cache is only written once
        // saveTypeShowCountCache is called with it.
        if (showCountCache == null) {
            showCountCache = new TypeShowCountCache();
            showCountCache.creationTime = System.currentTimeMillis();
            showCountCache.todayTypeShowCountMap = new ConcurrentHashMap<>();
            showCountCache.todayTypeShowCountMapExcludeBingomobi = new ConcurrentHashMap<>();
            showCountCache.totalTypeShowCountMap = new ConcurrentHashMap<>();
        }
        // Stored JSON may lack any of the three maps, so each is filled separately; past this
        // point all three are non-null.
        if (showCountCache.todayTypeShowCountMap == null) {
            showCountCache.todayTypeShowCountMap = new ConcurrentHashMap<>();
        }
        if (showCountCache.totalTypeShowCountMap == null) {
            showCountCache.totalTypeShowCountMap = new ConcurrentHashMap<>();
        }
        if (showCountCache.todayTypeShowCountMapExcludeBingomobi == null) {
            showCountCache.todayTypeShowCountMapExcludeBingomobi = new ConcurrentHashMap<>();
        }
        return showCountCache;
    }

    /**
     * 保存当日-总展示次数
     */
    public static void saveTypeShowCountCache(TypeShowCountCache showCountCache) {
        try {
            // Replaces the whole stored cache with this object's JSON; write errors are swallowed
            // with no report.
            AdDisplayGate.getMMKV(cacheStoreName).encode(typeShowCountKey, JSON.toJSONString(showCountCache));
        } catch (Exception e) {
        }
    }

    /**
     * 获取当日-广告源展示次数
     */
    public static SourceShowCountCache getSourceShowCountCache() {
        SourceShowCountCache showCountIntegerHashMap = null;
        String json = null;
        try {
            json = AdDisplayGate.getMMKV(cacheStoreName).decodeString(sourceShowCountKey);
            showCountIntegerHashMap = JSON.parseObject(json, SourceShowCountCache.class);
        } catch (Exception e) {
            AdPosStatisticsBean adPosStatisticsBean = new AdPosStatisticsBean();
            adPosStatisticsBean.resultInfo = json;
            adPosStatisticsBean.errorType = StringDecoder.decode("");
            StatisticsReporter.reportJsonBean(adPosStatisticsBean);
        }
        // Same fallback as the type counts: a fresh cache stamped with the current time, not yet
        // saved.
        if (showCountIntegerHashMap == null) {
            showCountIntegerHashMap = new SourceShowCountCache();
            showCountIntegerHashMap.creationTime = System.currentTimeMillis();
            showCountIntegerHashMap.todaySourcesShowCountMap = new ConcurrentHashMap<>();
        }
        // Fills the map when the stored JSON lacks it, so callers can put counts without a null
        // check.
        if (showCountIntegerHashMap.todaySourcesShowCountMap == null) {
            showCountIntegerHashMap.todaySourcesShowCountMap = new ConcurrentHashMap<>();
        }
        return showCountIntegerHashMap;
    }

    /**
     * 保存当日-广告源展示次数
     */
    public static void saveSourceShowCountCache(SourceShowCountCache showCountCache) {
        try {
            // Overwrites the stored source counts in one write; failures are silently ignored.
            AdDisplayGate.getMMKV(cacheStoreName).encode(sourceShowCountKey, JSON.toJSONString(showCountCache));
        } catch (Exception e) {
        }
    }

    /**
     * 获取当日-广告位展示次数Map
     */
    @NonNull
    public static PositionShowCountCache getPositionShowCountCache() {

        PositionShowCountCache showCountCache = null;
        String json = null;
        try {
            json = AdDisplayGate.getMMKV(cacheStoreName).decodeString(positionShowCountKey);
            // Empty or missing JSON skips parsing, so only non-empty but malformed text is
            // reported.
            if (!TextUtils.isEmpty(json)) {
                showCountCache = JSON.parseObject(json, PositionShowCountCache.class);
            }
        } catch (Exception e) {
            AdPosStatisticsBean adPosStatisticsBean = new AdPosStatisticsBean();
            adPosStatisticsBean.resultInfo = json;
            adPosStatisticsBean.errorType = StringDecoder.decode("");
            StatisticsReporter.reportJsonBean(adPosStatisticsBean);
        }
        // This fallback and the map check below are what let the method keep its @NonNull promise.
        if (showCountCache == null) {
            showCountCache = new PositionShowCountCache();
            showCountCache.creationTime = System.currentTimeMillis();
            showCountCache.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
        }
        if (showCountCache.adPositionCurrentShowCountMap == null) {
            showCountCache.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
        }
        return showCountCache;
    }

    /**
     * 保存当日-广告位展示次数
     */
    public static void savePositionShowCountCache(PositionShowCountCache showCountCache) {
        try {
            // Writes the whole position count cache; an exception leaves nothing reported.
            AdDisplayGate.getMMKV(cacheStoreName).encode(positionShowCountKey, JSON.toJSONString(showCountCache));
        } catch (Exception e) {
        }
    }

    /**
     * 保存广告源配置
     */
    public static void saveAdSourceIdConfigJson(String adSourceIdConfigJson) {
        // Empty input is ignored, so an empty value never replaces the stored list.
        if (TextUtils.isEmpty(adSourceIdConfigJson)) {
            return;
        }
        try {
            // The argument goes through RsaDecryptor.decrypt before storing, so
            // getAdSourceIdConfigs parses the decrypted text rather than the string as passed in.
            AdDisplayGate.getMMKV(cacheStoreName).encode(adSourceIdConfigKey, RsaDecryptor.decrypt(adSourceIdConfigJson));
        } catch (Exception e) {
        }
    }

    /**
     * 保存全局配置
     */
    public static void saveGlobalConfig(GlobalConfigBean adSourceIdConfig) {
        // A null bean or a null or empty configs list leaves the stored global config as it was.
        if (adSourceIdConfig == null || adSourceIdConfig.configs == null || adSourceIdConfig.configs.isEmpty()) {
            return;
        }
        try {
            // Writes the full bean under globalConfigKey; the GlobalConfigCache wrapper below goes
            // under its own key and is what isGlobalConfigExpired reads.
            AdDisplayGate.getMMKV(cacheStoreName).encode(globalConfigKey, JSON.toJSONString(adSourceIdConfig));
        } catch (Exception e) {
        }

        List<GlobalConfigBean.PositionAdTypeConfig> configs = adSourceIdConfig.configs;
        if (configs != null && !configs.isEmpty()) {
            // 配置不为空才缓存内容
            GlobalConfigCache target = new GlobalConfigCache(adSourceIdConfig);
            try {
                AdDisplayGate.getMMKV(cacheStoreName).encode(globalConfigCacheKey, JSON.toJSONString(target));
            } catch (Exception e) {
            }
        }
    }

    /**
     * 是否缓存了广告位配置
     */
    public static boolean hasPositionConfig(String adPosId) {
        // Checks only that the key exists; an entry whose JSON can no longer be parsed still
        // counts as present.
        return AdDisplayGate.getMMKV(positionConfigStore).containsKey(adPosId);
    }

    /**
     * 保存广告位配置
     */
    public static void savePositionConfig(String adPosId, PositionConfigBean config) {
        try {
            // Keyed by position id in the per-position store, the same key that getPositionConfig
            // and hasPositionConfig read.
            AdDisplayGate.getMMKV(positionConfigStore).encode(adPosId, JSON.toJSONString(config));
        } catch (Exception e) {
        }
    }

    /**
     * 保存自选策略
     */
    public static void saveAutoStrategies(AutoStrategyConfig autoStrategies) {
        // Only a non-empty strategy list is kept; the memory copy is set at once so
        // getAutoStrategies sees it straight away, while the storage write runs later on a worker
        // thread.
        if (autoStrategies != null && autoStrategies.getAutoStrategies() != null && !autoStrategies.getAutoStrategies().isEmpty()) {
            memoryCache.put(autoStrategyCacheKey, autoStrategies);
            ThreadUtils.runInGlobalWorkThread(() -> {
                try {
                    // A failure here is only printed; the memory copy stays in place for the rest
                    // of the process.
                    AdDisplayGate.getMMKV(autoStrategyStore).encode(autoStrategyCacheKey, JSON.toJSONString(autoStrategies));
                } catch (Exception e) {
                    e.printStackTrace();
                    StringDecoder.decode("");
                    String msg = StringDecoder.decode("") + e;
                }
            });
        }
    }

    /**
     * 检查是否自选策略
     */
    public static boolean hasAutoStrategies() {
        String json = null;
        try {
            // Reads storage, not memoryCache, so the result reflects a saveAutoStrategies call
            // only once its background write has run.
            json = AdDisplayGate.getMMKV(autoStrategyStore).decodeString(autoStrategyCacheKey, null);
            return !TextUtils.isEmpty(json);
        } catch (Exception e) {
            // A read or decode exception is reported and the method falls through to return false.
            AdPosStatisticsBean adPosStatisticsBean = new AdPosStatisticsBean();
            adPosStatisticsBean.resultInfo = json;
            adPosStatisticsBean.errorType = StringDecoder.decode("");
            StatisticsReporter.reportJsonBean(adPosStatisticsBean);
        }
        return false;
    }

    /**
     * 保存高ecpm广告位配置
     */
    public static void saveHighEcpmConfig(HighEcpmPositionConfigBean config) {
        try {
            AdDisplayGate.getMMKV(cacheStoreName).encode(highEcpmPositionConfigKey, JSON.toJSONString(config));
        } catch (Exception e) {
        }
    }

    /**
     * 记录当前哪个广告ID展示次数达当日上限
     */
    public static void recordShownSource(String source) {
        // Kept only in memory and never cleared here, so an entry lasts as long as the process.
        shownSourceSet.add(source);
    }

    /**
     * 返回广告ID是否达当日最大展示次数
     */
    public static boolean isSourceShown(String source) {
        // Matches exact strings only; no case folding is applied, unlike the platform keys in
        // getAdSourceIdConfigs.
        return shownSourceSet.contains(source);
    }

    /**
     * 获取全局配置
     */
    public static GlobalConfigBean getGlobalConfig() {
        String json = null;
        GlobalConfigBean globalConfigBean = null;
        try {
            json = AdDisplayGate.getMMKV(cacheStoreName).decodeString(globalConfigKey, null);
            // Gives null when nothing is stored, and also after a reported parse failure.
            globalConfigBean = JSON.parseObject(json, GlobalConfigBean.class);
        } catch (Exception e) {
            AdPosStatisticsBean adPosStatisticsBean = new AdPosStatisticsBean();
            adPosStatisticsBean.resultInfo = json;
            adPosStatisticsBean.errorType = StringDecoder.decode("");
            StatisticsReporter.reportJsonBean(adPosStatisticsBean);
        }
        return globalConfigBean;
    }

    /**
     * 返回自选策略
     */
    public static AutoStrategyConfig getAutoStrategies() {
        // 以内存为主，内存没有，再查本地存储
        Object targetObj = memoryCache.get(autoStrategyCacheKey);

        // A memory hit returns the same object each time, so changes a caller makes to it are seen
        // by later callers.
        if (targetObj instanceof AutoStrategyConfig) {
            return (AutoStrategyConfig) targetObj;
        }

        AutoStrategyConfig autoStrategyConfig = null;
        String json = null;
        try {
            // Only reached on a memory miss, such as the first call in a process before any save.
            json = AdDisplayGate.getMMKV(autoStrategyStore).decodeString(autoStrategyCacheKey, null);
            autoStrategyConfig = JSON.parseObject(json, AutoStrategyConfig.class);
        } catch (Exception e) {
            AdPosStatisticsBean adPosStatisticsBean = new AdPosStatisticsBean();
            adPosStatisticsBean.resultInfo = json;
            adPosStatisticsBean.errorType = StringDecoder.decode("");
            StatisticsReporter.reportJsonBean(adPosStatisticsBean);
        }
        // Only a successful parse is cached, so while nothing is stored every call reads storage
        // again.
        if (autoStrategyConfig != null) {
            // 缓存进内存
            memoryCache.put(autoStrategyCacheKey, autoStrategyConfig);
        }
        return autoStrategyConfig;
    }

    /**
     * 判断当前缓存的全局配置的本地缓存是否已经过期
     */
    public static boolean isGlobalConfigExpired() {
        GlobalConfigCache target = null;
        try {
            // Any exception is swallowed here; target stays null and the config is treated as
            // expired.
            String json = AdDisplayGate.getMMKV(cacheStoreName).decodeString(globalConfigCacheKey);
            target = JSON.parseObject(json, GlobalConfigCache.class);
        } catch (Exception e) {
        }
        // A missing entry, unparsable JSON or an exception all count as expired, which pushes
        // callers to refresh; otherwise GlobalConfigCache.isExpired decides.
        return target == null || target.isExpired();
    }

    /**
     * 保存String-String类型的Map
     */
    public static void saveStringMap(Map<String, String> stringMap) {
        try {
            // stringMapKey names both the store and the key inside it, matching getStringMap.
            AdDisplayGate.getMMKV(stringMapKey).encode(stringMapKey, JSON.toJSONString(stringMap));
        } catch (Exception e) {
        }
    }

    /**
     * 获取String-String类型的Map
     */
    public static Map<String, String> getStringMap() {
        String json = null;
        Map<String, String> stringMap = null;
        try {
            json = AdDisplayGate.getMMKV(stringMapKey).decodeString(stringMapKey, null);
            // The TypeReference keeps the HashMap<String, String> generic type so fastjson builds
            // that map type; null text gives a null map.
            stringMap = JSON.parseObject(json, new TypeReference<HashMap<String, String>>() {
            });
        } catch (Exception e) {
            AdPosStatisticsBean adPosStatisticsBean = new AdPosStatisticsBean();
            adPosStatisticsBean.resultInfo = json;
            adPosStatisticsBean.errorType = StringDecoder.decode("");
            StatisticsReporter.reportJsonBean(adPosStatisticsBean);
        }
        return stringMap;
    }

    /**
     * 广告位展示次数缓存
     */
    public static class PositionShowCountCache {
        /**
         * 创建日期
         */
        @JSONField(name = "creationTime")
        public long creationTime;
        /**
         * 广告位当前展示次数<广告位id,展示次数>
         */
        @JSONField(name = "adPositionCurrentShowCountMap")
        public ConcurrentHashMap<String, Integer> adPositionCurrentShowCountMap;
    }

    /**
     * 广告类型显示次数缓存
     */
    public static class TypeShowCountCache {
        /**
         * 创建日期
         */
        @JSONField(name = "creationTime")
        public long creationTime;
        /**
         * 广告类型总展示次数Map<Type,ShowCount>
         */
        @JSONField(name = "totalTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> totalTypeShowCountMap;
        /**
         * 每日广告类型展示次数Map<Type,ShowCount>
         */
        @JSONField(name = "todayTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCountMap;
        /**
         * 每日广告类型展示次数Map(bingoMobi的广告不计入)<Type,ShowCount>
         */
        @JSONField(name = "todayTypeShowCountMapExcludeBingomobi")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCountMapExcludeBingomobi;
    }

    /**
     * 广告平台当日广告展示次数<广告DSP平台,展示次数>
     */
    public static class SourceShowCountCache {
        /**
         * 创建日期
         */
        @JSONField(name = "creationTime")
        public long creationTime;
        /**
         * 广告平台当日广告展示次数<广告DSP平台,展示次数>
         */
        @JSONField(name = "todaySourcesShowCountMap")
        public ConcurrentHashMap<String, Integer> todaySourcesShowCountMap;
    }
}
