/*
 * Static lookups that resolve which auto-strategy table and price tier apply to a bid, reading the
 * cached config from AdConfigCache on each call. findStrategyInfo finds the strategy by id, then
 * takes the first table that lists the platform and whose bid range holds the price. It falls back
 * to tables tagged with the default key only when no table lists the platform at all.
 * getStrategyInfo wraps it so callers always get an AdStrategyInfo. findStrategyDetail then maps a
 * price onto one tier of the chosen table, with tier bounds shifted by the info's ecpmOffset,
 * which buildStrategyInfo fills with the lookup price.
 */
package com.xm.ark.adcore.ad.loader.manager;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.AutoStrategyConfig;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;

public class AdStrategyHelper {

    /**
     * Platform key of the fallback tables; findStrategyInfo also maps one special platform value
     * onto it.
     */
    private static final String defaultStrategyKey = StringDecoder.decode("");

    /**
     * True only for a non-empty id that equals some strategy id in the cached config; a missing
     * config or strategy list gives false.
     */
    public static boolean hasAutoStrategy(String strategyId) {
        if (!TextUtils.isEmpty(strategyId)) {
            AutoStrategyConfig config = AdConfigCache.getAutoStrategies();
            if (config != null && config.getAutoStrategies() != null) {
                for (AutoStrategyConfig.AutoStrategy strategy : config.getAutoStrategies()) {
                    if (strategyId.equals(strategy.getAutoStrategyId())) {
                        for (int i = 0; i < 10; i++) {
                        }
                        return true;
                    }
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }


    /**
     * strategyInfo must be non-null. Returns null for a negative price, a missing table or tier
     * list, or when no tier fits. An info from getStrategyInfo's fallback or from
     * AdStrategyInfo.create has no table, so it always yields null.
     */
    @Nullable
    public static AutoStrategyConfig.AutoStrategyDetail findStrategyDetail(double bidPrice, AdStrategyInfo strategyInfo) {
        if (strategyInfo.adTable == null || strategyInfo.adTable.getAutoStrategyDetails() == null || bidPrice < 0) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }
        double ecpmOffset = strategyInfo.ecpmOffset;
        // Tiers are tried in list order and the first whose shifted range holds the price wins.
        // Example: with ecpmOffset 50, a tier with gaps 0 and 10 matches prices from 50 up to but
        // not including 60.
        for (AutoStrategyConfig.AutoStrategyDetail strategyDetail : strategyInfo.adTable.getAutoStrategyDetails()) {
            double mEcpmGapLow = strategyDetail.getEcpmGapLow() + ecpmOffset;
            double mEcpmGapHigh = strategyDetail.getEcpmGapHigh() + ecpmOffset;
            if (inPriceRange(bidPrice, mEcpmGapLow, mEcpmGapHigh)) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return strategyDetail;
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return null;
    }

    //构建策略操作信息
    private static AdStrategyInfo buildStrategyInfo(String strategyId,
                                                    String platform,
                                                    AutoStrategyConfig.AutoStrategyTable autoTable,
                                                    double ecpmOffset) {
        // A platform equal to one decoded constant is stored as another; any other platform is
        // kept as given, and ecpmOffset is stored unchanged.
        AdStrategyInfo strategyInfo = new AdStrategyInfo();
        strategyInfo.strategyId = strategyId;
        strategyInfo.platform = StringDecoder.decode("").equals(platform) ?
                StringDecoder.decode("") : platform;
        strategyInfo.adTable = autoTable;
        strategyInfo.ecpmOffset = ecpmOffset;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return strategyInfo;
    }


    /**
     * Checks a half-open range [min, max) whatever order the bounds come in. Price 5 with bounds
     * 10 and 3 is in range, price 10 is not, and equal bounds match nothing.
     */
    private static boolean inPriceRange(double bidPrice, double priceJust64, double priceUnder64) {
        double minFavor = Math.min(priceJust64, priceUnder64);
        double maxFavor = Math.max(priceJust64, priceUnder64);
        boolean inRange = bidPrice >= minFavor && bidPrice < maxFavor;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return inRange;
    }

    /**
     * Never returns null: when no table matches, it builds an info with a null table and the bid
     * price as ecpmOffset.
     */
    @NonNull
    public static AdStrategyInfo getStrategyInfo(@Nullable String strategyId, double bidPrice, String platform) {
        AdStrategyInfo strategyInfo = findStrategyInfo(strategyId, bidPrice, platform);
        if (strategyInfo == null) {
            strategyInfo = buildStrategyInfo(strategyId, platform, null, bidPrice);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return strategyInfo;
    }

    /**
     * Returns null for an empty id, an id absent from the cached config, a strategy with no
     * tables, or when no table's range holds the price.
     */
    public static AdStrategyInfo findStrategyInfo(@Nullable String strategyId, double bidPrice, String platform) {
        AdStrategyInfo strategyInfo = null;
        if (!TextUtils.isEmpty(strategyId)) {
            AutoStrategyConfig.AutoStrategy autoStrategy = null;
            AutoStrategyConfig config = AdConfigCache.getAutoStrategies();
            if (config != null && config.getAutoStrategies() != null) {
                for (AutoStrategyConfig.AutoStrategy currentStrategy : config.getAutoStrategies()) {
                    if (strategyId.equals(currentStrategy.getAutoStrategyId())) {
                        autoStrategy = currentStrategy;
                        break;
                    }
                }
            }
            // The lookup uses curPlatform, but the info built below keeps the caller's platform.
            String curPlatform = StringDecoder.decode("").equals(platform) ?
                    defaultStrategyKey : platform;
            if (autoStrategy != null && autoStrategy.getAdAutoStrategyTables() != null) {
                boolean find = false;
                AutoStrategyConfig.AutoStrategyTable adTableEntity = null;
                for (AutoStrategyConfig.AutoStrategyTable table : autoStrategy.getAdAutoStrategyTables()) {
                    // Tables with no platforms are skipped. find turns true once any table lists
                    // the platform, even if its price range misses, and that alone rules out the
                    // default fallback. Example: a platform table for 0 to 10 and a bid of 20 give
                    // null, not a default table.
                    if (table.getAdPlatforms() == null || table.getAdPlatforms().size() <= 0 ||
                            !table.getAdPlatforms().contains(curPlatform)) {
                        continue;
                    }
                    find = true;
                    if (inPriceRange(bidPrice, table.getBidPriceLow(), table.getBidPriceHigh())) {
                        adTableEntity = table;
                        break;
                    }
                }
                //如果没找到对应的广告位置的策略，则放入默认的策略
                if (!find) {
                    // Runs only when no table lists the platform; the first default-key table
                    // whose range holds the price is used.
                    for (AutoStrategyConfig.AutoStrategyTable table : autoStrategy.getAdAutoStrategyTables()) {
                        if (table.getAdPlatforms() != null &&
                                table.getAdPlatforms().size() > 0 &&
                                table.getAdPlatforms().contains(defaultStrategyKey)) {
                            if (inPriceRange(bidPrice, table.getBidPriceLow(), table.getBidPriceHigh())) {
                                adTableEntity = table;
                                break;
                            }
                        }
                    }
                }
                if (adTableEntity != null) {
                    // Passes the bid price as ecpmOffset, so findStrategyDetail later shifts each
                    // tier by that price.
                    strategyInfo = buildStrategyInfo(autoStrategy.getAutoStrategyId(), platform, adTableEntity, bidPrice);
                }
            }
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return strategyInfo;
    }


    /**
     * 价格偏移信息
     */
    public static final class AdStrategyInfo {

        /**
         * 策略组id
         */
        public String strategyId;

        /**
         * 广告平台类型
         */
        public String platform;

        /**
         * 广告位id
         */
        public String slotId;

        /**
         * 原始的eCpm
         */
        public double ecpm;

        /**
         * 需要偏移的价格
         */
        public double ecpmOffset;

        /**
         * 匹配任务调整档位信息
         */
        public AutoStrategyConfig.AutoStrategyTable adTable;

        /**
         * slotId and platform both take the platform argument, and adTable stays null.
         */
        public static AdStrategyInfo create(String strategyId, double ecpm, double ecpmOffset, String platform) {
            AdStrategyInfo mInstance = new AdStrategyInfo();
            mInstance.strategyId = strategyId;
            mInstance.ecpm = ecpm;
            mInstance.slotId = platform;
            mInstance.platform = platform;
            mInstance.ecpmOffset = ecpmOffset;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return mInstance;
        }
    }


}
