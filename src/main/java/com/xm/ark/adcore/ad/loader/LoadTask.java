/*
 * Drives one ad-unit request by reacting to load events and updating flags on the shared
 * AdLoaderStratifyGroup2 state, then posting select-and-show or dispatch work. collectEcpmAndLoad
 * walks the loader chain and keeps the highest eCPM per source type. The first call on each task
 * hands that map to a ResultDispatcher inside a OnceResultCallback and AdTask, which completes at
 * once if AdAutoStrategyManager already has a result and otherwise waits on it with a PreloadTask
 * timeout. applyEcpmResults pushes the auto-strategy flag to the AdWorker, applies the bid
 * strategy and runs onAdClosed on the UI thread.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.AdAutoStrategyManager;
import com.xm.ark.adcore.ad.loader.manager.AdStrategyHelper;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AdTask;
import unnamed.OnceResultCallback;

class LoadTask implements AdLoadCallback {
    /**
     * Shared request state; every callback reads and writes its flags directly, so this task holds
     * no copy of them.
     */
    private final AdLoaderStratifyGroup2 requestState;
    private final String slotId;
    private final String unitId;
    /**
     * Set by the first collectEcpmAndLoad call; later calls still build the eCPM map but then drop
     * it.
     */
    private final AtomicBoolean started;

    public LoadTask(AdLoaderStratifyGroup2 requestState) {
        this.requestState = requestState;
        this.started = new AtomicBoolean(false);
        this.unitId = requestState.adUnitId;
        this.slotId = requestState.sourceKey;
    }

    @Override
    public void onAdRequest() {
        // A loader that already succeeded means the request is served from cache, so running is
        // only raised when no such loader exists.
        AdLoader succeedLoader = requestState.findSucceedLoader();
        requestState.loadedFromCache = succeedLoader != null;

        if (!requestState.loadedFromCache) {
            requestState.running = true;
        }

        // Select-and-show is posted whether or not a cached loader was found.
        requestState.postSelectAndShow();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public boolean isAdAvailable() {
        // Without a parent group the state marks itself as having no loader and being ready.
        if (requestState.parentGroup == null) {
            requestState.sourceHasNoLoader = true;
            requestState.sourceReady = true;
        } else {
            StringDecoder.decode("");
        }
        // An empty chain starts eCPM collection and reports the ad as unavailable; any other chain
        // reports it available.
        if (requestState.isChainEmpty()) {
            StringDecoder.decode("");
            collectEcpmAndLoad();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return true;
    }

    @Override
    public void onAdClosed() {
        // With a parent group, closing hands control back to the parent's loading; otherwise the
        // cache flag is cleared and strategyEnabled picks select-and-show or a plain dispatch.
        if (requestState.parentGroup != null) {
            requestState.parentGroup.startLoading();
        } else {
            StringDecoder.decode("");
            requestState.loadedFromCache = false;
            if (requestState.strategyEnabled) {
                requestState.postSelectAndShow();
            } else {
                requestState.postDispatch();
            }
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void onAdFailed() {
        // Only the first failure while requestPending is false starts collection; the flag is not
        // cleared here.
        if (!requestState.requestPending) {
            requestState.requestPending = true;
            StringDecoder.decode("");
            collectEcpmAndLoad();
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public Runnable createLoadTask() {
        // Nothing runs until the caller executes the returned runnable, which enables requests
        // before collecting.
        Runnable runnable = () -> {
            requestState.requestEnabled = true;
            StringDecoder.decode("");
            collectEcpmAndLoad();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        };
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return runnable;
    }

    /**
     * 收集ECPM
     */
    public void collectEcpmAndLoad() {
        //每个来源类型保留最高的ECPM
        Map<String, Double> sourceTypeEcpmMap = new HashMap<>();
        AdLoader adLoader = requestState.firstLoader;
        while (adLoader != null) {
            String sourceType;
            //竞价模式或者多级打底模式
            if (adLoader.isBiddingMode() || adLoader.isMultilevelMode()) {
                sourceType = adLoader.getSource().getSourceType();
                // -1 stands for a loader with no price yet, so any real price replaces it.
                double ecpm = -1;

                if (adLoader.isBiddingStatusS2sGetPriceSuccess()
                        || adLoader.loadSucceed) {
                    ecpm = adLoader.getEcpmByProperty();
                }

                // Example: A (type X, 3.0), B (type X, not loaded, -1), C (type Y, 5.0) gives {X:
                // 3.0, Y: 5.0}; a null stored value is compared as -1.
                if (!sourceTypeEcpmMap.containsKey(sourceType)) {
                    sourceTypeEcpmMap.put(sourceType, ecpm);
                } else {
                    Double aDouble = sourceTypeEcpmMap.get(sourceType);
                    if (aDouble == null) {
                        aDouble = -1d;
                    }

                    if (ecpm > aDouble) {
                        sourceTypeEcpmMap.put(sourceType, ecpm);
                    }
                }
            }

            adLoader = adLoader.getNextLoader();
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // compareAndSet lets only one caller pass, even across threads.
        if (!started.compareAndSet(false, true)) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            // 防止重复触发通知
            return;
        }
        ResultDispatcher resultDispatcher = new ResultDispatcher(this, sourceTypeEcpmMap);
        OnceResultCallback<Boolean> callback = new OnceResultCallback<>(resultDispatcher);
        AdTask<Boolean> task = new AdTask<>(callback, 60, false);

        // A strategy result that already exists completes the task with true; otherwise the task
        // registers and relies on PreloadTask if it times out.
        if (AdAutoStrategyManager.getInstance().hasResult()) {
            task.onResult(true);
        } else {
            task.setTimeoutAction(new PreloadTask(task));
            AdAutoStrategyManager.getInstance().addCallback(task);
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 结果处理完毕之后进行数据分发展示
     */
    public void applyEcpmResults(Map ecpmMap) {
        boolean hasAutoStrategy = AdStrategyHelper.hasAutoStrategy(requestState.token);
        AdWorker adWorker = requestState.adWorker;
        // A missing worker skips the config update but still applies the bid strategy.
        if (adWorker != null) {
            adWorker.updateUnitHasAutoConfig(requestState.sourceKey, hasAutoStrategy);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // The bid strategy is applied before onAdClosed is handed to the UI thread.
        requestState.applyBidStrategy(ecpmMap, requestState.parentGroup);
        ThreadUtils.runInUIThread(this::onAdClosed);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
