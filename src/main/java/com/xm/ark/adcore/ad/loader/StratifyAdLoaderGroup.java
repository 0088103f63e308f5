/*
 * Drives a layered ad request as a group that keeps one current loader in firstLoader and
 * lastLoader and decides what to show when asked. Loading starts through a chain task posted to
 * the UI thread. When a loader reports back, loadFinished sets loadedFromCache from its success
 * flag and posts a success or failure notifier to the UI thread. show only proceeds after a
 * successful load. It replaces stale or already pass-through-shown loaders with another cached
 * one, may swap in a better cached loader picked by AdPositionLoader, then turns the chosen loader
 * into an entity and shows it.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.cache.CacheEntry;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.utils.thread.ThreadUtils;

import unnamed.StatisticsReporter;
import unnamed.ErrorFormatter;

/**
 * 分层请求组合对象
 */
public class StratifyAdLoaderGroup extends AdLoaderStratifyGroup {

    /**
     * 分层开始加载
     */
    @Override
    public void startLoading() {
        // A destroyed group never starts; the actual work runs later in ChainAdvanceTask, so this
        // call returns at once.
        if (isDestroyed()) {
            return;
        }

        firstLoader.getPositionId();
        Runnable startLoaderRunnable = new ChainAdvanceTask(this);
        ThreadUtils.runInUIThread(startLoaderRunnable, false);
    }

    public StratifyAdLoaderGroup(AdStratifyParams params) {
        super(params);

        // 拼接分组的缓存标识
        String extraValue = StringDecoder.decode("");
        // 如果处于 vadposid 模式下
        if (adWorker.isVAdPosIdRequestMode()) {
            extraValue = StringDecoder.decode("");
        }
        // cacheTag joins sourceKey, the title, priority and an extra segment chosen by vadposid
        // request mode, so the two modes get different tags for the same position and priority.
        cacheTag = StringDecoder.decode("") + sourceKey + StringDecoder.decode("") +
                params.getTitle() + StringDecoder.decode("") + priority + StringDecoder.decode("") + extraValue + StringDecoder.decode("");
    }

    /**
     * 创建广告列表的组合对象
     *
     * @param params 开启分层请求的必要参数
     */

    public static StratifyAdLoaderGroup createGroup(AdStratifyParams params,
                                                   AdLoader loader) {
        StratifyAdLoaderGroup adLoaderStratifyGroup = new StratifyAdLoaderGroup(params);
        adLoaderStratifyGroup.firstLoader = loader;
        adLoaderStratifyGroup.lastLoader = loader;

        // A loader not yet owned by a StratifyAdLoaderGroup is detached and re-parented to the new
        // group. first and last are set again after detachLoader, so the group ends with this
        // single loader. A loader already owned by such a group keeps its old parent link.
        if (loader.getParentAdLoaderStratifyGroup() == null || !(loader.getParentAdLoaderStratifyGroup() instanceof StratifyAdLoaderGroup)) {
            adLoaderStratifyGroup.logBuffer.append(StringDecoder.decode(""));
            adLoaderStratifyGroup.detachLoader(loader, true);

            adLoaderStratifyGroup.firstLoader = loader;
            adLoaderStratifyGroup.lastLoader = loader;

            loader.setParentAdLoaderStratifyGroup(adLoaderStratifyGroup);
        }
        return adLoaderStratifyGroup;
    }

    /**
     * 广告加载器加载完成通知
     */
    @Override
    protected void onLoaderReady(AdLoader adLoader) {
        // A null loader is ignored; otherwise handling matches onLoaderResult.
        if (null == adLoader) {
            return;
        }
        adLoader.getIndex();
        adLoader.getPositionId();
        loadFinished(adLoader);
    }

