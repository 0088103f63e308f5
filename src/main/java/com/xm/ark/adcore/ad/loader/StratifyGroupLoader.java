/*
 * Shows a stratified group of ad loaders and reports whether it can show now. show passes the
 * group to the static showWithStratify, which works on any AbstractAdLoaderChain. It takes the
 * group's usable cached loader and may swap it for a better or fresher one. It then shows a loader
 * through the entity built by toEntity, hands the show to the parent group, or reports failure to
 * the listener. Along the way it edits the group's loaderList, logBuffer and showing flag and the
 * worker's cache pool under cacheKey. canShow makes a lighter version of the same choice without
 * showing anything.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.cache.CacheEntry;
import com.xm.ark.adcore.core.bean.ErrorInfo;

import unnamed.StatisticsReporter;
import unnamed.ErrorFormatter;

/**
 * <p>
 * 组合广告，分层策略
 */
public class StratifyGroupLoader extends AbstractAdLoaderChain {

    public StratifyGroupLoader(AdStratifyParams params) {
        super(params);

        // sourceKey and priority are fields read after super(params), so they hold whatever the
        // parent constructor set.
        this.cacheTag = StringDecoder.decode("") + sourceKey + StringDecoder.decode("")
            + params.getTitle() + StringDecoder.decode("") + priority + StringDecoder.decode("");

    }

