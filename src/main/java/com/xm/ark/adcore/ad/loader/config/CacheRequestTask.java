/*
 * Starts the fetch of product-to-position mappings for an AdConfigManager. It stamps the start
 * time on a fresh StatisticsAdBean and passes the manager and the bean to a RequestResultListener,
 * which records the outcome and updates the manager's maps.
 */
package com.xm.ark.adcore.ad.loader.config;

import android.os.SystemClock;

import com.xm.ark.adcore.ad.controller.AdPositionConfigController;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.SdkEntry;

import java.util.Objects;

public final class CacheRequestTask implements Runnable {

    public final AdConfigManager manager;

    public CacheRequestTask(AdConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        AdConfigManager adConfigManager = this.manager;
        // A null manager fails here with NullPointerException, before any bean is made or request
        // started.
        Objects.requireNonNull(adConfigManager);
        StatisticsAdBean bean = new StatisticsAdBean();
        //请求开始时间
        bean.setStartRequestTime(SystemClock.uptimeMillis());
        // The start time set above and the finish time the listener records both come from
        // SystemClock.uptimeMillis, so their difference is comparable as a duration.
        AdPositionConfigController.getInstance(SdkEntry.getApplication()).loadProdIdMappings(new RequestResultListener(adConfigManager, bean));
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
