/*
 * Holds one ad position's configuration, with fastjson's @JSONField naming the JSON key behind
 * each public field: two lists of sources, adConfig and bidConfigs, plus position, strategy and
 * limit values. After mapping, a few setters let code replace ids and the ip, and three
 * unannotated fields record how the config was obtained; ConfigCallbackAdapter reads
 * configFromCache to decide whether to save the config. PositionConfigItem is one entry of either
 * list. Besides its own annotated values, it has private fields that mirror position-level values,
 * each with a setter.
 */
package com.xm.ark.adcore.ad.data;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 广告位配置（服务端下发的策略）：瀑布流与竞价的广告源列表及策略信息
 */
public class PositionConfigBean {

    /**
     * Null when the key is missing from the JSON; isEmpty treats a null list and an empty one the
     * same, but code that iterates this list must check for null first.
     */
    @JSONField(name = "adConfig")
    public ArrayList<PositionConfigItem> adConfig;

    /**
     * Handled like adConfig: it may be null, and isEmpty returns true only when both this list and
     * adConfig are null or empty.
     */
    @JSONField(name = "bidConfigs")
    public ArrayList<PositionConfigItem> bidConfigs;

    /**
     * Of the annotated fields, only vAdPosId, cpAdPosId, adPosName and ip have setters, so code
     * can replace these after mapping; because the fields are public, any of them can also be
     * assigned directly.
     */
    @JSONField(name = "vAdPosId")
    public String vAdPosId;

    /**
     * String fields are null, not empty, when their key is missing.
     */
    @JSONField(name = "vadPosName")
    public String vadPosName;

    @JSONField(name = "stgId")
    public String stgId;

    @JSONField(name = "stgName")
    public String stgName;

    @JSONField(name = "crowdId")
    public String crowdId;

    @JSONField(name = "moduleId")
    public String moduleId;

    @JSONField(name = "moduleName")
    public String moduleName;

    @JSONField(name = "cpAdPosId")
    public String cpAdPosId;

    @JSONField(name = "adPosName")
    public String adPosName;

    @JSONField(name = "adPoolId")
    public String adPoolId;

    @JSONField(name = "adPoolName")
    public String adPoolName;

    /**
     * Primitive int fields such as this one read as 0 when the key is absent, so a 0 that was sent
     * and a missing key look the same to callers.
     */
    @JSONField(name = "adPositionType")
    public int adPositionType;

    @JSONField(name = "adPositionTypeName")
    public String adPositionTypeName;

    @JSONField(name = "limitStg")
    public String limitStg;

    /**
     * limitAdId and limitPlatform are null when absent, not empty lists; check them before
     * iterating or calling contains.
     */
    @JSONField(name = "limitAdId")
    public List<String> limitAdId;

    @JSONField(name = "limitPlatform")
    public List<String> limitPlatform;

    @JSONField(name = "predictId")
    public String predictId;

    /**
     * Null when absent; get on a missing key returns null, so unboxing the result to double needs
     * a null check first.
     */
    @JSONField(name = "predictEcpmMap")
    public Map<String, Double> predictEcpmMap;

    @JSONField(name = "ip")
    public String ip;

    @JSONField(name = "autoStrategyId")
    public String autoStrategyId;

    @JSONField(name = "autoStrategyType")
    public int autoStrategyType;

    @JSONField(name = "bidStrategyType")
    public int bidStrategyType;

    @JSONField(name = "ecpmLimit")
    public int ecpmLimit;

    @JSONField(name = "showLimit")
    public int showLimit;

    @JSONField(name = "muted")
    public int muted;

    /**
     * Booleans read as false when their key is missing, so a partial response leaves each of these
     * flags off.
     */
    @JSONField(name = "bidStrategy")
    public boolean bidStrategy;

    @JSONField(name = "algStrategy")
    public boolean algStrategy;

    @JSONField(name = "autoStrategy")
    public boolean autoStrategy;

    @JSONField(name = "enableCache")
    public boolean enableCache;

    @JSONField(name = "usePreStg")
    public boolean usePreStg;

    @JSONField(name = "cacheNotEmptyAutoBidding")
    public boolean cacheNotEmptyAutoBidding;

    @JSONField(name = "cacheEmptyAutoPush")
    public boolean cacheEmptyAutoPush;

    /** 取自本地缓存的配置 */
    private boolean configFromCache;

    /** 请求失败时用了本地缓存 */
    private boolean localCacheConfig;

    /** 使用本地策略的原因 */
    private String useLocalStgReason;

    public ArrayList<PositionConfigItem> getAdConfig() {
        return adConfig;
    }

    public ArrayList<PositionConfigItem> getBidConfigs() {
        return bidConfigs;
    }

    public String getVAdPosId() {
        return vAdPosId;
    }

    /**
     * Changes only this bean's value; each PositionConfigItem keeps its own vAdPosId field, which
     * this setter does not touch.
     */
    public void setVAdPosId(String vAdPosId) {
        this.vAdPosId = vAdPosId;
    }