    @Override
    public void show(Activity activity, int requestFlow) {
        AdLoader currentLoader;
        // Only a group whose last load succeeded can show; otherwise the listener gets -500. With
        // no current loader, vadposid mode with a listener reports 506, and every other case
        // reports 509.
        if (loadedFromCache) {
            currentLoader = firstLoader;
            if (currentLoader == null) {
                // 满足实时请求埋点模式下的埋点展示失败
                if (adWorker != null && adWorker.isVAdPosIdRequestMode()) {
                    if (listener != null) {
                        listener.onAdShowFailed(new ErrorInfo(506, StringDecoder.decode("")));
                        return;
                    }
                }
                ErrorInfo adLoadError = new ErrorInfo(509, StringDecoder.decode(""));
                if (listener != null) {
                    listener.onAdShowFailed(adLoadError);
                }
                return;
            }

            currentLoader.setParentAdLoaderStratifyGroup(this);
        } else {
            ErrorInfo loadError = new ErrorInfo(-500, StringDecoder.decode(""));
            if (listener != null) {
                listener.onAdShowFailed(loadError);
            }
            return;
        }

        AdLoader loader = currentLoader;
        boolean hasTransferShow = loader.isHasTransferShow();
        boolean expired = CacheEntry.isLoaderExpired(loader);
        // A loader whose ad was already shown by pass-through, or whose cache entry has expired,
        // is not shown. The cause text depends on which of the two held.
        if (hasTransferShow || expired) {
            String cause = StringDecoder.decode(hasTransferShow ? "" : "");
            loader.getPositionId();

            /* 说明广告数据失效或已经透传展示，需要尝试寻找下一个进行展示 */
            detachLoader(loader, true);
            // Searches the same pool kind, high-eCPM or not, for another cached loader. Getting
            // the same loader back counts as none found.
            AdLoader nextLoader = getCachedLoader(loader.isHighEcpmPoolCache(), true);
            if (nextLoader == loader) {
                nextLoader = null;
            }

            if (nextLoader != null) {
                nextLoader.getPositionId();

                logBuffer.append(StringDecoder.decode(""));
                detachLoader(loader, false);
                insertLoader(nextLoader);
                // Re-entering show runs every check again on the replacement, so a run of stale
                // loaders is skipped one by one until a fresh one is found or none remain.
                show(activity, requestFlow);
            } else {
                // 满足实时请求埋点模式下的埋点展示失败
                if (adWorker != null && adWorker.isVAdPosIdRequestMode() && listener != null) {
                    // With no replacement, vadposid mode with a listener reports 506. Otherwise
                    // the failure stat records the cause and the listener gets 503.
                    loader.showFailStat(StringDecoder.decode(""));
                    listener.onAdShowFailed(new ErrorInfo(506, StringDecoder.decode("")));
                    return;
                }

                loader.showFailStat(ErrorFormatter.format("", new StringBuilder(), cause));
                ErrorInfo showError = new ErrorInfo(503, cause);
                if (listener != null) {
                    listener.onAdShowFailed(showError);
                }
            }
            return;
        }

        loader.getPositionId();

        boolean hasConfig = AdLoaderLimiter.hasLimitConfig(loader);
        AdLoader cachedLoader;
        // With the strategy enabled the pick returns a pair. Index 0 is a cached loader to show in
        // place of the current one; index 1 is the high-eCPM loader used only in the bidding
        // report.
        if (strategyEnabled) {
            AdLoader[] selected =
                    AdPositionLoader.pickCachedLoaders(sourceKey, adWorker, loader, hasConfig, false);

            cachedLoader = selected[0];
            AdLoader highEcpmLoader = selected[1];

            if (cachedLoader != null) {
                // When a cached loader wins, a current loader that is itself a cache entry gives
                // up one quote count. A freshly loaded one is put into the cache under cacheKey
                // and the pool is refreshed, so its ad stays usable later.
                if (loader.isCache()) {
                    loader.subCacheQuoteCount();
                }

                logBuffer.append(StringDecoder.decode(""));
                detachLoader(loader, true);
                insertLoader(cachedLoader);
                if (!loader.isCache()) {
                    adWorker.autoPutCache(cacheKey, loader);
                    adWorker.refreshCacheToAdCachePool(cacheKey);
                }

                if (AdLoaderLimiter.isWithinInterval(loader)) {
                    StatisticsReporter.reportAdRequestCount(loader.getStatisticsAdBean(), 1);
                }

                cachedLoader.getEcpm();
                loader.getEcpm();
            } else if (!AdLoaderLimiter.isWithinInterval(loader)) {
                // 未命中缓存，直接使用当前加载器展示
                cachedLoader = loader;
            } else {
                // Reached when nothing was picked and the loader is inside the limiter interval.
                // The show is refused with -500, a request count of 1 is reported, and
                // loadedFromCache is cleared, so later shows fail until a new load succeeds.
                if (loader.isCache()) {
                    loader.subCacheQuoteCount();
                }

                StatisticsReporter.reportAdRequestCount(loader.getStatisticsAdBean(), 1);

                loadedFromCache = false;
                // 无返回结果回调错误
                if (listener != null) {
                    listener.onAdShowFailed(new ErrorInfo(-500, StringDecoder.decode("")));
                }
                return;
            }

            // When no replacement was picked, the first two arguments are the same loader.
            BiddingReporter.reportBiddingWin(cachedLoader, loader, highEcpmLoader);
        } else {
            // Without the strategy a single loader is picked. The flow is the same, except that no
            // request count is reported when a cached loader wins and no bidding report is sent.
            cachedLoader =
                    AdPositionLoader.pickCachedLoader(sourceKey, adWorker, loader, hasConfig);

            if (cachedLoader != null) {
                logBuffer.append(StringDecoder.decode(""));
                detachLoader(loader, true);
                insertLoader(cachedLoader);
                if (!loader.isCache()) {
                    adWorker.autoPutCache(cacheKey, loader);
                    adWorker.refreshCacheToAdCachePool(cacheKey);
                }

                cachedLoader.getEcpm();
                loader.getEcpm();
            } else if (!AdLoaderLimiter.isWithinInterval(loader)) {
                // 未命中缓存，直接使用当前加载器展示
                cachedLoader = loader;
            } else {
                if (loader.isCache()) {
                    loader.subCacheQuoteCount();
                }

                StatisticsReporter.reportAdRequestCount(loader.getStatisticsAdBean(), 1);

                loadedFromCache = false;
                // 无返回结果回调错误
                if (listener != null) {
                    listener.onAdShowFailed(new ErrorInfo(-500, StringDecoder.decode("")));
                }
                return;
            }
        }

        // toEntity binds the chosen loader to this group's context, worker, params, position and
        // listener. The loader it returns is the one that is parented to this group and shown.
        cachedLoader =
                cachedLoader.toEntity(context, adWorker, workerParams, adPosition, listener);
        cachedLoader.setParentAdLoaderStratifyGroup(this);
        cachedLoader.show(activity, requestFlow);
    }

