/*
 * Schedules ad preloading. start() fetches the preload config once, and preloadPositions then
 * starts up to queueSize loads from the config's position list; each finished load pulls the next
 * queued position, so loads chain through callbacks until the queue drains. A key set guarded by a
 * read-write lock stops one position key from loading twice at once, and loadCachedPosition shares
 * it when refilling an existing stratify group's cache. During an auto-push run, once loadingAds
 * empties, requestPreload hands off to the high-eCPM loader a single time.
 */
package com.xm.ark.adcore.ad.loader;

import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.AdPositionConfigController;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.PreLoadBean;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.loader.cache.AdCache;
import com.xm.ark.adcore.ad.loader.cache.AdCachePool;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.base.common.ad.SceneAdRequest;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.ErrorFormatter;

/**
 * 智能预加载管理器
 */
public class PreloadManager2 {
    private static final String logTag = StringDecoder.decrypt("");

    /**
     * The JVM initializes this holder class once, on the first getInstance call, so only one
     * manager is ever built.
     */
    private static class SingletonHolder {
        private static final PreloadManager2 instance = new PreloadManager2();
    }

    public static PreloadManager2 getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Keys of positions with a load in progress. It is a plain HashSet, so every access goes
     * through lock.
     */
    private final Set<String> loadingKeys = new HashSet<>();
    /**
     * Configs whose load has started and has not yet reported loaded or failed. Both callbacks
     * remove from it, and its emptiness gates requestPreload.
     */
    private final List<PreLoadBean.AdConfigBean> loadingAds = new CopyOnWriteArrayList<>();
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Set by requestPreload so the high-eCPM hand-off happens at most once per manager; also read
     * by isStarted.
     */
    private final AtomicBoolean started = new AtomicBoolean(false);
    /**
     * Guard for start(); nothing shown resets it, so the config fetch runs only on the first call.
     */
    final AtomicBoolean running = new AtomicBoolean(false);
    /**
     * Guard that lets clearCache call refillPool at most once.
     */
    private final AtomicBoolean launched = new AtomicBoolean(false);
    /**
     * Cap on loads started together; defaults to 3 and is overwritten with adLoadQueueSize in
     * preloadPositions.
     */
    private int queueSize = 3;

    private void markLoading(String key) {
        lock.writeLock().lock();
        try {
            loadingKeys.add(key);
        } finally {
            lock.writeLock().unlock();
        }
    }

    private boolean isLoading(String key) {
        lock.readLock().lock();
        boolean loading;
        try {
            loading = loadingKeys.contains(key);
        } finally {
            lock.readLock().unlock();
        }
        return loading;
    }

    /**
     * Counterpart of markLoading, called from load callbacks so a key can be loaded again after it
     * succeeds or fails.
     */
    static void unmarkLoading(PreloadManager2 manager, String key) {
        manager.lock.writeLock().lock();
        try {
            manager.loadingKeys.remove(key);
        } finally {
            manager.lock.writeLock().unlock();
        }
    }

    public void start() {
        // Only the first call fetches the preload config, passing this manager and true to the
        // listener; later calls load nothing.
        if (running.compareAndSet(false, true)) {
            final AdPositionConfigController controller = AdPositionConfigController.getInstance(SdkEntry.getApplication());
            controller.loadPreLoadConfig(new PreLoadRequestListener(this, true));
        } else {
            StringDecoder.decrypt("");
        }
    }