    public String getVadPosName() {
        return vadPosName;
    }

    public String getStgId() {
        return stgId;
    }

    public String getStgName() {
        return stgName;
    }

    public String getCrowdId() {
        return crowdId;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getCpAdPosId() {
        return cpAdPosId;
    }

    public void setCpAdPosId(String cpAdPosId) {
        this.cpAdPosId = cpAdPosId;
    }

    public String getAdPosName() {
        return adPosName;
    }

    public void setAdPosName(String adPosName) {
        this.adPosName = adPosName;
    }

    public String getAdPoolId() {
        return adPoolId;
    }

    public String getAdPoolName() {
        return adPoolName;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }

    public String getLimitStg() {
        return limitStg;
    }

    public List<String> getLimitAdId() {
        return limitAdId;
    }

    public List<String> getLimitPlatform() {
        return limitPlatform;
    }

    public String getPredictId() {
        return predictId;
    }

    public Map<String, Double> getPredictEcpmMap() {
        return predictEcpmMap;
    }

    public String getIp() {
        return ip;
    }

    /**
     * Replaces the mapped ip; items keep their own ip field, which is set separately through
     * PositionConfigItem.setIp.
     */
    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getAutoStrategyId() {
        return autoStrategyId;
    }

    public int getAutoStrategyType() {
        return autoStrategyType;
    }

    public int getBidStrategyType() {
        return bidStrategyType;
    }

    public int getEcpmLimit() {
        return ecpmLimit;
    }

    public int getShowLimit() {
        return showLimit;
    }

    public int getMuted() {
        return muted;
    }

    public boolean isBidStrategy() {
        return bidStrategy;
    }

    public boolean isAlgStrategy() {
        return algStrategy;
    }

    public boolean isAutoStrategy() {
        return autoStrategy;
    }

    public boolean isEnableCache() {
        return enableCache;
    }

    public boolean isUsePreStg() {
        return usePreStg;
    }

    public boolean isCacheNotEmptyAutoBidding() {
        return cacheNotEmptyAutoBidding;
    }

    public boolean isCacheEmptyAutoPush() {
        return cacheEmptyAutoPush;
    }

    /**
     * ConfigCallbackAdapter reads this to avoid saving a config back to AdConfigCache when the
     * config was loaded from there.
     */
    public boolean isConfigFromCache() {
        return configFromCache;
    }

    /**
     * Defaults to false, so a config counts as not from the cache, and ConfigCallbackAdapter saves
     * it, unless this is called with true.
     */
    public void setConfigFromCache(boolean configFromCache) {
        this.configFromCache = configFromCache;
    }

    public boolean isLocalCacheConfig() {
        return localCacheConfig;
    }

    /**
     * Independent of configFromCache: setting one does not change the other.
     */
    public void setLocalCacheConfig(boolean localCacheConfig) {
        this.localCacheConfig = localCacheConfig;
    }

    public String getUseLocalStgReason() {
        return useLocalStgReason;
    }

    public void setUseLocalStgReason(String useLocalStgReason) {
        this.useLocalStgReason = useLocalStgReason;
    }

    /**
     * 瀑布流与竞价都没有广告源
     */
    public boolean isEmpty() {
        // Example: adConfig null with bidConfigs empty gives true; adConfig holding one item gives
        // false whatever bidConfigs holds; both null also gives true.
        return (adConfig == null || adConfig.isEmpty()) && (bidConfigs == null || bidConfigs.isEmpty());
    }

    /**
     * 一个广告源
     */
    public static class PositionConfigItem {

        /**
         * Each element of adConfig or bidConfigs maps to one item; the annotated fields here take
         * their values from that JSON element.
         */
        @JSONField(name = "adId")
        public String adId;

        @JSONField(name = "adPlatform")
        public String adPlatform;

        /**
         * As in the bean, each primitive number here reads as 0 and each boolean as false when its
         * key is missing.
         */
        @JSONField(name = "adType")
        public int adType;

        @JSONField(name = "adTypeName")
        public String adTypeName;

        @JSONField(name = "adStyle")
        public int adStyle;

        @JSONField(name = "errorClickRate")
        public int errorClickRate;

        @JSONField(name = "screenAdCountDown")
        public int screenAdCountDown;

        /**
         * The one long among these fields; it is 0 when absent.
         */
        @JSONField(name = "bestWaiting")
        public long bestWaiting;

        @JSONField(name = "property")
        public int property;

        @JSONField(name = "priorityS")
        public int priorityS;

        @JSONField(name = "weightL")
        public int weightL;

        /**
         * Boxed, so an absent thirdEcpm stays null, while revealEcpm below is a primitive and
         * becomes 0.0; code that unboxes getThirdEcpm must check for null.
         */
        @JSONField(name = "thirdEcpm")
        public Double thirdEcpm;

        @JSONField(name = "revealEcpm")
        public double revealEcpm;

        @JSONField(name = "recordShowCountKey")
        public String recordShowCountKey;

        @JSONField(name = "openShare")
        public boolean openShare;

        @JSONField(name = "shakeStatus")
        public boolean shakeStatus;

        @JSONField(name = "useIcon")
        public boolean useIcon;

        private String vAdPosId;

        private String vadPosName;

        private String adProductID;

        private String adPositionID;

        private String stgId;

        private String stgName;

        private String crowdId;

        private String moduleId;

        private String moduleName;

        private String cpAdPosId;

        private String adPosName;

        private int adPositionType;

        private String adPositionTypeName;

        private int maxShowCount;

        private int ecpmLimit;

        private int muted;

        private String autoStrategyId;

        private int autoStrategyType;

        private String ip;

        private int bidStrategyType;

        public String getAdId() {
            return adId;
        }

        public String getAdPlatform() {
            return adPlatform;
        }

        public int getAdType() {
            return adType;
        }

        public String getAdTypeName() {
            return adTypeName;
        }

        public int getAdStyle() {
            return adStyle;
        }

        public int getErrorClickRate() {
            return errorClickRate;
        }

        public int getScreenAdCountDown() {
            return screenAdCountDown;
        }

        public long getBestWaiting() {
            return bestWaiting;
        }

        public int getProperty() {
            return property;
        }

        public int getPriorityS() {
            return priorityS;
        }

        public int getWeightL() {
            return weightL;
        }

        /**
         * Can return null; see thirdEcpm.
         */
        public Double getThirdEcpm() {
            return thirdEcpm;
        }

        public double getRevealEcpm() {
            return revealEcpm;
        }

        public String getRecordShowCountKey() {
            return recordShowCountKey;
        }

        public boolean isOpenShare() {
            return openShare;
        }

        public boolean isShakeStatus() {
            return shakeStatus;
        }

        public boolean isUseIcon() {
            return useIcon;
        }

        public String getVAdPosId() {
            return vAdPosId;
        }

        /**
         * Sets only this item's value, separate from the bean's public vAdPosId.
         */
        public void setVAdPosId(String vAdPosId) {
            this.vAdPosId = vAdPosId;
        }

        public String getVadPosName() {
            return vadPosName;
        }

        public void setVadPosName(String vadPosName) {
            this.vadPosName = vadPosName;
        }

        public String getAdProductID() {
            return adProductID;
        }

        public void setAdProductID(String adProductID) {
            this.adProductID = adProductID;
        }

        public void setAdPositionID(String adPositionID) {
            this.adPositionID = adPositionID;
        }

        public String getStgId() {
            return stgId;
        }

        public void setStgId(String stgId) {
            this.stgId = stgId;
        }

        public String getStgName() {
            return stgName;
        }

        public void setStgName(String stgName) {
            this.stgName = stgName;
        }

        public String getCrowdId() {
            return crowdId;
        }

        public void setCrowdId(String crowdId) {
            this.crowdId = crowdId;
        }

        public String getModuleId() {
            return moduleId;
        }

        public void setModuleId(String moduleId) {
            this.moduleId = moduleId;
        }

        public String getModuleName() {
            return moduleName;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        public String getCpAdPosId() {
            return cpAdPosId;
        }

        public void setCpAdPosId(String cpAdPosId) {
            this.cpAdPosId = cpAdPosId;
        }

        public String getAdPosName() {
            return adPosName;
        }

        public void setAdPosName(String adPosName) {
            this.adPosName = adPosName;
        }

        public int getAdPositionType() {
            return adPositionType;
        }

        public void setAdPositionType(int adPositionType) {
            this.adPositionType = adPositionType;
        }

        public String getAdPositionTypeName() {
            return adPositionTypeName;
        }

        public void setAdPositionTypeName(String adPositionTypeName) {
            this.adPositionTypeName = adPositionTypeName;
        }

        public int getMaxShowCount() {
            return maxShowCount;
        }

        public void setMaxShowCount(int maxShowCount) {
            this.maxShowCount = maxShowCount;
        }

        public int getEcpmLimit() {
            return ecpmLimit;
        }

        /**
         * This is the item's own copy of a limit that the bean also carries as ecpmLimit; the two
         * are not linked, and changing one does not update the other.
         */
        public void setEcpmLimit(int ecpmLimit) {
            this.ecpmLimit = ecpmLimit;
        }

        public int getMuted() {
            return muted;
        }

        public void setMuted(int muted) {
            this.muted = muted;
        }

        public String getAutoStrategyId() {
            return autoStrategyId;
        }

        public void setAutoStrategyId(String autoStrategyId) {
            this.autoStrategyId = autoStrategyId;
        }

        public int getAutoStrategyType() {
            return autoStrategyType;
        }

        public void setAutoStrategyType(int autoStrategyType) {
            this.autoStrategyType = autoStrategyType;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public void setBidStrategyType(int bidStrategyType) {
            this.bidStrategyType = bidStrategyType;
        }
    }
}