    @Override
    public boolean canShow() {
        AdLoader loader = firstLoader;
        if (loader == null) {
            return false;
        }

        // 目标不是复用 或者 没有展示过是可以尝试 兜底展示的
        if ((!loader.isCache() && !loader.isVADPosIdRequest() && !loader.isHighEcpmPoolCache()) || !loader.isHasTransferShow()) {
            return true;
        }
        // 直接进行扫描兜底没有展示过的结果
        AdLoader nextLoader = getCachedLoaderOnly(loader.isHighEcpmPoolCache());
        if (nextLoader != null) {
            nextLoader.getPositionId();

            logBuffer.append(StringDecoder.decode(""));
            detachLoader(loader, true);
            insertLoader(nextLoader);
            return canShow();
        }

        return false;
    }

    @Override
    protected void reportRequestEvent() {
        // 无需处理
    }

    @Override
    public AdLoader obtainLoader(boolean searchFailed) {
        // 已经加载过，取出带有加载完成后的缓存实体
        if (loadedFromCache && firstLoader != null) {
            return firstLoader.getSucceedLoader();
        }

        // 首个来源不存在，尝试从缓存中查找
        if (loadedFromCache && searchFailed) {
            // Only the non-high-eCPM cache is searched. The found loader is inserted, and
            // firstLoader is returned after that.
            AdLoader cached = getCachedLoaderOnly(false);
            if (cached != null) {
                cached.getPositionId();
                // 切换到找到的加载器
                insertLoader(cached);
                return firstLoader;
            }
        }

        return null;
    }

    @Override
    protected void onLoaderResult(AdLoader loader) {
        loader.getIndex();
        loader.getPositionId();
        loadFinished(loader);
    }

    /**
     * 当前广告网络加载完成
     */
    private void loadFinished(AdLoader loader) {
        if (isDestroyed()) {
            return;
        }


        // loadSucceed sets loadedFromCache, which gates show and obtainLoader. Results that arrive
        // after destroy are dropped before this point.
        if (loader.loadSucceed) {
            loadedFromCache = true;

            AdLoader sucBean = firstLoader;
            if (sucBean != null) {
                sucBean.getSceneAdId();
                sucBean.getPositionId();
                sucBean.getEcpmByProperty();
            }
            loader.getIndex();
            loader.getPositionId();
            loader.getPositionId();
            ThreadUtils.runInUIThread(new AdLoadedNotifier3(this));
        } else /* 加载错误 */ {
            loadedFromCache = false;
            ThreadUtils.runInUIThread(new AdFailedRunnable(this));
        }
    }
}
