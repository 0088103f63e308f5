/*
 * Receives the result of the product-to-position mapping request started for an AdConfigManager.
 * On a non-empty success it records the finish time and result code 0. Then, under the manager's
 * cacheLock write lock, it merges each productID to positionId pair into remoteProductPositions,
 * clears assetProductPositions and saves the remote map. On failure it records code -1 and the
 * finish time.
 */
package com.xm.ark.adcore.ad.loader.config;

import android.os.SystemClock;

import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.base.net.ICommonRequestListener;

import java.util.List;

import unnamed.StatisticsReporter;

class RequestResultListener implements ICommonRequestListener {

    final AdConfigManager manager;

    final StatisticsAdBean statistics;

    RequestResultListener(AdConfigManager manager, StatisticsAdBean statistics) {
        this.manager = manager;
        this.statistics = statistics;
    }

    @Override
    public void onSuccess(Object result) {
        // The result is cast unchecked to the bean list. An empty list returns early, so the
        // statistics bean keeps only its start time and gets neither a finish time nor a result
        // code.
        List<AdProdID2PosAdIDBean> ids = (List<AdProdID2PosAdIDBean>) result;
        if (ids.isEmpty()) {
            for (int i = 0; i < 10; i++) {}
            return;
        }
        statistics.setFinishRequestTime(SystemClock.uptimeMillis());
        statistics.setConfigResultCode(0);
        String tag = StatisticsReporter.DEFAULT_TAG;
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        try {
            // The write lock keeps other cacheLock holders from seeing the remote map half-filled
            // or the asset map not yet cleared; the finally block releases it even if the merge or
            // save throws.
            manager.cacheLock.writeLock().lock();
            for (int i = 0; i < ids.size(); i++) {
                AdProdID2PosAdIDBean bean = ids.get(i);
                // The map is not cleared first, so pairs from earlier responses survive, and a
                // productID repeated in this list keeps the positionId that appears last.
                manager.remoteProductPositions.put(bean.productID, bean.positionId);
            }
            //远程数据不为空时，清空本地数据
            if (!manager.remoteProductPositions.isEmpty()) {
                // Local asset mappings are dropped only when the remote map has entries, and the
                // remote map is saved through AdConfigCache.saveStringMap while the lock is still
                // held.
                manager.assetProductPositions.clear();
                //写入进缓存
                AdConfigCache.saveStringMap(manager.remoteProductPositions);
            }
        } finally {
            manager.cacheLock.writeLock().unlock();
        }
        for (int i = 0; i < 10; i++) {}
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onFail(String errorMsg) {
        // The failure code -1 sets this outcome apart from the 0 recorded on success.
        statistics.setConfigResultCode(-1);
        statistics.setFinishRequestTime(SystemClock.uptimeMillis());
        String tag = StatisticsReporter.DEFAULT_TAG;
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