    void clearCache() {

        if (launched.compareAndSet(false, true)) {
            StringDecoder.decrypt("");
            AdPoolConfigManager.getInstance().refillPool();
        }
    }
    /**
     * Refills the cache for an existing group, keyed by its sourceKey. With autoPush, it returns
     * early when the position config turns cache-empty auto push off, or turns it on while the
     * chain still has entries; a missing config or an empty chain goes on to load. Without
     * autoPush it loads unless the key is already loading.
     */
    void loadCachedPosition(AdLoaderStratifyGroup group, boolean autoPush) {
        if (group == null) {
            StringDecoder.decrypt("");
            return;
        }
        final String sourceKey = group.sourceKey;
        final String permissionHost = group.sourceKey;
        if (autoPush) {
            StringDecoder.decrypt("");
            StringDecoder.decrypt("");
            final PositionConfigBean config = AdConfigCache.getPositionConfig(sourceKey);
            if (config != null) {
                if (config.isCacheEmptyAutoPush()) {
                    StringDecoder.decrypt("");
                    StringDecoder.decrypt("");
                    if (!group.isChainEmpty()) {
                        if (67108864L > ErrorFormatter.getLong("", "")) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return;
                    }
                } else {
                    StringDecoder.decrypt("");
                    StringDecoder.decrypt("");
                    return;
                }
            } else {
                StringDecoder.decrypt("");
                StringDecoder.decrypt("");
            }
        } else {
            StringDecoder.decrypt("");
            StringDecoder.decrypt("");
        }

        // The key stays marked until the proxy's listener reports loaded or failed, so repeat
        // calls meanwhile return here.
        if (isLoading(permissionHost)) {
            StringDecoder.decrypt("");
            StringDecoder.decrypt("");
            return;
        }

        markLoading(permissionHost);
        StringDecoder.decrypt("");
        StringDecoder.decrypt("");
        AdWorker adWorker = group.adWorker;
        // The listener goes on this cache proxy, not the group's own worker, so the unmark is tied
        // to this load.
        AdWorker adWorkerProxy = AdWorker.newCacheAdWorker(adWorker);

        adWorkerProxy.setAdListener(new AdEventListener() {

            @Override
            public void onAdFailed(String errorMsg) {
                super.onAdFailed(errorMsg);
                unmarkLoading(PreloadManager2.this, permissionHost);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                unmarkLoading(PreloadManager2.this, permissionHost);
            }
        });


        // The original worker's request mode picks the vAdPosId fill path or the push-cache path;
        // autoPush picks the variant that checks cache-empty auto push.
        if (adWorker.isVAdPosIdRequestMode()) {
            if (autoPush) {
                adWorkerProxy.loadFillVADPosIdCacheEmptyAutoPush();
            } else {
                adWorkerProxy.loadFillVADPosIdCache();
            }
        } else {
            if (autoPush) {
                adWorkerProxy.loadPushCacheCheckCacheEmptyAutoPush();
            } else {
                adWorkerProxy.loadPushCache();
            }
        }
    }

    /**
     * Hands off only in auto-push mode with nothing in flight. It runs after every finished load,
     * so the last completion of an auto-push run triggers it; started keeps it to once.
     * Non-auto-push calls never hand off.
     */
    private void requestPreload(boolean autoPush) {
        if (autoPush && loadingAds.isEmpty()) {
            if (started.compareAndSet(false, true)) {
                StringDecoder.decrypt("");
                HighEcpmLoader.getInstance().loadPendingCount(queueSize);
            }
        } else if (!autoPush) {
            StringDecoder.decrypt("");
        } else {
            StringDecoder.decrypt("");
        }
    }

    /**
     * Loads the queue head; loadPosition always removes that head, so each call moves the queue
     * forward.
     */
    private void loadNext(List<PreLoadBean.AdConfigBean> queue, boolean autoPush) {
        if (!queue.isEmpty()) {
            PreLoadBean.AdConfigBean nextPosition = queue.get(0);
            loadPosition(queue, nextPosition, autoPush);
        }
    }
    public boolean isStarted() {
        return started.get();
    }

