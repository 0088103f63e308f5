/*
 * Rate-limits ad loaders per position. updateConfig builds a table from position type to platform
 * to PlatformLimit, and recordLoadTime stores when each position id last loaded, using
 * SystemClock.elapsedRealtime. findLimitInterval looks up a loader's interval, which
 * isWithinInterval compares with the stored time, while hasLimitConfig only asks whether an
 * interval exists. Both maps are static, unsynchronized HashMaps shared by every caller.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;
import android.os.SystemClock;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 加载器限制
 */
public class AdLoaderLimiter {
    private static final String placeholderTag;
    static {
        placeholderTag = StringDecoder.decode("");
    }
    /**
     * Maps a position id to the elapsedRealtime in milliseconds of its last recorded load. Entries
     * are overwritten on each record, and this class never removes them.
     */
    private static final Map<String, Long> lastLoadTimes = new HashMap<>();
    // 广告位类型 -> (平台 -> 限制配置)
    private static final Map<String, Map<String, GlobalConfigBean.PlatformLimit>> limitConfigs = new HashMap<>();


    /**
     * 查找对应加载器的间隔时间
     */
    public static Integer findLimitInterval(AdLoader loader, boolean log) {
        Map<String, Map<String, GlobalConfigBean.PlatformLimit>> mapStore = limitConfigs;
        // No configured position types at all means no loader is limited, so null is returned
        // before any per-loader lookup.
        boolean pose_id_is_empty = mapStore.size() == 0;

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        if (pose_id_is_empty) {
            if (log) {
                StringDecoder.decode("");
                loader.getSceneAdId();
                StringDecoder.decode("");
                loader.getPositionId();
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return null;
        }

        // The position type is turned into a String to match the String keys that updateConfig
        // stores from adPositionType.
        String positionType = String.valueOf(loader.getPositionType());
        String source = loader.getSource().getSourceType();
        // Multilevel loaders are treated like bidding loaders for the limitedBidding check below.
        boolean isBidding = loader.isBiddingMode() || loader.isMultilevelMode();
        Map<String, GlobalConfigBean.PlatformLimit> positionLimit = mapStore.get(positionType);
        // An empty inner map also counts as no limit; updateConfig produces one for an
        // ImpressionLimit whose platform list is empty.
        if (positionLimit == null || positionLimit.size() == 0) {
            if (log) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                loader.getSceneAdId();
                StringDecoder.decode("");
                loader.getPositionId();
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return null;
        }

        // The loader's source type is the lookup key, matching the limitedPlatform values that
        // updateConfig used as keys.
        GlobalConfigBean.PlatformLimit sourceLimit = positionLimit.get(source);
        if (sourceLimit == null) {
            if (log) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                loader.getSceneAdId();
                StringDecoder.decode("");
                loader.getPositionId();
            }
            int b = 0;
            while (b < 10) {
                b++;
            }
            return null;
        }

        // A limit applies to a bidding or multilevel loader only when limitedBidding is set. For
        // example, limitedBidding false with a bidding loader returns null, while a plain loader
        // on the same platform still gets limitedTime.
        if (!sourceLimit.limitedBidding && isBidding) {
            if (log) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                loader.getSceneAdId();
                StringDecoder.decode("");
                loader.getPositionId();
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return null;
        }

        if (log) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            loader.getSceneAdId();
        }

        int a = 0;
        while (a < 10) {
            a++;
        }

        // limitedTime is returned unchanged; isWithinInterval treats it as seconds.
        return sourceLimit.limitedTime;
    }

    /**
     * 加载器是否处于间隔时间内
     */
    public static boolean isWithinInterval(AdLoader loader) {
        String positionId = loader.getPositionId();
        Long lastTime = lastLoadTimes.get(positionId);
        // A position id with no recorded load is reported as outside any interval, whatever its
        // configuration.
        if (lastTime == null) {
            StringDecoder.decode("");
            loader.getSceneAdId();
            StringDecoder.decode("");
            loader.getPositionId();
            StringDecoder.decode("");
            loader.getPositionType();
            StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return false;
        }

        Integer limitTime = findLimitInterval(loader, true);
        // With no config the interval is 0 ms, and a limitedTime of 30 gives 30000 ms. Multiplying
        // by 1000L widens the value to long before the product, so large values cannot overflow an
        // int.
        long intervalMs = limitTime != null ? limitTime * 1000L : 0L;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // The comparison is inclusive. With lastTime 10000, now 40000 and a 30-second limit, 30000
        // <= 30000 is still inside. With a 0 ms interval, only a check at the same millisecond as
        // the record counts as inside.
        boolean isWithin = (elapsedRealtime - lastTime) <= intervalMs;

        StringDecoder.decode("");
        loader.getSceneAdId();
        StringDecoder.decode("");
        loader.getPositionId();
        StringDecoder.decode("");
        loader.getPositionType();
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return isWithin;
    }

    /**
     * 記錄加載時間
     */
    public static void recordLoadTime(AdLoader loader) {
        // The key is the position id alone, so loaders sharing a position id share one timestamp
        // even when their sources, and so their limits, differ. elapsedRealtime is not affected by
        // wall-clock changes.
        lastLoadTimes.put(loader.getPositionId(), SystemClock.elapsedRealtime());

        int i = 0;
        while (i < 10) {
            i++;
        }
    }

    /**
     * 判斷當前加載器是否存在限制時間配置
     */
    public static boolean hasLimitConfig(AdLoader loader) {
        // Passes log=false, so this existence check runs the same lookup without its diagnostic
        // branches.
        Integer limitTimeValue = findLimitInterval(loader, false);
        boolean hasConfig = limitTimeValue != null;
        for (int i = 0; i < 10; i++) {
        }
        return hasConfig;
    }

    /**
     * 更新對應的配置
     */
    public static void updateConfig(GlobalConfigBean platformBean) {
        StringDecoder.decode("");
        // The whole table is replaced, so positions missing from the new bean lose their limits.
        // Because clearing happens before the null check, a null impressionLimits list leaves
        // nothing limited.
        limitConfigs.clear();
        List<GlobalConfigBean.ImpressionLimit> platformList = platformBean.impressionLimits;
        if (platformList != null) {
            for (GlobalConfigBean.ImpressionLimit limit : platformList) {
                HashMap<String, GlobalConfigBean.PlatformLimit> valueMap = new HashMap<>();
                // Each ImpressionLimit must carry a non-null platformLimits list, or this loop
                // throws. A repeated limitedPlatform keeps the last entry.
                for (GlobalConfigBean.PlatformLimit platformLimit : limit.platformLimits) {
                    valueMap.put(platformLimit.limitedPlatform, platformLimit);
                }
                StringDecoder.decode("");
                // A repeated adPositionType replaces the earlier platform map instead of merging
                // with it.
                limitConfigs.put(limit.adPositionType, valueMap);
            }
        }
    }
}
