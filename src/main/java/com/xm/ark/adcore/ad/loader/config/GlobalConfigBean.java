/*
 * Maps the global ad configuration from JSON with fastjson, using top-level fields and nested bean
 * classes. The nested classes cover pool lists, channel concurrency limits, price thresholds,
 * per-position timings, request-frequency rules and platform impression limits. Most behaviour is
 * plain data; the exceptions are the default per-position config and the listToString helper.
 */
package com.xm.ark.adcore.ad.loader.config;

import android.os.Build;

import com.alibaba.fastjson.annotation.JSONField;
import com.quavafen.callshow.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import unnamed.ErrorFormatter;

public class GlobalConfigBean {

    /**
     * These are the disable and enable values for the int status flags carried in this
     * configuration.
     */
    public static final int STATUS_DISABLE = 0;
    public static final int STATUS_ENABLE = 1;

    @JSONField(name = "appSourceConfig")
    public String appSourceConfig;
    // ID 和广告位关联关系配置
    @JSONField(name = "positionAdTypeConfigs")
    public List<PositionAdTypeConfig> configs;
    @JSONField(name = "ip")
    public String ip;
    @JSONField(name = "isUserMustang")
    public boolean isUserMustang;
    @JSONField(name = "ksMediaId")
    public String ksMediaId;
    @JSONField(name = "highPoolConfigList")
    public List<BasePoolConfig> highPoolConfigList;

    @JSONField(name = "basePoolConfigList")
    public List<BasePoolConfig> basePoolConfigList;

    /**
     * The JSON key uploadMarkStatus lands in this differently named field.
     */
    @JSONField(name = "uploadMarkStatus")
    public int onlySpecialGroupUploadStatistics;


    /**
     * One class serves both highPoolConfigList and basePoolConfigList; the JSON key positionId
     * holds a list, read into positionIds.
     */
    public static class BasePoolConfig {
        @JSONField(name = "adType")
        public int adType;
        @JSONField(name = "poolId")
        public String poolId;
        @JSONField(name = "positionId")
        public List<String> positionIds;
    }

    public ChannelConcurrentConfig channelConcurrentConfig;


    public static class ChannelConcurrentConfig {

        public int concurrentRequests;

        public int concurrentLoads;

        public int concurrentFills;

        public int concurrentShows;

        public int concurrentCaches;

    }




    public static class PriceConfig {
        /**
         * ecpm is a boxed Double, so an absent value stays null and stays distinct from 0.
         */
        @JSONField(name = "ecpm")
        public Double ecpm;
        @JSONField(name = "positionType")
        public int positionType;
    }

    public static class PositionAdTypeConfig {

        @JSONField(name = "expireTime")
        public int expireTime;
        @JSONField(name = "overTime")
        public int overTime;
        @JSONField(name = "adType")
        public int adType;
        /**
         * 历史遗留问题
         */
        @JSONField(name = "id")
        @Deprecated
        public int legacyId;
        /**
         * The default has expireTime 30 and overTime 5000; adType and legacyId keep the int
         * default 0.
         */
        public static PositionAdTypeConfig createDefault() {
            PositionAdTypeConfig configBean = new PositionAdTypeConfig();
            configBean.expireTime = 30;
            configBean.overTime = 5000;
            for (int i = 0; i < 10; i++) {}
            return configBean;
        }
    }


    public static class AdFrequencyConfig {
        @JSONField(name = "freqTime")
        public int freqTime;
        /**
         * The JSON key freqAdIdCeil is read into freqAdIdCeiling.
         */
        @JSONField(name = "freqAdIdCeil")
        public int freqAdIdCeiling;
        @JSONField(name = "mergeStatus")
        public boolean mergeStatus;
        @JSONField(name = "shareStatus")
        public boolean shareStatus;
        /**
         * shareEcpm is boxed, so null means the payload gave no value.
         */
        @JSONField(name = "shareEcpm")
        public Double shareEcpm;
        @JSONField(name = "bidCacheStatus")
        public boolean bidCacheStatus;
        @JSONField(name = "clientBid")
        public boolean clientBid;
        @JSONField(name = "highPriceBackendNotify")
        public int highPriceBackendNotify;
        @JSONField(name = "highPriceCacheTime")
        public int highPriceCacheTime;
        @JSONField(name = "fillSkipRate")
        public int fillSkipRate;
        @JSONField(name = "fillAudience")
        public ArrayList<String> fillAudience;
        @JSONField(name = "firstUnshowRecycleStatus")
        public int firstUnshowRecycleStatus;
        @JSONField(name = "highPriceUnshowRecycleStatus")
        public int highPriceUnshowRecycleStatus;
        /**
         * The JSON key spells UnShow with a capital S while the field uses Unshow; the annotation
         * is what links them.
         */
        @JSONField(name = "highPriceUnShowRecycleFields")
        public List<PriceConfig> highPriceUnshowRecycleFields;
        @JSONField(name = "unusedSharePoolPositionList")
        public List<String> unusedSharePoolPositionList;
    }

    public static final class PlatformLimit {
        @JSONField(name = "limitedPlatform")
        public String limitedPlatform;
        @JSONField(name = "limitedTime")
        public int limitedTime;
        @JSONField(name = "limitedBidding")
        public boolean limitedBidding;
    }

    public static final class ImpressionLimit {
        @JSONField(name = "adPositionType")
        public String adPositionType;
        @JSONField(name = "platformLimits")
        public List<PlatformLimit> platformLimits;
    }

    /**
     * The JSON key adReqFreqConfigDto is read into adFrequencyConfig.
     */
    @JSONField(name = "adReqFreqConfigDto")
    public AdFrequencyConfig adFrequencyConfig;
    @JSONField(name = "filterEventList")
    public List<String> filterUploadEventList;
    /**
     * The JSON key uploadRate is read into sourceRequestRate, which is boxed and so stays null
     * when absent.
     */
    @JSONField(name = "uploadRate")
    public Integer sourceRequestRate;
    @JSONField(name = "uploadMissPosition")
    public List<String> sourceRequestUploadMissPosition;
    @JSONField(name = "closePositionList")
    public List<String> closePositionList;

    @JSONField(name = "impressionLimits")
    public List<ImpressionLimit> impressionLimits;
    public int waterfallDropNum;


    @JSONField(name = "projectId")
    public String projectId;
    /**
     * The JSON key bidCacheTime is read into bidCacheTimeMinute.
     */
    @JSONField(name = "bidCacheTime")
    public int bidCacheTimeMinute;
    @JSONField(name = "bidCacheLimit")
    public int bidCacheLimit;

    /**
     * The keys faPrice and wiPrice are read into lossPrice and winPrice, and both are kept as
     * strings rather than numbers.
     */
    @JSONField(name = "faPrice")
    public String lossPrice;
    @JSONField(name = "wiPrice")
    public String winPrice;

    /**
     * Writes a decoded opening, then each item's toString followed by a decoded separator,
     * including after the last item, and lets appendSuffix close the text. A null or empty list
     * yields just the opening and the suffix; [a, b] yields the opening, a, separator, b,
     * separator, then the suffix.
     */
    public static String listToString(List<?> list) {
        StringBuilder string = new StringBuilder();
        string.append(StringDecoder.decode("dg=="));
        if (list != null && list.size() > 0) {
            for (Object item : list) {
                string.append(item.toString());
                string.append(StringDecoder.decode("ARE="));
            }
        }
        String result = ErrorFormatter.appendSuffix("cA==", string);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }


}