    /**
     * 多个广告时，分层展示策略
     *
     * @param display 对应一个广告展示的对象
     */
    protected static void showWithStratify(AbstractAdLoaderChain display, Activity activity,
        int customCallBackHashCode) {
        StringDecoder.decode("");
        //找出可用的未过期的缓存对象
        AdLoader checkLoader = display.findCachedLoader(true);
        //找出集合中最高优先权的广告
        AdLoader highestPriorityLoader = null;
        // The loader with the highest eCPM wins. On equal eCPM the higher PriorityS wins, then the
        // higher WeightL, and a full tie keeps the earlier loader. For example, A (eCPM 10,
        // priority 2) followed by B (eCPM 10, priority 3) yields B, but a later C with eCPM 12
        // wins outright. An empty loaderList leaves the result null.
        for (AdLoader loader : display.loaderList) {
            if (highestPriorityLoader == null) {
                highestPriorityLoader = loader;
                continue;
            }
            if (highestPriorityLoader.getEcpm() == loader.getEcpm()) {
                highestPriorityLoader =
                    highestPriorityLoader.getPriorityS() == loader.getPriorityS() ? (highestPriorityLoader.getWeightL() < loader.getWeightL() ? loader
                        : highestPriorityLoader) : (highestPriorityLoader.getPriorityS() < loader.getPriorityS() ? loader
                        : highestPriorityLoader);
            } else {
                highestPriorityLoader = highestPriorityLoader.getEcpm() < loader.getEcpm() ? loader : highestPriorityLoader;
            }
        }
        long currentTimeMillis = System.currentTimeMillis();
        long sdkVersion = Build.VERSION.SDK_INT;
        if (currentTimeMillis < sdkVersion) {
            System.out.println("i am a java");
        }
        // The cache pool for cacheKey is refreshed only while the group still holds at least one
        // loader.
        if (display.loaderList.size() > 0) {
            display.adWorker.refreshCacheToAdCachePool(display.cacheKey);
        }
        //找出了可用的对象
        if (checkLoader != null) {
            checkLoader.setParentAdLoaderStratifyGroup(display);
            StringDecoder.decode("");
            boolean shouldNotShow = checkLoader.isHasTransferShow();
            boolean expired = CacheEntry.isLoaderExpired(checkLoader);
            //已经展示，或不可展示的
            if (shouldNotShow || expired) {
                // errMsg takes one of two messages, depending on whether the loader was already
                // shown or only expired. It is the text of the 503 failure below.
                String errMsg = StringDecoder.decode(shouldNotShow ? "" : "");
                StringDecoder.decode("");
                checkLoader.getPositionId();
                AdLoader newLoader = null;
                // When loaderList is non-empty, the best loader from the scan is taken out of the
                // list and becomes the replacement. The else branch runs only for an empty list.
                if (highestPriorityLoader != null) {
                    display.loaderList.remove(highestPriorityLoader);
                    StringDecoder.decode("");
                    highestPriorityLoader.getPositionId();
                    newLoader = highestPriorityLoader;
                } else {
                    // The stale loader is detached first. Another cached loader is then requested
                    // from the same pool, high-eCPM or ordinary. Getting the stale loader back
                    // counts as no replacement.
                    display.detachLoader(checkLoader, true);
                    AdLoader highWeightLoader = display.getCachedLoader(checkLoader.isHighEcpmPoolCache(), true);
                    if (highWeightLoader != checkLoader) {
                        newLoader = highWeightLoader;
                    }
                    if (newLoader != null) {
                        StringDecoder.decode("");
                        newLoader.getPositionId();
                    }
                }
                // checkLoader is detached without the true flag and newLoader is inserted.
                // display.show is then called again, so for this class the whole selection re-runs
                // with the new loader in the group.
                if (newLoader != null) {
                    StringDecoder.decode("");
                    newLoader.getPositionId();
                    display.logBuffer.append(StringDecoder.decode(""));
                    display.detachLoader(checkLoader, false);
                    display.insertLoader(newLoader);
                    display.show(activity, customCallBackHashCode);
                } else {
                    // With no replacement, the stale loader records a show-fail statistic and the
                    // listener, if set, receives error 503 with errMsg.
                    checkLoader.showFailStat(ErrorFormatter.format("",
                        ErrorFormatter.detail(""), errMsg));
                    if (null != display.listener) {
                        ErrorInfo errorInfo = new ErrorInfo(503, errMsg);
                        display.listener.onAdShowFailed(errorInfo);
                    }
                }
            } else {
                StringDecoder.decode("");
                checkLoader.getPositionId();
                // Whether the limiter has an interval config for this loader is passed to the
                // picking calls below.
                boolean hasConfigInterval = AdLoaderLimiter.hasLimitConfig(checkLoader);
                AdLoader targetLoader;
                // In normal mode pickCachedLoader may offer a cached loader to show instead of
                // checkLoader. When it does, the two swap places in the group. A checkLoader that
                // did not come from the cache is stored under cacheKey and the pool is refreshed,
                // keeping it for a later show.
                if (!display.parallelMode) {
                    //普通广告展示
                    AdLoader showLoader = AdPositionLoader.pickCachedLoader(display.sourceKey, display.adWorker, checkLoader, hasConfigInterval);
                    targetLoader = showLoader;
                    if (showLoader != null) {
                        display.logBuffer.append(StringDecoder.decode(""));
                        display.detachLoader(checkLoader, true);
                        display.insertLoader(showLoader);
                        if (!checkLoader.isCache()) {
                            String key = display.cacheKey;
                            display.adWorker.autoPutCache(key, checkLoader);
                            display.adWorker.refreshCacheToAdCachePool(display.cacheKey);
                        }

                        StringDecoder.decode("");
                        showLoader.getEcpm();
                        StringDecoder.decode("");
                        checkLoader.getEcpm();
                        StringDecoder.decode("");
                    } else {
                        // With no alternative and the loader within its limiter interval, the show
                        // is abandoned. The request count is reported, and a fresh loader is
                        // parked in the cache while a cached one has its quote count reduced.
                        // showing is cleared so the group can be shown again, and the listener
                        // gets -500 before the early return.
                        if (AdLoaderLimiter.isWithinInterval(checkLoader)) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            StatisticsReporter.reportAdRequestCount(checkLoader.getStatisticsAdBean(), 1);
                            if (!checkLoader.isCache()) {
                                display.logBuffer.append(StringDecoder.decode(""));
                                display.detachLoader(checkLoader, true);
                                String key = display.cacheKey;
                                display.adWorker.autoPutCache(key, checkLoader);
                                display.adWorker.refreshCacheToAdCachePool(display.cacheKey);
                            } else {
                                StringDecoder.decode("");
                                checkLoader.subCacheQuoteCount();
                            }

                            display.showing = false;
                            if (null != display.listener) {
                                display.listener.onAdShowFailed(new ErrorInfo(-500, StringDecoder.decode("")));
                            }
                            if (System.currentTimeMillis() < sdkVersion) {
                                System.out.println("i am a java");
                            }
                            return;
                        }
                        StringDecoder.decode("");
                        targetLoader = checkLoader;
                    }
                } else {
                    //并行模式报价广告
                    AdLoader[] pickLoaders = AdPositionLoader.pickCachedLoaders(display.sourceKey, display.adWorker, checkLoader, hasConfigInterval, false);
                    final AdLoader ergodicCached = pickLoaders[0];
                    final AdLoader ergodicFull = pickLoaders[1];
                    targetLoader = ergodicCached;
                    if (ergodicCached != null) {
                        // On a swap, a cached checkLoader has its quote count reduced and a fresh
                        // one is stored in the cache. Within the interval only the request count
                        // is reported, and the show still goes ahead, unlike the abandon path
                        // below.
                        if (checkLoader.isCache()) {
                            checkLoader.subCacheQuoteCount();
                        }
                        display.logBuffer.append(StringDecoder.decode(""));
                        display.detachLoader(checkLoader, true);
                        display.insertLoader(ergodicCached);
                        if (!checkLoader.isCache()) { //已经缓存不多次缓存
                            String key = display.cacheKey;
                            display.adWorker.autoPutCache(key, checkLoader);
                            display.adWorker.refreshCacheToAdCachePool(display.cacheKey);
                        }
                        if (AdLoaderLimiter.isWithinInterval(checkLoader)) {
                            StatisticsReporter.reportAdRequestCount(checkLoader.getStatisticsAdBean(), 1);
                        }

                        StringDecoder.decode("");
                        ergodicCached.getEcpm();
                        StringDecoder.decode("");
                        checkLoader.getEcpm();
                        StringDecoder.decode("");
                    } else {
                        // With no alternative this follows the normal-mode path: within the
                        // interval the show is abandoned with -500, otherwise checkLoader itself
                        // is shown.
                        if (AdLoaderLimiter.isWithinInterval(checkLoader)) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            StatisticsReporter.reportAdRequestCount(checkLoader.getStatisticsAdBean(), 1);
                            if (!checkLoader.isCache()) {
                                display.logBuffer.append(StringDecoder.decode(""));
                                display.detachLoader(checkLoader, true);
                                String key = display.cacheKey;
                                display.adWorker.autoPutCache(key, checkLoader);
                                display.adWorker.refreshCacheToAdCachePool(display.cacheKey);
                            } else {
                                StringDecoder.decode("");
                                checkLoader.subCacheQuoteCount();
                            }

                            display.showing = false;
                            if (null != display.listener) {
                                display.listener.onAdShowFailed(new ErrorInfo(-500, StringDecoder.decode("")));
                            }
                            if (System.currentTimeMillis() < sdkVersion) {
                                System.out.println("i am a java");
                            }
                            return;
                        }
                        StringDecoder.decode("");
                        targetLoader = checkLoader;
                    }
                    // Every parallel-mode show that reaches here reports the loader actually
                    // shown, the original checkLoader and slot 1.
                    BiddingReporter.reportBiddingWin(targetLoader, checkLoader, ergodicFull);
                }
                // The chosen loader becomes a showable entity bound to the group's context,
                // worker, params, sourceKey and listener. Setting the parent group routes its
                // results back to display.
                AdLoader entity = targetLoader.toEntity(display.context, display.adWorker, display.workerParams, display.sourceKey, display.listener);
                entity.setParentAdLoaderStratifyGroup(display);
                entity.show(activity, customCallBackHashCode);
            }
        } else {
            //空组合广告展示
            if (display.parentGroup != null) {
                StringDecoder.decode("");
                display.parentGroup.show(activity, customCallBackHashCode);
            } else {
                StringDecoder.decode("");
                display.showing = false;
                int wrapError;
                String errMsg;
                if (display.adWorker.hasUploadUnit(display.sourceKey)) {
                    wrapError = 509;
                    errMsg = StringDecoder.decode("");
                } else {
                    wrapError = 500;
                    errMsg = StringDecoder.decode("");
                }
                if (null != display.listener) {
                    display.listener.onAdShowFailed(new ErrorInfo(wrapError, errMsg));
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    @Override
    public void show(Activity foregroundActivity, final int hashCode) {
        showWithStratify(this, foregroundActivity, hashCode);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 判断组合广告能否立即展示
     */
    @Override
    public boolean canShow() {
        // The check starts from findCachedLoader(true), the same lookup showWithStratify starts
        // from.
        AdLoader ready = findCachedLoader(true);
        int i = 0;
        if (ready != null) {
            // A ready loader that is a cache entry, reports isVADPosIdRequest, or sits in the
            // high-eCPM pool, and that has already been handed to a show, is swapped for another
            // loader from the same pool when getCachedLoaderOnly finds one. The group then checks
            // itself again recursively.
            boolean canParallel = (ready.isCache()
                    || ready.isVADPosIdRequest()
                    || ready.isHighEcpmPoolCache())
                    && ready.isHasTransferShow();
            AdLoader haveMoreLoader;
            if (canParallel && (haveMoreLoader = getCachedLoaderOnly(ready.isHighEcpmPoolCache())) != null) {
                StringDecoder.decode("");
                haveMoreLoader.getPositionId();
                logBuffer.append(StringDecoder.decode(""));
                detachLoader(ready, true);
                insertLoader(haveMoreLoader);
                boolean canShow = canShow();
                for (; i < 10; i++) {
                }
                return canShow;
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            // Any other ready loader counts as showable, including an already-shown one for which
            // no replacement was found.
            return true;
        }
        // With no ready loader the parent group decides. A top-level group with no ready loader
        // reports false.
        AdLoaderStratifyGroup group = parentGroup;
        if (group != null) {
            boolean canShow = group.canShow();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return canShow;
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return false;

    }

}
