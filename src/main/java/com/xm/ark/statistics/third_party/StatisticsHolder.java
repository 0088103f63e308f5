/*
 * Holds a single process-wide third-party statistics implementation, which is created lazily on
 * the first getInstance call. When the scene-ad service reports its ad params as present and names
 * a statistics class, initStatistics instantiates that class by reflection. Otherwise, or when
 * creating that class fails, it uses DefaultStatistics instead.
 */
package com.xm.ark.statistics.third_party;

import android.os.Build;

import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

public class StatisticsHolder {
    /** 单例holder */
    private static volatile IThirdPartyStatistics instance;

    /** 初始化统计方式 */
    private static void initStatistics() {
        IModuleSceneAdService sceneAdService = ModuleService.getService(IModuleSceneAdService.class);

        if (!sceneAdService.isSceneAdParamEmpty() && sceneAdService.getThirdPartyStatisticsClass() != null) {
            Class<? extends IThirdPartyStatistics> statisticsClass = sceneAdService.getThirdPartyStatisticsClass();
            try {
                // Class.newInstance needs an accessible no-argument constructor; any exception
                // here falls back to DefaultStatistics.
                instance = statisticsClass.newInstance();
            } catch (Exception e) {
                instance = new DefaultStatistics();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return;
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            instance = new DefaultStatistics();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
    }

    /**
     * 封装单例
     *
     * @return 第三方统计方式
     */
    public static IThirdPartyStatistics getInstance() {
        // Double-checked locking: the volatile field lets the unlocked check skip the lock once
        // the instance is set, and the second check inside the lock stops two threads from both
        // running initStatistics.
        if (instance == null) {
            synchronized (IThirdPartyStatistics.class) {
                if (instance == null) {
                    initStatistics();
                }
            }
        }
        // The volatile field is read once, so the caller receives the object that was just
        // checked.
        IThirdPartyStatistics statistics = instance;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return statistics;
    }
}
