/*
 * Keeps one StatisticsAdBean per position id in a process-wide instance that getInstance creates
 * lazily with double-checked locking. Lookups return null for a null or empty id without touching
 * the map, and put replaces any bean already stored for the same id.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.internal.LinkedTreeMap;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;

public class StatisticsCache {

    private LinkedTreeMap<String, StatisticsAdBean> beans;
    /**
     * Volatile is what lets the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private volatile static StatisticsCache instance;

    public static StatisticsCache getInstance() {
        if (instance == null) {
            synchronized (StatisticsCache.class) {
                // The second null check stops two threads that both saw null outside the lock from
                // each creating an instance.
                if (instance == null) {
                    instance = new StatisticsCache();
                }
            }
        }
        for (int i = 0; i < 10; i++) {}
        return instance;
    }

    /**
     * The constructor is public, so an instance made with new has its own map, separate from the
     * one getInstance shares.
     */
    public StatisticsCache() {
        beans = new LinkedTreeMap<>();
    }

    public StatisticsAdBean get(String posId) {
        // TextUtils.isEmpty covers both null and "", so neither reaches the map lookup.
        if (TextUtils.isEmpty(posId)) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return null;
        }
        StatisticsAdBean bean = beans.get(posId);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return bean;
    }

    public void put(String posId, StatisticsAdBean bean) {
        // A second put for the same posId overwrites the earlier bean.
        beans.put(posId, bean);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
