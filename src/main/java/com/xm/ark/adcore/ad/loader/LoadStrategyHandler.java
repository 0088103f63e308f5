/*
 * Drives the config-request stage of a stratified ad group. It collects the best known price for
 * each source from the host's bidding or multilevel loaders, sends the prices in a position-config
 * request, and arms a 5000 ms timeout on the host's handler. A config that passes its checks is
 * expanded into loaders on the parent position loader, with a new chained group started whenever
 * priority changes. A failure is reported as statistics instead. A reported failure and an
 * accepted config both end in onAdClosed, which either resumes the parent group's loading or marks
 * the host finished and posts selection or dispatch.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.AdConfig;
import com.xm.ark.adcore.ad.controller.AdPositionConfigController;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdConfigListener;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Observer;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.StatisticsReporter;

class LoadStrategyHandler implements AdLoadCallback, AdConfigListener {
    private final AdLoaderStratifyGroup2 host;
    private final String positionId;
    /**
     * Set by compareAndSet in startBidding and never reset here, so any later call to startBidding
     * on this handler returns at once.
     */
    private final AtomicBoolean evaluating;
    private final AdWorker adWorker;
    private final Runnable timeoutTask;

    /**
     * Set only after the timeout task's own failure report, so that report passes the guard; later
     * config callbacks are then discarded.
     */
    private volatile boolean timedOut;
    /**
     * True only once onConfigLoaded accepts a config; onAdClosed uses it to choose between
     * resuming the parent group and finishing the host.
     */
    private volatile boolean adLoaded;
    private String positionKey;
    /**
     * Uptime in milliseconds when the config request was sent; used for failure statistics and the
     * loaded-config duration.
     */
    private long startRequestTime;

    public LoadStrategyHandler(AdLoaderStratifyGroup2 root) {
        this.host = root;
        this.positionId = root.sourceKey;
        this.adWorker = root.adWorker;
        this.evaluating = new AtomicBoolean(false);
        this.timedOut = false;
        // 配置请求超时：先按失败上报，再标记超时
        this.timeoutTask = () -> {
            // Code 500 is reported while timedOut is still false, so onConfigFailed goes through
            // its statistics and closing path once.
            onConfigFailed(500, StringDecoder.decode(""));
            timedOut = true;
        };
    }

    /**
     * Sets both host flags together so the host counts as ready and as having no loader.
     */
    private void markFinished() {
        host.sourceHasNoLoader = true;
        host.sourceReady = true;
    }

    private boolean isAdLoaded() {
        return adLoaded;
    }

    @Override
    public void onConfigFailed(int code, String message) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        // Cancels the pending timeout so it cannot produce a second failure report after this one.
        host.timeoutHandler.removeCallbacks(timeoutTask);

        // 已超时或广告已销毁则不再上报
        if (timedOut || adWorker == null || adWorker.isDestroy()) {
            return;
        }

        // Records the elapsed request window, the failure code and message, and auto strategy type
        // 4, then closes the stage.
        long endRequestTime = SystemClock.uptimeMillis();
        StatisticsAdBean bean = new StatisticsAdBean();
        bean.setTargetAdWorkerHashCode(adWorker.hashCode());
        bean.setSessionId(host.adPosition);
        bean.setAdPosId(adWorker.getPosition());
        bean.setStartRequestTime(startRequestTime);
        bean.setFinishRequestTime(endRequestTime);
        bean.setStgType(StringDecoder.decode(""));
        bean.setConfigResultCode(code);
        bean.setConfigResultMessage(message);
        bean.setAdError(StringDecoder.decode(""));
        bean.setLoadMode(adWorker.getLoadMode());
        bean.setAutoStrategyType(4);
        StatisticsReporter.reportStgConfig(bean);

        onAdClosed();
    }

    @Override
    public void onAdRequest() {
        // A succeeded loader means the ad can come from cache; only without one is the host marked
        // running before selection is posted.
        AdLoader line = host.findSucceedLoader();
        host.loadedFromCache = line != null;
        if (!host.loadedFromCache) {
            host.running = true;
        }
        host.postSelectAndShow();
    }

    @Override
    public boolean isAdAvailable() {
        // Without a parent group the host is marked finished but still reported available; only an
        // empty chain returns false and closes the stage.
        positionKey = host.cacheKey;

        if (host.parentGroup == null) {
            markFinished();
        }

        StringDecoder.decode("");

        if (host.isChainEmpty()) {
            StringDecoder.decode("");
            markFinished();
            onAdClosed();
            return false;
        }

        return true;
    }

    @Override
    public void onAdClosed() {
        // A parent group with an accepted config resumes loading there. In every other case the
        // cache flag is cleared, the host is finished, and selection is posted when strategy is
        // enabled, otherwise dispatch.
        if (host.parentGroup != null && isAdLoaded()) {
            StringDecoder.decode("");
            host.parentGroup.startLoading();
        } else {
            if (!isAdLoaded()) {
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
            }

            host.loadedFromCache = false;
            markFinished();

            if (host.strategyEnabled) {
                host.postSelectAndShow();
            } else {
                host.postDispatch();
            }
        }
    }

    @Override
    public void onAdFailed() {
        // requestPending keeps repeated failures from starting bidding more than once.
        if (!host.requestPending) {
            host.requestPending = true;
            StringDecoder.decode("");
            startBidding();
        }
    }

    @Override
    public Runnable createLoadTask() {
        // The returned task enables requests on the host and starts bidding when run; it does not
        // consult requestPending, so it relies on the evaluating flag.
        return () -> {
            host.requestEnabled = true;
            StringDecoder.decode("");
            startBidding();
        };
    }

    public void startBidding() {
        if (!evaluating.compareAndSet(false, true)) {
            return;
        }

        // Walks the host chain from firstLoader, skipping loaders that are neither bidding nor
        // multilevel.
        HashMap<String, Double> posPriceMap = new HashMap<>();
        AdLoader adLoader = host.firstLoader;

        while (adLoader != null) {
            if (!adLoader.isBiddingMode() && !adLoader.isMultilevelMode()) {
                adLoader = adLoader.getNextLoader();
                continue;
            }

            String key = adLoader.getSource().getSourceType();
            // A successful server-side price or a successful load contributes the loader's ecpm;
            // otherwise the price is -1.0. Example: two loaders of one source at -1.0 and 3.5
            // leave 3.5 in the map.
            double price = adLoader.isBiddingStatusS2sGetPriceSuccess() || adLoader.loadSucceed
                    ? adLoader.getEcpmByProperty() : -1.0;

            // 同一来源只保留最高价格
            if (!posPriceMap.containsKey(key)) {
                posPriceMap.put(key, price);
            } else {
                Double prev = posPriceMap.get(key);
                if (price > (prev != null ? prev : -1.0)) {
                    posPriceMap.put(key, price);
                }
            }

            adLoader = adLoader.getNextLoader();
        }

        StringDecoder.decode("");
        if (LogUtils.isLogEnable()) {
            JSON.toJSONString(posPriceMap);
        }

        // The request carries the host's unit id, source key and position, the worker's lowest
        // ecpm as ratio, and the worker's request strategy type as priority. It also carries the
        // price map, and this handler is set as the listener for the result.
        AdConfig.Builder builder = AdConfig.builder();
        builder.setAdId(host.adUnitId);
        builder.setProdId(host.sourceKey);
        builder.setTitle(host.adPosition);
        builder.setRatio(host.adWorker.getLowestEcmp());
        builder.setPriority(host.adWorker.getRequestStgType());
        builder.setType(1);
        builder.setProdWeights(posPriceMap);
        builder.setAdListener(this);

        AdConfig config = builder.build();
        // The start time is taken just before the request so that both the statistics and the
        // stored duration measure the request itself.
        startRequestTime = SystemClock.uptimeMillis();
        AdPositionConfigController.getInstance(host.context).loadPositionConfig(config);
        host.timeoutHandler.postDelayed(timeoutTask, 5000);
    }

    @Override
    public void onConfigLoaded(PositionConfigBean config) {
        StringDecoder.decode("");
        // Cancels the timeout before the timedOut check, so a late result cannot leave a pending
        // timeout behind.
        host.timeoutHandler.removeCallbacks(timeoutTask);

        // 已超时，直接丢弃结果
        if (timedOut) {
            StringDecoder.decode("");
            return;
        }

        // An empty config, or a parent that is not an AbstractPositionLoader, is reported as
        // failure code -500.
        if (config == null || config.getAdConfig() == null || config.getAdConfig().size() == 0
                || !(host.parentGroup instanceof AbstractPositionLoader)) {
            StringDecoder.decode("");
            onConfigFailed(-500, StringDecoder.decode(""));
            return;
        }

        StringDecoder.decode("");
        adLoaded = true;

        long currentTime = SystemClock.uptimeMillis();
        long requestTime = currentTime - startRequestTime;

        AbstractPositionLoader stratifyLoader = (AbstractPositionLoader) host.parentGroup;
        // The request duration in milliseconds is stored on the parent's config and copied into
        // each load request below.
        stratifyLoader.config.setTimestamp(requestTime);
        stratifyLoader.positionConfig = config;

        // Only a parent of priority 1 expands the config into loaders; other parents just keep the
        // config and go on to onAdClosed.
        if (stratifyLoader.priority == 1
                && stratifyLoader.positionConfig.getAdConfig() != null
                && stratifyLoader.positionConfig.getAdConfig().size() != 0) {
            // The block filter exists only in debug mode; otherwise checkLoader receives null.
            PlatformBlockFilter blockChecker = SdkEntry.isDebug() ? new PlatformBlockFilter() : null;
            boolean hasBlocked = false;
            // middleLoader is the group currently receiving loaders; it starts as the parent and
            // moves to each newly created group.
            AbstractPositionLoader middleLoader = stratifyLoader;

            for (PositionConfigBean.PositionConfigItem item : stratifyLoader.positionConfig.getAdConfig()) {
                GlobalConfigBean.PositionAdTypeConfig typeConfig = AdConfigManager.getInstance()
                        .getConfigById(stratifyLoader.getStratifyLevel());
                CsjPrimeIdAssigner idAssigner = new CsjPrimeIdAssigner(stratifyLoader.sourceKey);
                AdPositionLoader.LoadRequest loadRequest = new AdPositionLoader.LoadRequest();
                loadRequest.sessionId = stratifyLoader.adPosition;
                loadRequest.bidding = stratifyLoader.loaded;
                loadRequest.context = stratifyLoader.context;
                loadRequest.config = stratifyLoader.positionConfig;
                loadRequest.worker = stratifyLoader.adWorker;
                loadRequest.sceneRequest = stratifyLoader.config.getRequest();
                loadRequest.requestTime = stratifyLoader.config.getTimestamp();
                // Each config item yields at most one loader, and accepted loaders get their ids
                // from the assigner. A block on any item is remembered for the toast.
                AdPositionLoader.LoadResult result = AdPositionLoader.checkLoader(loadRequest, item, typeConfig, blockChecker);
                if (result.loader == null) {
                    TextUtils.isEmpty(result.reason);
                } else {
                    idAssigner.assignToLoader(result.loader);
                }
                hasBlocked = hasBlocked || result.blocked;
                if (result.loader == null) {
                    continue;
                }

                int priority = item.getPriorityS();
                // A change of priority starts a new group, which becomes the parent of the current
                // one. Example: priorities 1,1,2 put two loaders in the original group and one in
                // a new priority-2 group, while 1,2,1 creates a third group at priority 1.
                if (priority != middleLoader.priority) {
                    boolean bidding = stratifyLoader.positionConfig.isBidStrategy();
                    AbstractPositionLoader newLoader;
                    AdStratifyParams copyListener = stratifyLoader.listener.copy();
                    copyListener.setPriority(priority);
                    copyListener.setEnabled(bidding);

                    // A loaded parent gets a cache-backed group, and any other parent gets a plain
                    // chain group. Both share the parent's timestamp and config.
                    if (stratifyLoader.loaded) {
                        newLoader = new AutoCacheLoader(copyListener);
                    } else {
                        newLoader = new ChainAdLoader(copyListener);
                    }
                    newLoader.timeStamp = stratifyLoader.timeStamp;
                    newLoader.positionConfig = stratifyLoader.positionConfig;

                    // 更新观察者
                    List<Observer> observers = stratifyLoader.adObservable != null ? stratifyLoader.adObservable.getObservers() : null;
                    // Observers are copied so the new group notifies the same observers; its
                    // registry is created only when there is one to add.
                    if (observers != null && observers.size() > 0) {
                        for (Observer observer : observers) {
                            if (newLoader.adObservable == null) {
                                newLoader.adObservable = new ObserverRegistry();
                            }
                            newLoader.adObservable.addObserver(observer);
                        }
                    }

                    middleLoader.setParentGroup(newLoader);
                    middleLoader = newLoader;
                }

                // The statistics timestamp comes from the receiving group, which for a new group
                // was copied from the parent.
                result.loader.fixBidAlgorithmStatistics(middleLoader.timeStamp);
                middleLoader.appendLoader(result.loader);
            }
            // Shown once after the loop if any item was blocked.
            if (hasBlocked) {
                Toast.makeText(SdkEntry.getApplication(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
            }
        }

        onAdClosed();
    }
}