    /**
     * Key example: adPosId "p1" with an empty vAdPosId gives key "p1", and vAdPosId "v1" gives
     * "v1". A position already cached or already loading is dropped and the next one is tried at
     * once, recursively, so one call can skip several entries before starting a load or emptying
     * the queue.
     */
    private void loadPosition(List<PreLoadBean.AdConfigBean> queue, PreLoadBean.AdConfigBean adConfigBean, boolean autoPush) {
        final String pid = adConfigBean.adPosId;
        final String permissionPid = adConfigBean.vAdPosId;
        final String positionKey = TextUtils.isEmpty(permissionPid) ? pid : permissionPid;
        if (((AdCache) AdCachePool.getReportHelper()).isLoaderAvailable(positionKey)) {
            StringDecoder.decrypt("");
            StringDecoder.decrypt("");
            queue.remove(adConfigBean);
            loadNext(queue, autoPush);
            return;
        }

        // 检查是否在加载中
        if (isLoading(positionKey)) {
            StringDecoder.decrypt("");
            StringDecoder.decrypt("");
            queue.remove(adConfigBean);
            loadNext(queue, autoPush);
            return;
        }
        // Marked before the worker is built, so a later call for the same key skips instead of
        // loading twice.
        markLoading(positionKey);
        final SceneAdRequest adRequest = new SceneAdRequest(pid);
        final AdWorker adWorker = new AdWorker(SdkEntry.getApplication(), adRequest, new AdWorkerParams(), new AdEventListener() {

            @Override
            public void onAdFailed(String errorMsg) {
                super.onAdFailed(errorMsg);
                unmarkLoading(PreloadManager2.this, positionKey);
                loadingAds.remove(adConfigBean);
                StringDecoder.decrypt("");
                StringDecoder.decrypt("");
                StringDecoder.decrypt("");
                StringDecoder.decrypt("");
                StringDecoder.decrypt("");
                loadingAds.size();
                StringDecoder.decrypt("");
                loadingAds.toString();

                // 继续加载下一个
                loadNext(queue, autoPush);
                // Runs after loadNext, so if a new load started, loadingAds is not empty and the
                // hand-off waits.
                requestPreload(autoPush);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                unmarkLoading(PreloadManager2.this, positionKey);
                loadingAds.remove(adConfigBean);
                StringDecoder.decrypt("");
                StringDecoder.decrypt("");
                StringDecoder.decrypt("");
                StringDecoder.decrypt("");
                StringDecoder.decrypt("");

                loadingAds.size();
                StringDecoder.decrypt("");
                loadingAds.toString();

                // 继续加载下一个
                loadNext(queue, autoPush);
                requestPreload(autoPush);
            }
        });

        // A non-empty vAdPosId selects the fill path; otherwise the push-cache path is used.
        if (!TextUtils.isEmpty(permissionPid)) {
            adWorker.loadFillVADPosIdCacheForStartPreLoad();
        } else {
            adWorker.loadPushCacheForStartPreLoad();
        }

        // 标记加载中
        queue.remove(adConfigBean);
        loadingAds.add(adConfigBean);

        StringDecoder.decrypt("");
        StringDecoder.decrypt("");
        StringDecoder.decrypt("");
        loadingAds.size();
        StringDecoder.decrypt("");
        loadingAds.toString();
    }

    /**
     * Does nothing before SDK initialization. Example: 5 positions with adLoadQueueSize 3 run the
     * loop 3 times, and the other 2 start as earlier loads finish. An empty list goes straight to
     * requestPreload.
     */
    static void preloadPositions(PreloadManager2 manager, PreLoadBean preLoadBean, boolean autoPush) {
        if (!SdkEntry.isInitialized()) {
            StringDecoder.decrypt("");
            StringDecoder.decrypt("");
            return;
        }

        manager.queueSize = preLoadBean.adLoadQueueSize;
        StringDecoder.decrypt("");
        final List<PreLoadBean.AdConfigBean> queue = preLoadBean.positionList;
        StringDecoder.decrypt("");
        queue.toString();
        if (queue.isEmpty()) {
            StringDecoder.decrypt("");
            manager.requestPreload(autoPush);
            return;
        }
        // 同时发起的请求数不超过队列大小
        int preloadCount = queue.size() < manager.queueSize ? queue.size() : manager.queueSize;
        for (int i = 0; i < preloadCount; i++) {
            // One loadPosition call can skip and remove several entries, so the queue may empty
            // before preloadCount iterations.
            if (queue.isEmpty()) {
                break;
            }
            PreLoadBean.AdConfigBean nextPosition = queue.get(0);
            manager.loadPosition(queue, nextPosition, autoPush);
        }
    }
}
