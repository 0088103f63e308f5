package com.xm.ark.adcore.ad.loader;

import android.os.Build;
import android.os.SystemClock;

import com.quavafen.callshow.CallShowLogger;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 控制单次会话广告的冷却时间（两广告展示时间间隔）
 */
public class ImpressionLimiter {

    private static final String TAG = CallShowLogger.decode("");
    /**
     * 记录每个广告位上一次展示广告的时间
     */
    private static final Map<String, Long> lastShownTimes = new HashMap<>();
    /**
     * 存储广告位和广告源的曝光限制
     */
    private static final Map<String, Map<String, GlobalConfigBean.SourceImpressionLimit>> impressionLimits = new HashMap<>();

    public static void recordShown(AdLoader loader) {
        String positionId = loader.getPositionId();
        lastShownTimes.put(positionId, SystemClock.elapsedRealtime());
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static boolean isInCooldown(AdLoader loader) {
        // 广告位上一次展示广告的时间
        Long lastShown = lastShownTimes.get(loader.getPositionId());
        if (lastShown == null) {
            CallShowLogger.decode("");
            loader.getSceneAdId();
            CallShowLogger.decode("");
            loader.getPositionId();
            CallShowLogger.decode("");
            loader.getPositionType();
            CallShowLogger.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return false;
        }
        Integer cooldown = findImpressionLimit(loader, true);
        long cooldownMs = cooldown != null ? cooldown * 1000L : 0;
        boolean inCooldown = (SystemClock.elapsedRealtime() - lastShown) <= cooldownMs;
        CallShowLogger.decode("");
        loader.getSceneAdId();
        CallShowLogger.decode("");
        loader.getPositionId();
        CallShowLogger.decode("");
        loader.getPositionType();
        CallShowLogger.decode("");
        CallShowLogger.decode("");
        CallShowLogger.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return inCooldown;
    }


    /**
     * loadConfig 方法用于从 GlobalConfigBean 中加载曝光限制配置信息。
     *
     * @param globalConfig 包含曝光限制配置信息的 GlobalConfigBean 对象。
     */
    public static void loadConfig(GlobalConfigBean globalConfig) {
        CallShowLogger.decode("");
        impressionLimits.clear();
        List<GlobalConfigBean.PositionImpressionLimit> list = globalConfig.impressionLimits;
        if (list != null) {
            for (GlobalConfigBean.PositionImpressionLimit item : list) {
                Map<String, GlobalConfigBean.SourceImpressionLimit> sourceMap = new HashMap<>();
                for (GlobalConfigBean.SourceImpressionLimit src : item.sourceLimits) {
                    sourceMap.put(src.sourceType, src);
                }
                CallShowLogger.decode("");
                impressionLimits.put(item.positionType, sourceMap);
            }
        }
    }

    /**
     * findImpressionLimit 方法用于查找特定广告源的曝光限制。
     *
     * @param loader    广告加载器对象。
     * @param isLogShow 是否记录日志。
     * @return 曝光限制时间间隔（秒）。
     */
    public static Integer findImpressionLimit(AdLoader loader, boolean isLogShow) {
        boolean isEmpty = impressionLimits.size() == 0;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        if (isEmpty) {
            if (isLogShow) {
                CallShowLogger.decode("");
                loader.getSceneAdId();
                CallShowLogger.decode("");
                loader.getPositionId();
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return null;
        }

        String positionId = String.valueOf(loader.getPositionType());

        String sourceType = loader.getSource().getSourceType();

        boolean isBidding = loader.isBiddingMode() || loader.isMultilevelMode();

        Map<String, GlobalConfigBean.SourceImpressionLimit> sourcesLimit = impressionLimits.get(positionId);
        if (sourcesLimit == null || sourcesLimit.size() == 0) {
            if (isLogShow) {
                CallShowLogger.decode("");
                CallShowLogger.decode("");
                loader.getSceneAdId();
                CallShowLogger.decode("");
                loader.getPositionId();
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return null;
        }
        GlobalConfigBean.SourceImpressionLimit impressionLimit = sourcesLimit.get(sourceType);
        if (impressionLimit == null) {

            if (isLogShow) {
                CallShowLogger.decode("");
                CallShowLogger.decode("");
                CallShowLogger.decode("");
                loader.getSceneAdId();
                CallShowLogger.decode("");
                loader.getPositionId();
            }
            for (int i = 0; i < 10; i++) {}
            return null;
        } else if (!impressionLimit.supportBidding && isBidding) {
            if (isLogShow) {
                CallShowLogger.decode("");
                CallShowLogger.decode("");
                CallShowLogger.decode("");
                loader.getSceneAdId();
                CallShowLogger.decode("");
                loader.getPositionId();
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }
        if (isLogShow) {
            CallShowLogger.decode("");
            CallShowLogger.decode("");
            CallShowLogger.decode("");
            CallShowLogger.decode("");
            loader.getSceneAdId();
        }
        Integer intervalSec = impressionLimit.intervalSeconds;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return intervalSec;
    }

    public static boolean hasImpressionLimit(AdLoader loader) {
        boolean hasLimit = findImpressionLimit(loader, false) != null;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return hasLimit;
    }

}
