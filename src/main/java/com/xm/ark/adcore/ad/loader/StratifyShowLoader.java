/*
 * Shows an ad from a stratify group by choosing among the group's first loader, a standby loader
 * at the head of loaderList, and loaders held in the ad worker's cache. show first replaces a
 * first loader that is expired or already transferred to show. It then either compares it with the
 * standby and asks the cache for a better loader, or, when strategyEnabled is set, takes a winner
 * and a runner-up from a cache pick. It finally turns the winner into an entity and shows it.
 * canShow and notifyBiddingResult move loaders between this group and the cache keyed by cacheKey,
 * and failures reach the listener through onAdShowFailed.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.cache.CacheEntry;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;

import unnamed.ErrorFormatter;
import unnamed.StatisticsReporter;

public class StratifyShowLoader extends AdLoaderStratifyGroup2 {
    public StratifyShowLoader(AdStratifyParams adStratifyParams) {
        super(adStratifyParams);
        this.cacheTag = StringDecoder.decode("") + this.sourceKey + StringDecoder.decode("") + adStratifyParams.getTitle() + StringDecoder.decode("") + this.priority + StringDecoder.decode("");
    }

    @Override
    public void show(Activity activity, int i) {
        StringDecoder.decode("");
        AdLoader firstLoader = this.firstLoader;
        int size = this.loaderList.size();
        AdLoader nextLoader = null;
        AdLoader standbyLoader;
        // The standby is the head of loaderList, or null when the list is empty.
        if (size > 0) {
            standbyLoader = this.loaderList.get(0);
        } else {
            standbyLoader = null;
        }
        if (firstLoader != null) {
            firstLoader.setParentAdLoaderStratifyGroup(this);
            StringDecoder.decode("");
            boolean hasTransferShow = firstLoader.isHasTransferShow();
            boolean invalid = CacheEntry.isLoaderExpired(firstLoader);
            // A first loader that is already transferred to show, or is expired, cannot be shown.
            // A replacement is sought: the standby if one exists, else a loader from the cache.
            if (hasTransferShow || invalid) {
                String reason = StringDecoder.decode(hasTransferShow ? ""
                        : "");
                StringDecoder.decode("");
                firstLoader.getPositionId();
                if (standbyLoader != null) {
                    StringDecoder.decode("");
                    standbyLoader.getPositionId();
                } else {
                    // The first loader is detached (flag true) before the cache is asked, using
                    // the same high-ecpm-pool setting. A candidate identical to the first loader
                    // counts as no replacement.
                    detachLoader(firstLoader, true);
                    AdLoader candidate = getCachedLoader(firstLoader.isHighEcpmPoolCache(), true);
                    if (candidate != firstLoader) {
                        nextLoader = candidate;
                    }
                    if (nextLoader != null) {
                        StringDecoder.decode("");
                        nextLoader.getPositionId();
                    }
                    standbyLoader = nextLoader;
                }
                // With a replacement, the first loader is detached, the replacement inserted and
                // show called again on the updated group. With none, the failure is recorded on
                // the loader and reported as code 503 with the reason.
                if (standbyLoader != null) {
                    this.logBuffer.append(StringDecoder.decode(""));
                    detachLoader(firstLoader, false);
                    insertLoader(standbyLoader);
                    show(activity, i);
                } else {
                    firstLoader.showFailStat(ErrorFormatter.join("",
                            ErrorFormatter.resolve(""), reason));
                    ErrorInfo info = new ErrorInfo(503, reason);
                    IAdListener2 adListener = this.listener;
                    if (adListener != null) {
                        adListener.onAdShowFailed(info);
                    }
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return;
            }
            StringDecoder.decode("");
            firstLoader.getPositionId();
            // compareFlag tells whether the first loader has a limit config, and it is passed on
            // to the cache pick.
            boolean compareFlag = AdLoaderLimiter.hasLimitConfig(firstLoader);
            AdLoader winner;
            if (!this.strategyEnabled) {
                int compare;
                if (standbyLoader != null) {
                    // A higher ecpm wins; at equal ecpm the higher priority wins; at equal
                    // priority the higher weight wins, and a weight tie goes to the standby. For
                    // example, ecpm 10 against a standby's 12 gives -1, while equal ecpm with
                    // priorities 3 against 2 gives 1.
                    if (firstLoader.getEcpm() == standbyLoader.getEcpm()
                            ? firstLoader.getPriorityS() == standbyLoader.getPriorityS()
                            ? firstLoader.getWeightL() <= standbyLoader.getWeightL()
                            : firstLoader.getPriorityS() <= standbyLoader.getPriorityS() : !(firstLoader.getEcpm() > standbyLoader.getEcpm())) {
                        compare = -1;
                    } else {
                        compare = 1;
                    }
                } else if (standbyLoader != null) {
                    compare = 0;
                } else {
                    compare = 1;
                }
                // A negative result makes the standby the first loader before the cache is
                // consulted. Without a standby, compare is 1 and the first loader stays.
                if (compare < 0) {
                    this.logBuffer.append(StringDecoder.decode(""));
                    detachLoader(standbyLoader, true);
                    insertLoader(standbyLoader);
                    firstLoader = standbyLoader;
                }
                // When the cache offers a loader, it replaces firstLoader. A displaced loader that
                // did not come from cache is put into the cache and the cache pool refreshed, so
                // it stays available.
                winner = AdPositionLoader.pickCachedLoader(this.sourceKey, this.adWorker, firstLoader, compareFlag);
                if (winner != null) {
                    this.logBuffer.append(StringDecoder.decode(""));
                    detachLoader(firstLoader, true);
                    insertLoader(winner);
                    if (!firstLoader.isCache()) {
                        this.adWorker.autoPutCache(this.cacheKey, firstLoader);
                        this.adWorker.refreshCacheToAdCachePool(this.cacheKey);
                    }
                    StringDecoder.decode("");
                    winner.getEcpm();
                    StringDecoder.decode("");
                    firstLoader.getEcpm();
                    StringDecoder.decode("");
                } else {
                    // With no cached winner and the first loader within its limiter interval, the
                    // show fails with -500. First, showing is cleared, the request is counted, and
                    // the loader is returned to cache, or has its cache quote count lowered if it
                    // came from cache. Outside the interval the first loader itself is shown.
                    if (AdLoaderLimiter.isWithinInterval(firstLoader)) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        this.showing = false;
                        StatisticsReporter.reportAdRequestCount(firstLoader.getStatisticsAdBean(), 1);
                        if (!firstLoader.isCache()) {
                            this.adWorker.autoPutCache(this.cacheKey, firstLoader);
                            this.adWorker.refreshCacheToAdCachePool(this.cacheKey);
                        } else {
                            StringDecoder.decode("");
                            firstLoader.subCacheQuoteCount();
                        }
                        IAdListener2 adListener = this.listener;
                        if (adListener != null) {
                            adListener.onAdShowFailed(new ErrorInfo(-500,
                                    StringDecoder.decode("")));
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return;
                    }
                    StringDecoder.decode("");
                    winner = firstLoader;
                }
            } else {
                // Slot 0 of the returned array is the winner and slot 1 the runner-up that is
                // passed to the bidding report.
                AdLoader[] loaders = AdPositionLoader.pickCachedLoaders(this.sourceKey, this.adWorker, firstLoader, compareFlag, false);
                winner = loaders[0];
                AdLoader runnerUp = loaders[1];
                if (winner != null) {
                    // A displaced first loader that came from cache has its quote count lowered.
                    // One that did not is added to the cache instead.
                    if (firstLoader.isCache()) {
                        firstLoader.subCacheQuoteCount();
                    }
                    this.logBuffer.append(StringDecoder.decode(""));
                    detachLoader(firstLoader, true);
                    insertLoader(winner);
                    if (!firstLoader.isCache()) {
                        this.adWorker.autoPutCache(this.cacheKey, firstLoader);
                        this.adWorker.refreshCacheToAdCachePool(this.cacheKey);
                    }
                    // The request is counted when the displaced loader is within its interval,
                    // even though the cached winner is shown.
                    if (AdLoaderLimiter.isWithinInterval(firstLoader)) {
                        StatisticsReporter.reportAdRequestCount(firstLoader.getStatisticsAdBean(), 1);
                    }
                    StringDecoder.decode("");
                    winner.getEcpm();
                    StringDecoder.decode("");
                    firstLoader.getEcpm();
                    StringDecoder.decode("");
                } else {
                    // This fallback matches the non-strategy path: within the interval the show
                    // fails with -500, otherwise the first loader becomes the winner.
                    if (AdLoaderLimiter.isWithinInterval(firstLoader)) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        this.showing = false;
                        StatisticsReporter.reportAdRequestCount(firstLoader.getStatisticsAdBean(), 1);
                        if (!firstLoader.isCache()) {
                            this.adWorker.autoPutCache(this.cacheKey, firstLoader);
                            this.adWorker.refreshCacheToAdCachePool(this.cacheKey);
                        } else {
                            StringDecoder.decode("");
                            firstLoader.subCacheQuoteCount();
                        }
                        IAdListener2 adListener = this.listener;
                        if (adListener != null) {
                            adListener.onAdShowFailed(new ErrorInfo(-500,
                                    StringDecoder.decode("")));
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return;
                    }
                    StringDecoder.decode("");
                    winner = firstLoader;
                }
                // The win is reported whether the winner came from cache or is the first loader
                // itself.
                BiddingReporter.reportBiddingWin(winner, firstLoader, runnerUp);
            }
            // winner is never null here, because every path that leaves it null has already
            // returned. The entity is built with the group's context, worker, params, source key
            // and listener, and it is parented to this group before show.
            AdLoader entity = winner.toEntity(this.context, this.adWorker, this.workerParams, this.sourceKey, this.listener);
            entity.setParentAdLoaderStratifyGroup(this);
            entity.show(activity, i);
        } else {
            // With no first loader, showing is cleared and the failure code is 509 if the worker
            // has an upload unit for the source key, otherwise 500.
            StringDecoder.decode("");
            this.showing = false;
            int code;
            String message;
            if (this.adWorker.hasUploadUnit(this.sourceKey)) {
                code = 509;
                message = StringDecoder.decode("");
            } else {
                code = 500;
                message = StringDecoder.decode("");
            }
            ErrorInfo info = new ErrorInfo(code, message);
            IAdListener2 adListener = this.listener;
            if (adListener != null) {
                adListener.onAdShowFailed(info);
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean canShow() {
        AdLoader firstLoader = this.firstLoader;
        int i = 0;
        // Without a first loader the group cannot show. A first loader that is not from cache, not
        // a VAD pos-id request and not from the high-ecpm pool always returns true.
        if (firstLoader == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return false;
        } else if (firstLoader.isCache() || firstLoader.isVADPosIdRequest() || firstLoader.isHighEcpmPoolCache()) {
            // Only a cache-type first loader that was already transferred to show needs replacing.
            // A pending cached loader takes its place and canShow is asked again; if there is
            // none, the answer is false.
            if (firstLoader.isHasTransferShow()) {
                AdLoader pickPendingLoader = getCachedLoaderOnly(firstLoader.isHighEcpmPoolCache());
                if (pickPendingLoader != null) {
                    StringDecoder.decode("");
                    pickPendingLoader.getPositionId();
                    this.logBuffer.append(StringDecoder.decode(""));
                    detachLoader(firstLoader, true);
                    insertLoader(pickPendingLoader);
                    boolean result = canShow();
                    for (; i < 10; i++) {
                    }
                    return result;
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return false;
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return true;
    }

    @Override
    protected void notifyBiddingResult(AdLoader adLoader, AdLoader adLoader2) {
        // The losing loader is detached from whichever group owns it and cached if it did not
        // already come from cache.
        if (adLoader2 != null) {
            if (adLoader2.getParentAdLoaderStratifyGroup() != null) {
                this.logBuffer.append(StringDecoder.decode(""));
                adLoader2.getParentAdLoaderStratifyGroup().detachLoader(adLoader2, true);
            }
            if (!adLoader2.isCache()) {
                this.adWorker.autoPutCache(this.cacheKey, adLoader2);
            }
        }
        // A winner that did not come from cache is detached, cached under cacheKey and reinserted
        // into this group, so it is both held here and available from the cache.
        if (!adLoader.isCache()) {
            this.logBuffer.append(StringDecoder.decode(""));
            detachLoader(adLoader, true);
            this.adWorker.autoPutCache(this.cacheKey, adLoader);
            insertLoader(adLoader);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
