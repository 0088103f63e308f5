/*
 * Runs one ad request as a bidding round over a linked chain of loaders (firstLoader, then
 * getNextLoader), picks a winner by ecpm, weighs it against bestLoader (the head of a second
 * source group's chain), moves the winner to the head with insertLoader and posts a loaded or
 * failed notifier to the UI thread. Loader results come in through onLoaderReady and
 * onLoaderResult. These route to onBiddingLoaderLoaded, which posts selectAndShow, when
 * strategyEnabled is set, and otherwise to onLoaderStatusChanged, which posts onRequestTick. The
 * source group's state arrives through update, which sets sourceGroup, sourceReady,
 * sourceHasNoLoader and bestLoader. An S2S loader that wins on price but has no material yet gets
 * timeStamp ms on a handler, and the group is retried if it does not deliver. hasShown stops a
 * second dispatch.
 */
package com.xm.ark.adcore.ad.loader;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Observable;
import java.util.Observer;

import unnamed.ErrorFormatter;
import unnamed.StatisticsReporter;

/**
 * Loader group that runs bidding across its loader chain and dispatches the winning loader.
 */
public abstract class AdLoaderStratifyGroup2 extends AdLoaderStratifyGroup implements Observer {

    /**
     * Tags the per-loader S2S timeout messages on timeoutHandler. Each message carries its loader
     * as obj, so removeMessages(what, loader) cancels the timeout for that loader alone.
     */
    private static final int MSG_BIDDING_TIMEOUT = 1;
    /**
     * Holds the delayed load task posted by startLoading and the S2S retry runnables. Many paths
     * call removeCallbacksAndMessages(null), which cancels every pending task on this handler at
     * once, the load task included.
     */
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected final Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_BIDDING_TIMEOUT) {
                // msg.obj is the loader passed to Message.obtain in onBiddingLoaderLoaded when its
                // material request began.
                AdLoader loader = (AdLoader) msg.obj;
                // the S2S loader did not deliver its material in time
                loaderResults.put(loader, true);
                AdLoaderStratifyGroup group = AdLoaderStratifyGroup2.this;
                String taskToken = group.token;
                String tag = group.cacheTag;
                StringDecoder.decode("");
                loader.getSource().getSourceType();
                StringDecoder.decode("");
                loader.getPositionId();
                StringDecoder.decode("");
                Objects.requireNonNull(AdLoaderStratifyGroup2.this);
            }
            if (Build.BRAND.equals("")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        }
    };
    /**
     * The presence of a key means an S2S loader's material request was started. The value is false
     * while the request waits and true once its timeout has fired. The entry is removed when the
     * loader's result is handled or when its late success is cached.
     */
    private final Map<AdLoader, Boolean> loaderResults = new HashMap<>();
    /**
     * The chain reported by the observed bidder in update. Whether it is running or finished gates
     * reportRequestEvent.
     */
    protected AbstractAdLoaderChain sourceGroup;
    /**
     * Set only by update when the source group reports its chain. Until then, onRequestTick
     * requires the group's own candidate to beat the parent's loader pair.
     */
    protected boolean sourceReady;
    protected boolean requestEnabled;
    protected boolean requestPending = false;
    protected AdLoaderStratifyGroup parentGroup;
    /**
     * Set once a result has been dispatched or a material wait has started. Later ticks then only
     * refresh the cache pool. retryLoader clears it so that a retry can dispatch again.
     */
    protected boolean hasShown;
    /**
     * The head loader of the source group, assigned in update. It is the loader that this group's
     * own winner must match, and it is inserted when the group's own loader loses or is absent.
     */
    protected AdLoader bestLoader;
    /**
     * Set by the delayed retry runnables. It lets onRequestTick proceed when nothing else enables
     * it, and it makes onLoaderStatusChanged stop treating pendingS2sLoader as awaited.
     */
    protected boolean s2sTimedOut;
    protected boolean sourceHasNoLoader;
    /**
     * The S2S winner whose material is still being fetched after a dispatch decision.
     * onLoaderStatusChanged matches incoming results against it.
     */
    private AdLoader pendingS2sLoader;
    /**
     * The S2S loader detached in the high ecpm pool path of onRequestTick while its material is
     * fetched in the background.
     */
    private AdLoader delayedLoader;
    private AdLoadCallback loadCallback;
    /**
     * Makes the loser-notification pass in onRequestTick run at most once per group.
     */
    private boolean ecpmCheckDone = false;
    /**
     * Set when an S2S loader wins. It makes onRequestTick and selectAndShow check whether the
     * winner still needs material, and it holds back reportRequestEvent.
     */
    private boolean s2sWinPending;
    /**
     * Set by retryLoader. onRequestTick then ignores its own chain and falls back to bestLoader.
     */
    private boolean biddingEnded;
    /**
     * A value of -1 means no threshold has been received yet. selectAndShow and onEcpmUpdated act
     * on the threshold only when it is 0 or above.
     */
    private double ecpmThreshold = -1;

    public AdLoaderStratifyGroup2(AdStratifyParams adLoadState) {
        super(adLoadState);
    }

    /**
     * Returns the usable loader with the highest ecpm price, or null.
     */
    private AdLoader findHighestEcpmLoader() {
        AdLoader dest = null;
        AdLoader cursor = firstLoader;
        if (cursor == null) {
            return null;
        }

        for (; cursor != null; cursor = cursor.getNextLoader()) {
            if (!isLoaderUsable(cursor)) {
                continue;
            }
            if (dest == null && cursor.curADSourceEcpmPrice != null) {
                dest = cursor;
                continue;
            }
            if (cursor.curADSourceEcpmPrice == null || !(cursor.curADSourceEcpmPrice > dest.curADSourceEcpmPrice)) {
                continue;
            }
            dest = cursor;
        }
        return dest;
    }

    /**
     * Returns the first priced S2S bidding loader that beats the best loaded one so far,
     * otherwise the loaded loader with the highest price; the given loader is skipped.
     */
    private AdLoader findBestBiddingLoader(AdLoader theLoader) {
        AdLoader dest = null;
        AdLoader cursor = firstLoader;
        if (cursor == null) {
            return null;
        }

        for (; cursor != null; cursor = cursor.getNextLoader()) {
            if (cursor == theLoader) {
                continue;
            }

            if (cursor.isBiddingMode() && cursor.isBiddingModeS2s()) {
                if (dest == null && cursor.curADSourceEcpmPrice != null) {
                    return cursor;
                }
                if (cursor.curADSourceEcpmPrice != null && cursor.curADSourceEcpmPrice > dest.curADSourceEcpmPrice) {
                    return cursor;
                }
            }

            if (!cursor.mHasLoadResult || !cursor.loadSucceed) {
                continue;
            }

            if (dest == null && cursor.curADSourceEcpmPrice != null) {
                dest = cursor;
                continue;
            }
            if (cursor.curADSourceEcpmPrice == null || !(cursor.curADSourceEcpmPrice > dest.curADSourceEcpmPrice)) {
                continue;
            }
            dest = cursor;
        }
        return dest;
    }

    /**
     * Finishes a dispatch whose winner is already at the head. It notifies the bidding result when
     * the head is in bidding or multilevel mode, reports the request, shares the cache, posts
     * DebugLoadedNotifier, then marks hasShown and refreshes the cache pool. selectAndShow and
     * onEcpmUpdated call it after insertLoader.
     */
    private void dispatchBestLoader() {
        AdLoader dispatchLoader = firstLoader;
        if (dispatchLoader != null && (dispatchLoader.isBiddingMode() || dispatchLoader.isMultilevelMode())) {
            notifyBiddingResult(dispatchLoader, bestLoader);
        }
        if (dispatchLoader != null) {
            String adLoadTime = StringDecoder.decode("") + dispatchLoader.getSceneAdId() + StringDecoder.decode("")
                    + dispatchLoader.getPositionId() + StringDecoder.decode("") + dispatchLoader.getEcpmByProperty()
                    + StringDecoder.decode("");
        }
        StringDecoder.decode("");
        StringDecoder.decode("");

        reportRequestEvent();
        tryShareCache(dispatchLoader);

        dispatchLoader = firstLoader;
        if (dispatchLoader != null) {
            String adLoadTime = StringDecoder.decode("") + dispatchLoader.getSceneAdId() + StringDecoder.decode("")
                    + dispatchLoader.getPositionId() + StringDecoder.decode("") + dispatchLoader.getEcpmByProperty()
                    + StringDecoder.decode("");
        }

        StringDecoder.decode("");

        ThreadUtils.runInUIThread(new DebugLoadedNotifier(this));
        // Setting hasShown here makes any later selectAndShow or onRequestTick only refresh the
        // pool.
        hasShown = true;
        if (adWorker != null) {
            adWorker.refreshCacheToAdCachePool(sourceKey);
        }

        dispatchLoader = firstLoader;
        if (dispatchLoader != null) {
            dispatchLoader.getPositionId();
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    /**
     * Called when an S2S winner failed to deliver or timed out. It detaches that loader, clears
     * hasShown and loadedFromCache so the next pass may dispatch again, and sets biddingEnded so
     * onRequestTick falls back to bestLoader. It then reposts the selection that matches the
     * strategy mode.
     */
    private void retryLoader(AdLoader loader) {
        if (loader != null) {
            logBuffer.append(StringDecoder.decode(""));
            detachLoader(loader, true);
        }
        hasShown = false;
        loadedFromCache = false;
        biddingEnded = true;
        if (strategyEnabled) {
            postSelectAndShow();
        } else {
            postDispatch();
        }
    }

    /**
     * Returns the usable, successfully loaded loader with the highest ecpm price, or null.
     */
    protected AdLoader findSucceedLoader() {
        AdLoader rv = null;
        AdLoader cursor = firstLoader;
        if (cursor == null) {
            return null;
        }

        int maxLoops = 25;
        for (; cursor != null && maxLoops > 0; maxLoops--, cursor = cursor.getNextLoader()) {
            if (!isLoaderUsable(cursor) || !cursor.mHasLoadResult || !cursor.loadSucceed) {
                continue;
            }

            if (rv == null && cursor.curADSourceEcpmPrice != null) {
                rv = cursor;
                continue;
            }

            if (cursor.curADSourceEcpmPrice == null || !(cursor.curADSourceEcpmPrice > rv.curADSourceEcpmPrice)) {
                continue;
            }
            rv = cursor;
        }
        if (maxLoops == 0 && LogUtils.isLogEnable()) {
            StringDecoder.decode("");
            new Throwable();
        }

        return rv;
    }

    public AdLoaderStratifyGroup getParentGroup() {
        return parentGroup;
    }

    public void setListener(AdLoadCallback listener) {
        this.loadCallback = listener;
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void onLoaderReady(AdLoader loader) {
        String.format(StringDecoder.decode(""),
                cacheTag, Integer.valueOf(loader.getIndex()),
                loader.curADSourceEcpmPrice, loader.getPositionId(),
                loader.getSource().getSourceType());

        logBuffer.append(StringDecoder.decode("")).append(loader.getPositionId())
                .append(StringDecoder.decode("")).append(loader.getWeightL()).append(StringDecoder.decode(""));

        if (strategyEnabled) {
            onBiddingLoaderLoaded(loader);
        } else {
            onLoaderStatusChanged(loader);
        }
        reportRequestEvent();
        loader.fixBidAutoStatistics(true);
    }

    /**
     * An S2S bidding loader whose price request succeeded and has not reported a load or ad
     * failure counts as a candidate, so price-only bids compete with loaded ones.
     */
    protected boolean isLoaderUsable(AdLoader loader) {
        if (loader.isBiddingMode() && loader.isBiddingModeS2s() && loader.isBiddingStatusS2sGetPriceSuccess()
                && !loader.hasCallBackADLoadORADFailed) {
            // an S2S loader that got its price counts as usable before its material is loaded
            return true;
        }

        // Every other loader needs a finished, successful load.
        return loader.mHasLoadResult && loader.loadSucceed;
    }

    /**
     * Decides the dispatch while the strategy is disabled. postDispatch posts it to the UI thread.
     * It picks this group's highest usable loader and checks it against the parent's pair or
     * against bestLoader. It inserts the winner, informs the losers once, waits for S2S material
     * if needed, and finally reports and notifies.
     */
    public void onRequestTick() {
        // Once shown, the only work left is to put bestLoader back into its own parent group's
        // cache when it is not this group's head.
        if (hasShown) {
            if (bestLoader != null) {
                AdLoader theLoader = firstLoader;
                if ((theLoader == null || theLoader != bestLoader)
                        && bestLoader.getParentAdLoaderStratifyGroup() != null) {
                    bestLoader.getParentAdLoaderStratifyGroup().putCachedLoader(sourceKey, bestLoader);
                    if (bestLoader.getTargetWorker() != null) {
                        bestLoader.getTargetWorker().refreshCacheToAdCachePool(sourceKey);
                    }
                }
            }
            return;
        }
        // Proceeds only when requests are enabled, an S2S retry timed out, or the group is
        // running.
        if (!requestEnabled && !s2sTimedOut && !isRunning()) {
            StringDecoder.decode("");
            return;
        }
        StringDecoder.decode("");

        // After a retry, this group's own chain no longer competes, so the decision falls to
        // bestLoader.
        AdLoader theLoader = biddingEnded ? null : findHighestEcpmLoader();
        if (theLoader == null) {
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
            theLoader.getPositionId();
            StringDecoder.decode("");
            theLoader.getEcpmByProperty();
        }

        // the loader of the parent group that theLoader has to beat
        AdLoader rivalLoader;
        boolean isHighEnough;
        // Before the source group is ready, the candidate must reach the parent's primary loader,
        // or the backup when the primary has not loaded. For example, with a candidate at 10, a
        // primary at 12 that has not loaded and a backup at 8, the result is high enough and the
        // rival is the backup. If that primary had loaded, the tick returns and waits.
        if (!sourceReady) {
            StringDecoder.decode("");
            if (theLoader != null && parentGroup != null) {
                LoaderPair pair = parentGroup.getLoaderPair();
                AdLoader primary = pair.primaryLoader;
                rivalLoader = pair.backupLoader;
                double ecpmHighest = theLoader.getEcpm();
                if (primary != null) {
                    double ecpmFirst = primary.getEcpm();
                    StringDecoder.decode("");
                    primary.getPositionId();
                    StringDecoder.decode("");
                    if (ecpmHighest >= ecpmFirst) {
                        StringDecoder.decode("");
                        isHighEnough = true;
                        rivalLoader = primary;
                    } else if (primary.loadSucceed) {
                        rivalLoader = null;
                        isHighEnough = false;
                    } else if (rivalLoader == null) {
                        StringDecoder.decode("");
                        isHighEnough = true;
                    } else {
                        double ecpmSecond = rivalLoader.getEcpm();
                        StringDecoder.decode("");
                        rivalLoader.getPositionId();
                        StringDecoder.decode("");
                        if (ecpmHighest >= ecpmSecond) {
                            StringDecoder.decode("");
                            isHighEnough = true;
                        } else {
                            rivalLoader = null;
                            isHighEnough = false;
                        }
                    }
                } else if (rivalLoader != null) {
                    double ecpmSecond = rivalLoader.getEcpm();
                    StringDecoder.decode("");
                    rivalLoader.getPositionId();
                    StringDecoder.decode("");
                    if (ecpmHighest >= ecpmSecond) {
                        StringDecoder.decode("");
                        isHighEnough = true;
                    } else {
                        rivalLoader = null;
                        isHighEnough = false;
                    }
                } else {
                    // The parent pair has neither loader, so the candidate cannot pass yet.
                    isHighEnough = false;
                }
            } else {
                rivalLoader = null;
                isHighEnough = false;
            }
            // Without passing, nothing is dispatched and a later tick decides.
            if (!isHighEnough) {
                return;
            }
        } else {
            // Once the source is ready, the comparison with the parent is made against bestLoader
            // further down.
            rivalLoader = null;
            isHighEnough = false;
        }

        if (theLoader != null) {
            StringDecoder.decode("");

            // Outside the high ecpm pool mode the normal comparison always runs. Inside that mode
            // it runs only when there is no limit or the bid reaches the limit.
            boolean skipForUnexpectedCondition1 = !adWorker.isFillHighEcpmPoolMode();

            boolean isFillHighEcpmPoolMode = adWorker.isFillHighEcpmPoolMode();
            Double bidLimitEcpmWhenFillHighEcpmPoolMode = adWorker.getBidLimitEcpmWhenFillHighEcpmPoolMode();
            if (isFillHighEcpmPoolMode) {
                if (bidLimitEcpmWhenFillHighEcpmPoolMode != null &&
                        theLoader.getEcpmByProperty() < bidLimitEcpmWhenFillHighEcpmPoolMode) {
                    // below the high ecpm pool limit: every bidding loader loses and the parent's best loader is used
                    StringBuilder builder = new StringBuilder();
                    ErrorFormatter.appendAll(builder, cacheTag, "");
                    ErrorFormatter.appendAll(builder, theLoader.positionId, "");
                    builder.append(adWorker.getBidLimitEcpmWhenFillHighEcpmPoolMode())
                            .append(StringDecoder.decode("")).toString();
                    // Covers theLoader and the loaders after it. S2S bidding loaders are told they
                    // lost whether or not they loaded, while other bidding loaders are told only
                    // when they loaded successfully.
                    for (AdLoader cursor = theLoader; cursor != null; cursor = cursor.getNextLoader()) {
                        if (!cursor.isBiddingMode()) {
                            continue;
                        }

                        if (cursor.isBiddingModeS2s()) {
                            cursor.biddingECPMLoss(theLoader);
                        } else if (cursor.mHasLoadResult && cursor.loadSucceed) {
                            cursor.biddingECPMLoss(theLoader);
                        }
                    }
                    // The group stops running and reads from the cache, so obtainLoader and
                    // getBestSucceedLoader return the inserted bestLoader.
                    running = false;
                    loadedFromCache = true;
                    s2sWinPending = false;
                    if (bestLoader != null) {
                        AdLoaderStratifyGroup parentStratifyGroup = bestLoader.getParentAdLoaderStratifyGroup();
                        if (parentStratifyGroup != null) {
                            logBuffer.append(StringDecoder.decode(""));
                            parentStratifyGroup.detachLoader(bestLoader, false);
                        }
                        insertLoader(bestLoader);
                    }
                } else {
                    StringBuilder builder = new StringBuilder();
                    ErrorFormatter.appendAll(builder, cacheTag, "");
                    builder.append(adWorker.getBidLimitEcpmWhenFillHighEcpmPoolMode()).toString();
                    skipForUnexpectedCondition1 = true;
                }
            }
            if (skipForUnexpectedCondition1) {
                // Reaching here without isHighEnough means sourceReady holds, because the
                // not-ready path returns otherwise. The branch therefore runs when the source
                // group reported a head loader, which update stored in bestLoader.
                if (!isHighEnough && (!sourceReady || !sourceHasNoLoader)) {
                    StringDecoder.decode("");
                    theLoader.getEcpmByProperty();
                    StringDecoder.decode("");
                    bestLoader.getEcpmByProperty();

                    // Ties go to the own loader. The price reported as beaten is that of
                    // findBestBiddingLoader's result when it is above bestLoader, and otherwise
                    // that of bestLoader. With theLoader at 10 and bestLoader at 8, a runner-up at
                    // 9 is reported, while a runner-up at 7 leaves bestLoader reported.
                    if (theLoader.getEcpmByProperty() >= bestLoader.getEcpmByProperty()) {
                        StringDecoder.decode("");
                        AdLoader ps = findBestBiddingLoader(theLoader);
                        theLoader.biddingECPMWin(ps == null
                                || !(ps.getEcpmByProperty() > bestLoader.getEcpmByProperty()) ? bestLoader : ps);
                        // An S2S winner may still lack material, so s2sWinPending makes the check
                        // further down wait for it.
                        if (theLoader.isBiddingMode() && theLoader.isBiddingModeS2s()) {
                            s2sWinPending = true;
                        }
                        loadedFromCache = true;
                        insertLoader(theLoader);
                    } else {
                        StringDecoder.decode("");
                        // bestLoader wins. In the high ecpm pool mode, an own bid at or above the
                        // limit is still detached and kept, so it can fill the pool in the
                        // background.
                        loadedFromCache = true;
                        if (adWorker.isFillHighEcpmPoolMode()
                                && adWorker.getBidLimitEcpmWhenFillHighEcpmPoolMode() != null
                                && theLoader.getEcpm() >= adWorker.getBidLimitEcpmWhenFillHighEcpmPoolMode()) {
                            StringBuilder builder = new StringBuilder();
                            ErrorFormatter.appendAll(builder, cacheTag, "");
                            builder.append(adWorker.getBidLimitEcpmWhenFillHighEcpmPoolMode()).toString();
                            logBuffer.append(StringDecoder.decode(""));
                            detachLoader(theLoader, false);
                            theLoader.biddingECPMWin(null);
                            if (theLoader.isBiddingModeS2s()) {
                                if (!theLoader.loadSucceed) {
                                    // the S2S loader fetches its material; on timeout the group is retried
                                    hasShown = true;
                                    // onLoaderStatusChanged matches this loader as delayedLoader.
                                    // On success it cancels the retry runnable and caches the
                                    // loader, and on failure it leaves the retry to run.
                                    delayedLoader = theLoader;
                                    AdLoader finalLoader = theLoader;
                                    mainHandler.postDelayed(() -> {
                                        s2sTimedOut = true;
                                        StringDecoder.decode("");
                                        retryLoader(finalLoader);
                                    }, timeStamp);
                                    ((BiddingAdLoader) theLoader).startBiddingCountdown();
                                }
                            } else if (theLoader.loadSucceed) {
                                StringDecoder.decode("");
                                // A non-S2S loader that already loaded is cached right away and
                                // reported as loaded.
                                putCachedLoader(sourceKey, theLoader);
                                onLoadSuccess(theLoader);
                            }
                        }
                        if (bestLoader != null) {
                            AdLoaderStratifyGroup parentStratifyGroup = bestLoader.getParentAdLoaderStratifyGroup();
                            if (parentStratifyGroup != null) {
                                logBuffer.append(StringDecoder.decode(""));
                                parentStratifyGroup.detachLoader(bestLoader, false);
                            }
                        }
                        insertLoader(bestLoader);
                    }
                } else {
                    // The candidate passed the parent check, or the source group has no loader, so
                    // theLoader wins. The beaten price is the rival's only when the rival has a
                    // result and either no runner-up exists or the rival's price is above it. A
                    // loaded rival at 9 with a runner-up at 7 is reported, while a runner-up at 10
                    // is reported instead. Otherwise the runner-up is reported, which may be null.
                    if (isHighEnough) {
                        StringDecoder.decode("");
                    }

                    if (sourceReady && sourceHasNoLoader) {
                        StringDecoder.decode("");
                    }
                    AdLoader ps = findBestBiddingLoader(theLoader);
                    theLoader.biddingECPMWin(rivalLoader == null || !rivalLoader.mHasLoadResult
                            || ps != null && !(rivalLoader.getEcpmByProperty() > ps.getEcpmByProperty())
                            ? ps : rivalLoader);
                    if (theLoader.isBiddingMode() && theLoader.isBiddingModeS2s()) {
                        s2sWinPending = true;
                    }
                    loadedFromCache = true;
                    insertLoader(theLoader);
                }
            }
        } else {
            // No own candidate can reach here only with the source ready, because the not-ready
            // path returns. An empty source finishes without bidding, and otherwise the parent's
            // loader is used.
            StringDecoder.decode("");
            if (sourceHasNoLoader) {
                finishWithoutBidding();
                return;
            }
            StringDecoder.decode("");
            loadedFromCache = true;
            if (bestLoader != null) {
                AdLoaderStratifyGroup parentStratifyGroup = bestLoader.getParentAdLoaderStratifyGroup();
                if (parentStratifyGroup != null) {
                    logBuffer.append(StringDecoder.decode(""));
                    parentStratifyGroup.detachLoader(bestLoader, false);
                }
            }
            insertLoader(bestLoader);
        }

        // Runs once. It takes the head's successful loader, where S2S counts, and tells every
        // other bidding loader it lost, using the same filter as the pool-limit loop. It then
        // stops the group and reinserts the winner. getBestSucceedLoader needs loadedFromCache,
        // which every dispatching branch above sets.
        if (!ecpmCheckDone) {
            StringDecoder.decode("");
            if (firstLoader != null) {
                AdLoader highest = getBestSucceedLoader();
                if (highest != null) {
                    AdLoader loader = firstLoader;
                    for (; loader != null; loader = loader.getNextLoader()) {
                        if (loader == highest || !loader.isBiddingMode()) {
                            continue;
                        }

                        if (loader.isBiddingModeS2s()) {
                            loader.biddingECPMLoss(highest);
                        } else if (loader.mHasLoadResult && loader.loadSucceed) {
                            loader.biddingECPMLoss(highest);
                        }
                    }
                    running = false;
                    insertLoader(highest);
                    StringDecoder.decode("");
                    ecpmCheckDone = true;
                }
            }
        }

        // An S2S winner without material is held: it is stored as pendingS2sLoader, hasShown
        // blocks repeats, and a retry is posted after timeStamp ms. The method returns before
        // notifying, and onLoaderStatusChanged completes or retries the dispatch when the material
        // result arrives.
        if (s2sWinPending) {
            StringDecoder.decode("");
            AdLoader objLoader = getBestSucceedLoader();
            if (objLoader == null && !loadedFromCache) {
                StringDecoder.decode("");
            }
            if (objLoader instanceof BiddingAdLoader
                    && objLoader.isBiddingMode() && objLoader.isBiddingModeS2s() && !objLoader.loadSucceed) {
                // the winning S2S loader still has to fetch its material
                StringDecoder.decode("");
                pendingS2sLoader = objLoader;
                hasShown = true;
                mainHandler.postDelayed(() -> {
                    s2sTimedOut = true;
                    StringDecoder.decode("");
                    retryLoader(pendingS2sLoader);
                }, timeStamp);
                ((BiddingAdLoader) pendingS2sLoader).startBiddingCountdown();
                // Records when the material request began, for the loader's statistics.
                pendingS2sLoader.mStatisticsAdBean.setS2sStartRequestMaterialTime(SystemClock.uptimeMillis());
                return;
            }
        }

        // Final dispatch, with the same sequence as dispatchBestLoader but ending with a
        // LoadedNotifier.
        theLoader = firstLoader;
        if (theLoader != null && (theLoader.isBiddingMode() || theLoader.isMultilevelMode())) {
            notifyBiddingResult(theLoader, bestLoader);
        }
        reportRequestEvent();

        if (theLoader != null) {
            StringDecoder.decode("");
            theLoader.getSceneAdId();
            StringDecoder.decode("");
            theLoader.getPositionId();
            StringDecoder.decode("");
            theLoader.getEcpmByProperty();
            StringDecoder.decode("");
        }
        StringDecoder.decode("");
        StringDecoder.decode("");

        tryShareCache(theLoader);

        theLoader = firstLoader;
        if (theLoader != null) {
            StringDecoder.decode("");
            theLoader.getSceneAdId();
            StringDecoder.decode("");
            theLoader.getPositionId();
            StringDecoder.decode("");
            theLoader.getEcpmByProperty();
            StringDecoder.decode("");
        }
        StringDecoder.decode("");

        ThreadUtils.runInUIThread(new LoadedNotifier(this));
        hasShown = true;
        if (adWorker != null) {
            adWorker.refreshCacheToAdCachePool(sourceKey);
        }
    }

    /**
     * True when any loader is usable and has a price, S2S price-only bids included.
     */
    protected boolean hasCandidateLoader() {
        return findHighestEcpmLoader() != null;
    }

    /**
     * The dispatch decision while the strategy is enabled, posted by postSelectAndShow. It
     * compares the best loaded own loader with the threshold or with bestLoader, inserts the
     * winner, notes a pending S2S winner and calls dispatchBestLoader. Every path that does not
     * dispatch returns early.
     */
    public void selectAndShow() {
        if (hasShown) {
            StringDecoder.decode("");
            if (adWorker != null) {
                adWorker.refreshCacheToAdCachePool(sourceKey);
            }
            return;
        }

        if (!requestEnabled && !isRunning()) {
            StringDecoder.decode("");
            return;
        }

        StringDecoder.decode("");
        boolean condition = false;

        boolean isHighEnough = false;

        // highest also counts price-only S2S bids, while loader counts only successful loads. The
        // parent check below uses highest and the own win uses loader.
        AdLoader highest = findHighestEcpmLoader();
        AdLoader loader = findSucceedLoader();
        if (loader == null) {
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
            loader.getPositionId();
            StringDecoder.decode("");
            loader.getEcpmByProperty();
        }
        // Before the source is ready, dispatch happens only when onEcpmUpdated has supplied a
        // threshold and the best loaded bid meets it. A threshold of 5 with a bid of 6 dispatches,
        // while no threshold or a bid of 4 waits.
        if (!sourceReady) {
            StringDecoder.decode("");
            if (ecpmThreshold >= 0 && loader != null && loader.getEcpmByProperty() >= ecpmThreshold) {
                ErrorFormatter.concat("", "", "");
                condition = true;
            } else {
                StringDecoder.decode("");
                return;
            }
        } else {
            boolean hasHighest = highest != null;
            // bestLoader wins only when it is strictly above every usable own bid. A bestLoader at
            // 10 against a highest own bid of 9 picks the parent's loader, while 9 against 9 does
            // not. Because sourceHasNoLoader is false, update stored a non-null bestLoader.
            isHighEnough = hasHighest && !sourceHasNoLoader && bestLoader.getEcpm() > highest.getEcpmByProperty();
            if (isHighEnough) {
                StringDecoder.decode("");
                bestLoader.getEcpm();
                StringDecoder.decode("");
                highest.getEcpmByProperty();
                StringDecoder.decode("");
            } else if (!hasHighest) {
                StringDecoder.decode("");
            }
        }

        if (isHighEnough) {
            StringDecoder.decode("");
            bestLoader.getEcpm();
            StringDecoder.decode("");
            highest.getEcpmByProperty();
            StringDecoder.decode("");

            loadedFromCache = true;

            AdLoaderStratifyGroup parentStratifyGroup = bestLoader.getParentAdLoaderStratifyGroup();
            if (parentStratifyGroup != null) {
                logBuffer.append(StringDecoder.decode(""));
                parentStratifyGroup.detachLoader(bestLoader, false);
            }

            insertLoader(bestLoader);
        } else if (condition) {
            if (loader.isBiddingMode() && loader.isBiddingModeS2s()) {
                s2sWinPending = true;
            }
            insertLoader(loader);
        } else if (allBiddingLoadersDone() || requestEnabled) {
            if (loader != null) {
                StringDecoder.decode("");
                // A ready source with no loader leaves the own loader unopposed.
                if (sourceReady && sourceHasNoLoader) {
                    StringDecoder.decode("");
                    if (loader.isBiddingMode() && loader.isBiddingModeS2s()) {
                        s2sWinPending = true;
                    }
                    insertLoader(loader);
                } else {
                    StringDecoder.decode("");
                    loader.getEcpmByProperty();
                    StringDecoder.decode("");
                    bestLoader.getEcpmByProperty();
                    // Ties go to the own loader.
                    if (loader.getEcpmByProperty() >= bestLoader.getEcpmByProperty()) {
                        StringDecoder.decode("");

                        if (loader.isBiddingMode() && loader.isBiddingModeS2s()) {
                            s2sWinPending = true;
                        }
                        insertLoader(loader);
                    } else {
                        StringDecoder.decode("");
                        loadedFromCache = true;
                        if (bestLoader != null) {
                            AdLoaderStratifyGroup parentStratifyGroup = bestLoader.getParentAdLoaderStratifyGroup();
                            if (parentStratifyGroup != null) {
                                logBuffer.append(StringDecoder.decode(""));
                                parentStratifyGroup.detachLoader(bestLoader, false);
                            }
                        }
                        insertLoader(bestLoader);
                    }
                }
            } else {
                StringDecoder.decode("");
                // Nothing of this group's own loaded, so the round finishes without bidding when
                // the source is empty, and otherwise uses the parent's loader.
                if (sourceHasNoLoader) {
                    finishWithoutBidding();
                    return;
                }
                StringDecoder.decode("");
                loadedFromCache = true;
                if (bestLoader != null) {
                    AdLoaderStratifyGroup parentStratifyGroup = bestLoader.getParentAdLoaderStratifyGroup();
                    if (parentStratifyGroup != null) {
                        logBuffer.append(StringDecoder.decode(""));
                        parentStratifyGroup.detachLoader(bestLoader, false);
                    }
                }
                insertLoader(bestLoader);
            }
        } else {
            StringDecoder.decode("");
            return;
        }

        if (s2sWinPending) {
            // loadedFromCache is recomputed from whether any own loader loaded, and an S2S head is
            // remembered as pendingS2sLoader for later matching.
            loadedFromCache = findSucceedLoader() != null;
            AdLoader best = getBestSucceedLoader();
            if (best instanceof BiddingAdLoader
                    && best.isBiddingMode() && best.isBiddingModeS2s()) {
                pendingS2sLoader = best;
            }
        }

        dispatchBestLoader();
    }

    /**
     * Handles a loader result while the bidding strategy is enabled.
     */
    protected void onBiddingLoaderLoaded(AdLoader loader) {
        if (isDestroyed()) {
            return;
        }

        // A value of true means the loader's timeout fired before its material arrived.
        Boolean timeout = loaderResults.get(loader);
        if (loader.loadSucceed) {
            boolean isWin;
            // A late S2S success after its timeout, or any bidding or multilevel success while
            // requests are enabled, skips this round's selection. The loader is detached and
            // cached, and the pool is refreshed only if a result was already shown.
            if (loader.isBiddingModeS2s() && Boolean.TRUE.equals(timeout)) {
                loaderResults.remove(loader);
                isWin = true;
            } else {
                isWin = (loader.isBiddingMode() || loader.isMultilevelMode()) && requestEnabled;
            }
            if (isWin) {
                StringDecoder.decode("");
                loader.getPositionId();
                logBuffer.append(StringDecoder.decode(""));
                detachLoader(loader, true);
                putCachedLoader(sourceKey, loader);
                if (hasShown && adWorker != null) {
                    adWorker.refreshCacheToAdCachePool(sourceKey);
                }
                return;
            }
        }

        // While requests are enabled, only the price-return time of an S2S loader that got its
        // price and has no material request pending is recorded and reported. Nothing else is
        // selected.
        if (requestEnabled) {
            if (loader.isBiddingModeS2s() && loader.isBiddingStatusS2sGetPriceSuccess()
                    && !loaderResults.containsKey(loader)) {
                long backTime = SystemClock.uptimeMillis();
                loader.getStatisticsAdBean().setFinishRequestTime(backTime);
                if (loader.isBiddingModeS2s()) {
                    loader.getStatisticsAdBean().setS2sRequestPriceTime(backTime);
                }
                StringDecoder.decode("");
                StatisticsReporter.reportAdRequest(loader.getStatisticsAdBean(), 511, StringDecoder.decode(""));
            } else {
                StringDecoder.decode("");
            }
            reportRequestEvent();
            return;
        }

        if (adWorker.isFillHighEcpmPoolMode() && loader.isBiddingMode()) {
            // a bid below the high ecpm pool limit is treated as a failed load
            Double bidLimitEcpm = adWorker.getBidLimitEcpmWhenFillHighEcpmPoolMode();
            // With a limit of 10, a bid of 8 is marked as a finished failure, so isLoaderUsable
            // rejects it and it counts as done.
            if (bidLimitEcpm != null && loader.getEcpmByProperty() < bidLimitEcpm) {
                loader.mHasLoadResult = true;
                loader.loadSucceed = false;
                loader.hasCallBackADLoadORADFailed = true;
            }
        }

        // When isRunning holds, every pending mainHandler task is cancelled and the callback's
        // onAdFailed is invoked before the loader is evaluated.
        if (isRunning()) {
            mainHandler.removeCallbacksAndMessages(null);
            loadCallback.onAdFailed();
        }

        if (!loaderResults.containsKey(loader) && (loader instanceof BiddingAdLoader) && loader.isBiddingMode()
                && loader.isBiddingModeS2s()
                && (!loader.loadSucceed && !loader.hasCallBackADLoadORADFailed)) {
            // the S2S loader got a price but no material yet: request it and watch for a timeout
            loaderResults.put(loader, false);
            // Stored as false first, so a repeat callback does not start a second timeout. The
            // message flips the value to true after timeStamp ms unless the loader's result
            // removes it first.
            Message msg = Message.obtain(timeoutHandler, MSG_BIDDING_TIMEOUT, loader);
            timeoutHandler.sendMessageDelayed(msg, timeStamp);
            StringDecoder.decode("");
            loader.getSceneAdId();
            StringDecoder.decode("");
            loader.getPositionId();
            StringDecoder.decode("");
            ((BiddingAdLoader) loader).startBiddingCountdown();
            loader.mStatisticsAdBean.setS2sStartRequestMaterialTime(SystemClock.uptimeMillis());
            return;
        }

        StringDecoder.decode("");
        loader.getSceneAdId();
        StringDecoder.decode("");
        loader.getPositionId();
        StringDecoder.decode("");
        // A real result arrived, so this loader's own timeout is cancelled and its entry dropped.
        timeoutHandler.removeMessages(MSG_BIDDING_TIMEOUT, loader);
        loaderResults.remove(loader);

        // A successful load is cached and pushed to the pool. The best loaded loader then claims
        // this group as its parent and moves to the head, but only while nothing has been shown.
        if (isLoaderUsable(loader)) {
            if (loader.loadSucceed) {
                onLoadSuccess(loader);
                logBuffer.append(StringDecoder.decode(""));
                detachLoader(loader, false);
                putCachedLoader(sourceKey, loader);
                logBuffer.append(StringDecoder.decode(""));
                adWorker.refreshCacheToAdCachePool(sourceKey);
            }

            // This local shadows the bestLoader field, which stays the source group's head.
            AdLoader bestLoader = findSucceedLoader();
            if (bestLoader != null) {
                bestLoader.setParentAdLoaderStratifyGroup(this);
                StringDecoder.decode("");
                bestLoader.getPositionId();
                StringDecoder.decode("");
                bestLoader.getEcpmByProperty();

                if (!hasShown) {
                    logBuffer.append(StringDecoder.decode(""));
                    detachLoader(bestLoader, false);
                    insertLoader(bestLoader);
                }
            }

            // Selection is posted only after every loader has finished, counting timed-out S2S
            // loaders.
            if (allBiddingLoadersDone()) {
                mainHandler.removeCallbacksAndMessages(null);
                if (bestLoader != null) {
                    loadedFromCache = true;
                    String summary = cacheTag + bestLoader.getPositionId() + StringDecoder.decode("")
                            + bestLoader.getSource().getSourceType()
                            + StringDecoder.decode("")
                            + bestLoader.getParentAdLoaderStratifyGroup();
                }
                postSelectAndShow();
            } else {
                StringDecoder.decode("");
            }
        } else if (allBiddingLoadersDone() && findSucceedLoader() != null) {
            mainHandler.removeCallbacksAndMessages(null);
            loadedFromCache = true;
            postSelectAndShow();
        } else {
            // Checks up to 25 loaders and stops at the first one that has not failed outright. An
            // empty chain counts as all failed, and in that case onAdRequest is called.
            boolean allLoaderDone = true;
            AdLoader cursor = firstLoader;
            int maxLoops = 25;
            while (cursor != null && maxLoops > 0) {
                if (cursor.mHasLoadResult && !cursor.loadSucceed) {
                    maxLoops--;
                    cursor = cursor.getNextLoader();
                } else {
                    allLoaderDone = false;
                    break;
                }
            }
            if (maxLoops == 0 && LogUtils.isLogEnable()) {
                StringDecoder.decode("");
                new Throwable();
            }

            if (allLoaderDone) {
                mainHandler.removeCallbacksAndMessages(null);
                StringDecoder.decode("");
                loadCallback.onAdRequest();
            }
        }
    }

    /**
     * Whether every loader has a result or is an S2S loader whose material request timed out.
     */
    protected boolean allBiddingLoadersDone() {
        AdLoader cursor = firstLoader;
        int maxLoops = 25;
        while (cursor != null && maxLoops > 0) {
            boolean fail = Boolean.TRUE.equals(loaderResults.get(cursor));
            if (cursor.isBiddingModeS2s() && fail || cursor.mHasLoadResult) {
                maxLoops--;
                cursor = cursor.getNextLoader();
            } else {
                return false;
            }
        }
        if (maxLoops == 0 && LogUtils.isLogEnable()) {
            StringDecoder.decode("");
            new Throwable();
        }
        return true;
    }

    /**
     * Handles a loader result while the bidding strategy is disabled.
     */
    protected void onLoaderStatusChanged(AdLoader loader) {
        if (isDestroyed()) {
            return;
        }

        // This result belongs to the S2S winner awaiting material. After its timeout, a late
        // success is only added to loaderList, because retryLoader already moved on.
        if (pendingS2sLoader != null && loader == pendingS2sLoader) {
            if (s2sTimedOut) {
                StringDecoder.decode("");
                if (loader.isBiddingMode() && loader.isBiddingModeS2s() && loader.loadSucceed) {
                    loaderList.add(loader);
                }
                return;
            }

            if (loader.isBiddingMode() && loader.isBiddingModeS2s()) {
                // Cancels the pending retry runnable. On success it completes the dispatch that
                // onRequestTick held back, and on failure it retries without this loader.
                mainHandler.removeCallbacksAndMessages(null);
                if (loader.loadSucceed) {
                    onLoadSuccess(loader);

                    // Here the arrived S2S loader, not the head, is passed as the first argument.
                    notifyBiddingResult(loader, bestLoader);

                    AdLoader theLoader = firstLoader;
                    if (theLoader != null) {
                        StringDecoder.decode("");
                        theLoader.getSceneAdId();
                        StringDecoder.decode("");
                        theLoader.getPositionId();
                        StringDecoder.decode("");
                        theLoader.getEcpmByProperty();
                        StringDecoder.decode("");
                    }
                    StringDecoder.decode("");
                    StringDecoder.decode("");

                    tryShareCache(theLoader);

                    theLoader = firstLoader;
                    if (theLoader != null) {
                        StringDecoder.decode("");
                        theLoader.getSceneAdId();
                        StringDecoder.decode("");
                        theLoader.getPositionId();
                        StringDecoder.decode("");
                        theLoader.getEcpmByProperty();
                        StringDecoder.decode("");
                    }
                    StringDecoder.decode("");

                    ThreadUtils.runInUIThread(new DebugLogRunnable(this));
                    hasShown = true;
                    if (adWorker != null) {
                        adWorker.refreshCacheToAdCachePool(sourceKey);
                    }

                    return;
                } else {
                    StringDecoder.decode("");
                    pendingS2sLoader.getPositionId();
                    StringDecoder.decode("");
                    pendingS2sLoader.getPositionId();
                    retryLoader(pendingS2sLoader);
                }
            }
        }

        // A background S2S loader from the pool path. On success its retry is cancelled and it is
        // cached. On failure the posted retry is left to run.
        if (delayedLoader != null && loader == delayedLoader) {
            if (loader.loadSucceed) {
                mainHandler.removeCallbacksAndMessages(null);
                putCachedLoader(sourceKey, loader);
                delayedLoader = null;
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
            }
            return;
        }

        // Same request-enabled reporting as the bidding handler, but it tests mHasLoadResult
        // instead of loaderResults.
        if (requestEnabled) {
            if (loader.isBiddingModeS2s() && loader.isBiddingStatusS2sGetPriceSuccess() && !loader.mHasLoadResult) {
                long backTime = SystemClock.uptimeMillis();
                loader.getStatisticsAdBean().setFinishRequestTime(backTime);
                if (loader.isBiddingModeS2s()) {
                    loader.getStatisticsAdBean().setS2sRequestPriceTime(backTime);
                }
                StringDecoder.decode("");
                StatisticsReporter.reportAdRequest(loader.getStatisticsAdBean(), 511, StringDecoder.decode(""));
            } else {
                StringDecoder.decode("");
            }
            reportRequestEvent();
            return;
        }

        // A usable loader is counted. The highest priced usable loader moves to the head, and a
        // dispatch is posted only while isRunning holds.
        if (isLoaderUsable(loader)) {
            if (loader.loadSucceed) {
                onLoadSuccess(loader);
            }

            // This local shadows the bestLoader field.
            AdLoader bestLoader = findHighestEcpmLoader();
            if (bestLoader != null) {
                StringDecoder.decode("");
                logBuffer.append(StringDecoder.decode(""));
                detachLoader(bestLoader, false);
                insertLoader(bestLoader);
            }

            if (isRunning()) {
                mainHandler.removeCallbacksAndMessages(null);
                if (bestLoader != null) {
                    loadedFromCache = true;
                    bestLoader.getPositionId();
                    StringDecoder.decode("");
                    bestLoader.getSource().getSourceType();
                }

                postDispatch();
            } else {
                StringDecoder.decode("");
            }
        } else if (isRunning() && findHighestEcpmLoader() != null) {
            mainHandler.removeCallbacksAndMessages(null);
            loadedFromCache = true;
            postDispatch();
        } else {
            // The chain counts as all failed only if no S2S loader holds a price and every loader
            // finished without success. This walk has no 25-loader cap.
            boolean allLoaderDone = true;
            AdLoader cursor = firstLoader;
            while (cursor != null) {
                if (cursor.isBiddingMode() && cursor.isBiddingModeS2s()
                        && cursor.isBiddingStatusS2sGetPriceSuccess()) {
                    allLoaderDone = false;
                    break;
                }

                if (cursor.mHasLoadResult && !cursor.loadSucceed) {
                    cursor = cursor.getNextLoader();
                } else {
                    allLoaderDone = false;
                    break;
                }
            }

            if (allLoaderDone) {
                mainHandler.removeCallbacksAndMessages(null);
                StringDecoder.decode("");
                // running is set before onAdFailed is called, with all mainHandler tasks already
                // cancelled.
                running = true;
                loadCallback.onAdFailed();
            }
        }
    }

    @Override
    protected void reportRequestEvent() {
        // In strategy mode the event is uploaded once bidding is done and the source side is
        // settled. That means there is no parentGroup, or the group is ready with no source group,
        // or the source group is running or finished.
        if (strategyEnabled) {
            StringDecoder.decode("");
            boolean biddingDone = requestEnabled || allBiddingLoadersDone();
            boolean sourceAvailable = parentGroup == null;
            boolean readyWithoutSource = sourceReady && sourceGroup == null;
            boolean sourceFinished = sourceGroup != null && (sourceGroup.isRunning() || sourceGroup.finished);
            sourceAvailable = sourceAvailable || readyWithoutSource || sourceFinished;

            StringDecoder.decode("");
            StringDecoder.decode("");
            if (biddingDone && sourceAvailable) {
                adWorker.uploadAdUnitRequestEvent(adPosition);
                StringDecoder.decode("");
            }
            return;
        }

        // Without the strategy, a source group must be ready and running. With no source group,
        // readiness or requestEnabled is enough.
        if (sourceGroup != null) {
            if (!sourceReady) {
                StringDecoder.decode("");
                return;
            }

            if (!sourceGroup.isRunning()) {
                StringDecoder.decode("");
                return;
            }
        } else if (!sourceReady && !requestEnabled) {
            StringDecoder.decode("");
            return;
        }

        // With an S2S win pending, the event is uploaded as soon as a head has been shown.
        // Otherwise it waits until biddingEnded is set by a retry.
        if (s2sWinPending) {
            if (hasShown && firstLoader != null) {
                StringDecoder.decode("");
                adWorker.uploadAdUnitRequestEvent(adPosition);
                return;
            }

            if (!biddingEnded) {
                StringDecoder.decode("");
                return;
            }
        }

        if (requestEnabled || isRunning()) {
            StringDecoder.decode("");
            adWorker.uploadAdUnitRequestEvent(adPosition);
        } else {
            StringDecoder.decode("");
        }
    }

    @Override
    public AdLoader obtainLoader(boolean createIfNeeded) {
        // Only a group that read from the cache can hand out a loader, and loadedFromCache false
        // always yields null. With no head, a cached loader is pulled in as the head only when
        // createIfNeeded is true.
        if (loadedFromCache) {
            AdLoader rv = firstLoader;
            if (rv != null) {
                return rv.getSucceedLoader();
            } else if (!createIfNeeded) {
                return null;
            }

            rv = getCachedLoaderOnly(false);
            if (rv != null) {
                StringDecoder.decode("");
                rv.getPositionId();

                insertLoader(rv);
                return firstLoader;
            }
        }
        return null;
    }

    @Override
    public void release() {
        // Also releases the parent group and clears both handlers, so no delayed retry, load task
        // or timeout message runs after release.
        super.release();
        if (parentGroup != null) parentGroup.release();
        mainHandler.removeCallbacksAndMessages(null);
        timeoutHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Ends a round without any bidding winner. It reports, then posts AdLoadedNotifier when a head
     * exists (setting done) or AdFailedNotifier when none does. In both cases it marks hasShown
     * and refreshes the pool.
     */
    protected void finishWithoutBidding() {
        reportRequestEvent();
        tryShareCache(null);

        AdLoader loader = firstLoader;
        if (loader != null) {
            done = true;
            StringDecoder.decode("");
            ThreadUtils.runInUIThread(new AdLoadedNotifier(this, loader));
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
            ThreadUtils.runInUIThread(new AdFailedNotifier(this));
        }

        hasShown = true;
        if (adWorker != null) {
            adWorker.refreshCacheToAdCachePool(sourceKey);
        }
    }

    @Override
    protected void onLoaderResult(AdLoader loader) {
        StringDecoder.decode("");
        loader.getIndex();
        StringDecoder.decode("");
        loader.getPositionId();
        StringDecoder.decode("");

        logBuffer.append(StringDecoder.decode("")).append(loader.getPositionId())
                .append(StringDecoder.decode("")).append(loader.getWeightL()).append(StringDecoder.decode(""));

        if (strategyEnabled) {
            onBiddingLoaderLoaded(loader);
        } else {
            onLoaderStatusChanged(loader);
        }
        reportRequestEvent();
    }

    /**
     * Runs onRequestTick on the UI thread, so the tick never runs inside the caller's stack.
     */
    public void postDispatch() {
        ThreadUtils.runInUIThread(this::onRequestTick, false);
    }

    public AdLoader getBestSucceedLoader() {
        // Returns null until some path sets loadedFromCache. The head's successful loader is
        // resolved with S2S loaders considered.
        if (loadedFromCache) {
            AdLoader rv = firstLoader;
            if (rv != null) {
                return rv.getSucceedLoaderConsiderS2S();
            }
        }
        return null;
    }

    @Override
    public void startLoading() {
        loaderList.clear();

        if (!loadCallback.isAdAvailable()) {
            return;
        }

        AdLoader cursor = firstLoader;
        StringDecoder.decode("");
        StringDecoder.decode(strategyEnabled ? "" : "");

        while (cursor != null) {
            StringDecoder.decode(cursor.isMultilevelMode() ? "" : (cursor.isBiddingModeS2s() ? "" : (cursor.isBiddingMode() ? "" : "")));
            StringDecoder.decode("");
            cursor.getIndex();
            StringDecoder.decode("");
            cursor.getPositionId();
            StringDecoder.decode("");
            cursor.getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");

            cursor.load();
            adWorker.addUnitRequestNum(adPosition);
            cursor = cursor.getNextLoader();
        }

        mainHandler.postDelayed(loadCallback.createLoadTask(), timeStamp);
    }

    public void postSelectAndShow() {
        ThreadUtils.runInUIThread(this::selectAndShow, false);
    }

    /**
     * Updates the ecpm threshold and dispatches the best loaded loader if it reaches it.
     */
    public void onEcpmUpdated(AdSourceInfo adSourceInfo) {
        ecpmThreshold = adSourceInfo.ecpm;
        if (hasShown) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            return;
        }

        if (requestEnabled) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            return;
        }

        if (!allBiddingLoadersDone()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            return;
        }

        AdLoader highestEcpom = findSucceedLoader();
        if (highestEcpom == null) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            return;
        }

        if (highestEcpom.getEcpmByProperty() >= ecpmThreshold && ecpmThreshold >= 0) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            highestEcpom.getEcpmByProperty();
            StringDecoder.decode("");
            insertLoader(highestEcpom);

            dispatchBestLoader();
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
            highestEcpom.getEcpmByProperty();
            StringDecoder.decode("");
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        if (!(arg instanceof AdSourceInfo)) {
            return;
        }
        AdSourceInfo adSourceInfo = (AdSourceInfo) arg;
        String state = adSourceInfo.sourceType;

        if (StringDecoder.decode("").equals(state)) {
            StringDecoder.decode("");
            if (strategyEnabled) {
                postSelectAndShow();
            } else {
                postDispatch();
            }
            reportRequestEvent();
        } else if (StringDecoder.decode("").equals(state)) {
            // This local shadows the logBuffer field, which receives the bidder's log.
            StringBuffer logBuffer = null;
            if (adSourceInfo.bidder != null) {
                logBuffer = adSourceInfo.bidder.logBuffer;
            }

            if (logBuffer != null) {
                this.logBuffer.append(StringDecoder.decode(""));
                this.logBuffer.append(logBuffer);
                this.logBuffer.append(StringDecoder.decode(""));
            }

            sourceGroup = adSourceInfo.bidder;
            sourceReady = true;
            // bestLoader is reassigned only when a source group exists. With no group, it keeps
            // its previous value while sourceHasNoLoader becomes true.
            sourceHasNoLoader = sourceGroup == null ? true : (bestLoader = sourceGroup.firstLoader) == null;
            if (isRunning()) {
                if (strategyEnabled) {
                    postSelectAndShow();
                } else {
                    postDispatch();
                }
            } else {
                StringDecoder.decode("");
            }
        } else if (StringDecoder.decode("").equals(state)) {
            StringDecoder.decode("");
            ThreadUtils.runInUIThread(() -> onEcpmUpdated(adSourceInfo));
        }
    }

    /**
     * Called with the head loader, or the arrived S2S loader, as the first argument and the source
     * group's bestLoader as the second, whenever a bidding or multilevel result is dispatched.
     */
    protected abstract void notifyBiddingResult(AdLoader loser, AdLoader winner);

}
