/*
 * Runs an ad position's loaders as an ecpm waterfall. The chain's loaders are matched to position
 * config items, sorted by effective ecpm with the highest first, and given dense ecpm indexes.
 * They are then requested one index range at a time from a worker thread. Loader results and
 * channel timeouts come back through a main-looper handler, which either schedules the next range
 * or, once finishedFlag is set, reports the request. selectWinner decides when a successful loader
 * wins: every loader ranked above it must already have a result. loadingFlag and pendingRetry keep
 * one scheduling pass running at a time, with at most one follow-up pass queued.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.AdAutoStrategyManager;
import com.xm.ark.adcore.ad.data.AutoStrategyConfig;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.loader.manager.AdStrategyHelper;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AdLoaderRouter;
import unnamed.OnceResultCallback;
import unnamed.AdTask;
import unnamed.ErrorFormatter;
import unnamed.SourceLoaderImpl;

/**
 * Waterfall state is shared between the main handler and worker passes. Once selectWinner picks a
 * winner or onReset runs, finishedFlag is set and no new ranges are requested.
 */
public abstract class AdBidGroup extends AbstractAdLoaderChain {

    protected final PositionConfigBean positionConfig;

    protected final String sessionTag;

    protected final Handler mainHandler2;

    /**
     * Set when scheduleLoad is called while a pass is running; the running pass consumes it and
     * posts message 3 to run one more pass.
     */
    protected final AtomicBoolean pendingRetry = new AtomicBoolean(false);

    /**
     * Maps each loader to the SourceLoaderImpl that records its results and decides whether it may
     * be requested.
     */
    private final AdLoaderRouter adRequestFactory;

    /**
     * True while a scheduling pass is queued or running, so only one pass runs at a time.
     */
    private final AtomicBoolean loadingFlag;

    /**
     * Once set, selectWinner returns true without scanning, worker passes do nothing, and result
     * messages report instead of scheduling.
     */
    private final AtomicBoolean finishedFlag;

    /**
     * Source session ids already passed to notifyLoaderFinished, so each session is recorded and
     * posted once; cleared by startLoading and release.
     */
    protected final Set<String> reportedSessionIds;

    protected boolean hasStarted;

    /**
     * Built by buildWaterfall with the highest effective ecpm first; null before it is built and
     * after release.
     */
    protected List<LoaderWrapper> loaderWrappers;

    /**
     * Placeholder strategy info set while startLoading waits for the auto strategy config;
     * onResultDispatched hands it to the worker when no bid result arrived.
     */
    protected AdStrategyHelper.AdStrategyInfo cachedResult;

    public AdBidGroup(AdStratifyParams loadState, PositionConfigBean positionConfig) {
        super(loadState);
        this.sessionTag = StringDecoder.decode("") + sourceKey;
        this.positionConfig = positionConfig;
        loadingFlag = new AtomicBoolean(false);
        finishedFlag = new AtomicBoolean(false);
        reportedSessionIds = new HashSet<>();
        // Message codes: 1 rechecks the chain and restarts the waterfall, 2 is a loader result
        // posted by notifyLoaderFinished, 3 runs a scheduling pass, and 4 is a per-loader channel
        // timeout posted by notifyInRange.
        mainHandler2 = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                switch (msg.what) {
                    case 1:
                        loaderList.clear();
                        // With no waterfall built, allLoadersFailed is true here and the group
                        // ends with no ad.
                        if (allLoadersFailed()) {
                            StringDecoder.decode("");
                            handleNoAdResult();
                        } else {
                            logBuffer.append(StringDecoder.decode(""));
                            scheduleLoad(null, -1);
                            selection.backupLoader = firstLoader;
                        }
                        break;
                    case 2:
                        int result = msg.arg1;
                        // arg1 is 2 for success and 1 for failure; the loader's ecpm index from
                        // arg2 is forwarded only for successes, and failures forward -1.
                        boolean succeeded = result == 2;
                        int ecpmIndex = succeeded ? msg.arg2 : -1;
                        String positionId = (String) msg.obj;
                        // While no winner is picked, every result triggers another scheduling pass
                        // through message 3, so the next range is computed with this result
                        // included.
                        if (!finishedFlag.get()) {
                            obtainMessage(3, ecpmIndex, 0, positionId).sendToTarget();
                            break;
                        } else {
                            new StringBuilder().append(StringDecoder.decode("")).append(positionId).append(StringDecoder.decode("")).append(StringDecoder.decode(succeeded ? "" : "")).toString();
                            String loadToken = token;
                            String tag = cacheTag;
                            StringDecoder.decode("");
                            // Once a winner exists, only a top-level group whose chain verifies
                            // reports the request event.
                            if (parentGroup == null && verifyChain()) {
                                StringDecoder.decode("");
                                reportRequestEvent();
                            }
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                            return;
                        }
                    case 3:
                        String triggerPositionId = (String) msg.obj;
                        int triggerEcpmIndex = msg.arg1;
                        // A stopped group ignores queued passes.
                        if (stopped) {
                            break;
                        } else {
                            scheduleLoad(triggerPositionId, triggerEcpmIndex);
                            break;
                        }
                    case 4:
                        // Reached only if onLoaderReady or onLoaderResult did not remove this
                        // loader's timeout message first.
                        handleChannelTimeout(AdBidGroup.this, (AdLoader) msg.obj);
                        break;
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        };
        adRequestFactory = new AdLoaderRouter();
    }

    // Picks the first successful loader of the waterfall once every loader above it has a result.
    private boolean selectWinner(AdLoader loader) {
        if (loader != null) {
            String positionId = loader.getPositionId();
        }
        if (LogUtils.isLogEnable()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        // Returning true here tells canProceedTo callers to go on when there is no waterfall or a
        // winner was already picked.
        if (loaderWrappers == null || loaderWrappers.size() == 0 || finishedFlag.get()) {
            if (LogUtils.isLogEnable()) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            return true;
        }
        LoaderWrapper winner = null;
        boolean hasPending = false;
        int lastEcpmIndex = 0;
        for (LoaderWrapper wrapper : loaderWrappers) {
            int ecpmIndex = wrapper.ecpmIndex;
            // After a pending loader, the scan may only continue through loaders that share the
            // previous loader's ecpm index. Example with indexes 1, 1, 2 and the first loader
            // pending: a success at the second index-1 loader wins, but a success at index 2 is
            // never reached.
            if (hasPending) {
                if (LogUtils.isLogEnable()) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
                if (lastEcpmIndex != ecpmIndex) {
                    if (LogUtils.isLogEnable()) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }
                    break;
                }
            }
            // A loader not yet requested counts as pending, as does a requested one still without
            // a result; only a failed result lets the scan move past it freely.
            if (wrapper.requested.get()) {
                boolean hasLoadResult = wrapper.loader.mHasLoadResult;
                if (hasLoadResult) {
                    boolean loadSucceed = wrapper.loader.loadSucceed;
                    if (loadSucceed) {
                        if (LogUtils.isLogEnable()) {
                            buildLogMessage(wrapper.loader);
                            StringDecoder.decode("");
                            wrapper.loader.getPositionId();
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                        }
                        winner = wrapper;
                        break;
                    }
                    if (LogUtils.isLogEnable()) {
                        buildLogMessage(wrapper.loader);
                        StringDecoder.decode("");
                        wrapper.loader.getPositionId();
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }
                } else {
                    hasPending = true;
                    if (LogUtils.isLogEnable()) {
                        StringDecoder.decode("");
                        wrapper.loader.getPositionId();
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }
                }
            } else {
                if (LogUtils.isLogEnable()) {
                    StringDecoder.decode("");
                    wrapper.loader.getPositionId();
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
                hasPending = true;
            }
            lastEcpmIndex = ecpmIndex;
        }
        // Picking a winner ends the waterfall, and loaders whose load was never called are
        // detached from the chain.
        if (winner != null) {
            AdLoader winnerLoader = winner.loader;
            finishedFlag.set(true);
            StringDecoder.decode("");
            winnerLoader.getPositionId();
            StringDecoder.decode("");
            StringDecoder.decode("");
            winnerLoader.getEcpm();
            StringDecoder.decode("");
            AdLoader nextLoader = firstLoader;
            while (nextLoader != null) {
                // The next link is read before detachLoader runs, since detaching may unlink the
                // current loader.
                AdLoader followingLoader = nextLoader.getNextLoader();
                if (!nextLoader.hasCallLoad()) {
                    detachLoader(nextLoader, true);
                    if (LogUtils.isLogEnable()) {
                        StringDecoder.decode("");
                        nextLoader.getPositionId();
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }
                }
                nextLoader = followingLoader;
            }
        }
        return winner != null;
    }

    /**
     * Handles message 4. It marks the loader timed out, records it as a failure, lets selectWinner
     * move past it and then checks the chain.
     */
    static void handleChannelTimeout(AdBidGroup group, AdLoader loader) {
        Objects.requireNonNull(group);
        StringDecoder.decode("");
        loader.getPositionId();
        StringDecoder.decode("");
        loader.onChannelTimeout();
        group.notifyLoaderFinished(loader, false);
        group.selectWinner(loader);
        StringDecoder.decode("");
        group.verifyAndReport();
    }

    /**
     * Uses the third-party ecpm when it is set and non-zero, otherwise the reveal ecpm; e.g. a
     * null third ecpm with reveal 12 gives 12, and a third ecpm of 15 gives 15.
     */
    protected static double effectiveEcpm(PositionConfigBean.PositionConfigItem item) {
        double thirdEcpm;
        if (item.getThirdEcpm() == null) {
            thirdEcpm = 0.0d;
        } else {
            thirdEcpm = item.getThirdEcpm();
        }
        if (thirdEcpm == 0.0d) {
            return item.getRevealEcpm();
        }
        return thirdEcpm;
    }

    /**
     * Builds a log line from the loader's timeout flag plus one of five states: load not called,
     * called without a result, succeeded, handled by its parent, or failed.
     */
    private String buildLogMessage(AdLoader loader) {
        String stateText;
        String timeoutText = loader.isChannelTimeout() ? StringDecoder.decode("") : "";
        if (!loader.mHasLoadResult) {
            if (!loader.hasCallLoad()) {
                stateText = StringDecoder.decode("");
            } else {
                stateText = StringDecoder.decode("");
            }
        } else if (loader.loadSucceed) {
            stateText = StringDecoder.decode("");
        } else if (loader.isParentHasProcess()) {
            stateText = StringDecoder.decode("");
        } else {
            stateText = StringDecoder.decode("");
        }
        return ErrorFormatter.concat(timeoutText, stateText);
    }

    @Override
    protected boolean isParentProcessed(AdLoader loader) {
        // A timed-out loader also counts as processed, like one its parent already handled.
        return loader.isParentHasProcess() || loader.isChannelTimeout();
    }

    @Override
    protected void onLoaderReady(AdLoader loader) {
        // The loader's pending timeout is cancelled first so message 4 cannot fire after a real
        // result.
        mainHandler2.removeMessages(4, loader);
        // selectWinner runs before the superclass sees the result, so any winner and finishedFlag
        // are already set by then. The message 2 posted afterwards then reports instead of
        // scheduling.
        selectWinner(loader);
        super.onLoaderReady(loader);
        notifyLoaderFinished(loader, true);
    }

    @Override
    public boolean allLoadersFailed() {
        // An unbuilt or empty waterfall also counts as all failed, which makes handler message 1
        // end with no ad.
        return super.allLoadersFailed()
                || loaderWrappers == null
                || loaderWrappers.size() == 0;
    }

    @Override
    protected void onReset() {
        // Marking the group finished stops scheduling passes and makes selectWinner return true
        // without scanning.
        finishedFlag.set(true);
    }

    // Reports a loader once per source session and posts its result to the main handler.
    protected void notifyLoaderFinished(AdLoader loader, boolean succeeded) {
        // A second result for the same source session, such as a late callback after a channel
        // timeout, is ignored.
        if (reportedSessionIds.contains(loader.getSourceSessionId())) {
            return;
        }
        reportedSessionIds.add(loader.getSourceSessionId());
        ((SourceLoaderImpl) adRequestFactory.selectLoader(loader)).recordResult(loader, succeeded);
        mainHandler2.obtainMessage(
                2, succeeded ? 2 : 1, loader.ecpmIndex, loader.getPositionId()
        ).sendToTarget();
    }

    // Returns the ecpm index range of loaders to request next, or null when nothing is left to request.
    @WorkerThread
    protected int[] findWaterfallRange() {
        // Bounds are inclusive ecpm indexes. Example with indexes 1 to 5 and a drop number of 3:
        // with nothing loaded and index 1 unrequested, the range is [1,4]. If index 2 later
        // succeeds while index 1 is still loading, found is 2 and the range becomes [1,2].
        int[] range = new int[2];
        // Holds the ecpm index of the first success in waterfall order that did not time out, or
        // -1 when there is none.
        int found = -1;
        Iterator<LoaderWrapper> resultIterator = loaderWrappers.iterator();
        while (true) {
            if (!resultIterator.hasNext()) {
                break;
            }
            LoaderWrapper wrapper = resultIterator.next();
            if (wrapper.loader.mHasLoadResult && wrapper.loader.loadSucceed
                    && !wrapper.loader.isChannelTimeout()) {
                StringDecoder.decode("");
                wrapper.loader.getEcpm();
                StringDecoder.decode("");
                wrapper.ecpmIndex();
                StringDecoder.decode("");
                found = wrapper.ecpmIndex;
                break;
            }
        }
        LoaderWrapper someHighLayer = null;

        Iterator<LoaderWrapper> pendingIterator = loaderWrappers.iterator();
        while (true) {
            if (!pendingIterator.hasNext()) break;
            LoaderWrapper candidate = pendingIterator.next();
            // The first loader that is unrequested or still waiting is where the next range
            // starts.
            if (!candidate.requested.get() || !candidate.loader.mHasLoadResult) {
                someHighLayer = candidate;
                break;
            }
            // A finished loader ranked below the found success ends the scan.
            if (found > 0 && candidate.ecpmIndex > found) {
                StringDecoder.decode("");
                break;
            }
        }

        // Every loader up to the cut-off already has a result, so nothing is requested.
        if (someHighLayer == null) {
            if (LogUtils.isLogEnable()) {
                int noLoadedMaxEcpmIndex = found == -1
                        ? loaderWrappers.get(loaderWrappers.size() - 1).ecpmIndex : found;
                String rangeText = found > 0
                        ? StringDecoder.decode("") + noLoadedMaxEcpmIndex + StringDecoder.decode("")
                        : StringDecoder.decode("");
                StringDecoder.decode("");
            }
            return null;
        }
        // With a success known, only loaders ranked at or above it are requested.
        if (found > 0) {
            range[0] = someHighLayer.ecpmIndex;
            range[1] = found;
            return range;
        }
        int startIndex = someHighLayer.ecpmIndex;
        GlobalConfigBean globalConfig = AdConfigCache.getGlobalConfig();
        // Without a success, the range covers the start index plus waterfallDropNum more indexes,
        // or 3 more when no global config is cached, capped at the last index.
        int someLowEcpmAdRange = globalConfig == null ? 3 : globalConfig.waterfallDropNum;
        int endIndex = Math.min(loaderWrappers.get(loaderWrappers.size() - 1).ecpmIndex, startIndex + someLowEcpmAdRange);
        if (LogUtils.isLogEnable()) {
            StringDecoder.decode("");
            someHighLayer.loader.getPositionId();
            StringDecoder.decode("");
            someHighLayer.loader.getEcpm();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        range[0] = startIndex;
        range[1] = endIndex;
        return range;
    }

    @Override
    protected boolean isHigherWeight(AdLoader loader, AdLoader other) {
        // Loaders on the same ecpm index are ordered by their 1-based position in the waterfall.
        // Because Collections.sort is stable, that position keeps chain order for ties, and a
        // loader that is not found keeps position 0.
        if (loader.ecpmIndex == other.ecpmIndex) {
            int position = 0;
            int loaderPosition = 0;
            int otherPosition = 0;
            for (LoaderWrapper next : loaderWrappers) {
                position++;
                if (next.loader == loader) {
                    loaderPosition = position;
                } else if (next.loader == other) {
                    otherPosition = position;
                }
                if (loaderPosition > 0 && otherPosition > 0) {
                    break;
                }
            }
            // Example: both loaders on index 2, with the loader at position 4 and the other at
            // position 3, returns true.
            if (loaderPosition <= otherPosition) {
                return false;
            }
            return true;
        }
        // Otherwise the loader with the larger ecpm index, which has the lower price, returns
        // true; e.g. index 3 against index 2 is true.
        if (loader.ecpmIndex <= other.ecpmIndex) {
            return false;
        }
        return true;
    }

    @Override
    protected void reportRequestEvent() {
        // Logs each loader's state and the current loader before the superclass reports.
        if (LogUtils.isLogEnable()) {
            StringDecoder.decode("");
            for (AdLoader nextLoader = firstLoader; nextLoader != null; nextLoader = nextLoader.getNextLoader()) {
                buildLogMessage(nextLoader);
                StringDecoder.decode("");
                nextLoader.getPositionId();
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            if (currentLoader != null) {
                StringDecoder.decode("");
                currentLoader.getPositionId();
                StringDecoder.decode("");
                int ecpmIndex = currentLoader.ecpmIndex;
                StringDecoder.decode("");
                currentLoader.getEcpm();
                StringDecoder.decode("");
            }
            StringDecoder.decode("");
        }
        super.reportRequestEvent();
    }

    @Override
    public void release() {
        // Pending messages, including channel timeouts, are dropped so no handler callback acts on
        // the group after release.
        Handler handler = mainHandler2;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        reportedSessionIds.clear();
        loaderWrappers = null;
        super.release();
    }

    @Override
    protected void onLoaderResult(AdLoader loader) {
        // Same order as onLoaderReady, but the result is recorded as a failure.
        mainHandler2.removeMessages(4, loader);
        selectWinner(loader);
        super.onLoaderResult(loader);
        notifyLoaderFinished(loader, false);
    }

    /**
     * Both bounds are inclusive, and an inverted range requests nothing. Loaders already requested
     * are only logged.
     */
    protected void notifyInRange(int startIndex, int endIndex) {
        for (LoaderWrapper next : loaderWrappers) {
            if (next.ecpmIndex < startIndex || next.ecpmIndex > endIndex) {
                continue;
            } else if (next.requested.get()) {
                if (LogUtils.isLogEnable()) {
                    buildLogMessage(next.loader);
                    StringDecoder.decode("");
                    next.loader.getPositionId();
                    StringDecoder.decode("");
                    next.ecpmIndex();
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
            } else {
                // The loader's source decides through tryRequest whether the loader may be
                // requested now; endRequest is called on both paths.
                SourceLoaderImpl sourceLoader = (SourceLoaderImpl) adRequestFactory.selectLoader(next.loader);
                if (sourceLoader.tryRequest(next.loader)) {
                    // An accepted request counts toward the unit's request number. It is also
                    // marked so later passes skip it, and it gets a message 4 timeout after
                    // timeStamp milliseconds.
                    adWorker.addUnitRequestNum(adPosition);
                    next.requested.set(true);
                    mainHandler2.sendMessageDelayed(
                            mainHandler2.obtainMessage(4, next.loader), timeStamp
                    );
                    StringDecoder.decode("");
                    next.loader.getPositionId();
                    StringDecoder.decode("");
                    next.ecpmIndex();
                    StringDecoder.decode("");
                    sourceLoader.endRequest();
                    StringDecoder.decode("");
                } else {
                    // A refused loader stays unrequested, so a later pass can pick it as the start
                    // of its range again.
                    StringDecoder.decode("");
                    next.loader.getPositionId();
                    StringDecoder.decode("");
                    next.ecpmIndex();
                    StringDecoder.decode("");
                    sourceLoader.endRequest();
                    StringDecoder.decode("");
                }
            }
        }
    }

    public void onVisibilityChanged(boolean visible) {

    }

    @Override
    protected boolean canProceedTo(AdLoader loader) {
        // The chain may proceed only when a winner is picked or there is nothing left to decide.
        return selectWinner(loader);
    }

    @Override
    public void startLoading() {
        StringDecoder.decode("");
        // Results and timeouts from an earlier run are discarded before starting again.
        reportedSessionIds.clear();
        mainHandler2.removeCallbacksAndMessages(null);
        // Waiting for the auto strategy applies only to a group with no observers, priority 1 and
        // auto strategy turned on.
        boolean waitForBid = !hasObservers() && priority == 1 && autoStrategy;
        boolean enterNextAvailableLoader = false;
        if (waitForBid) {
            StringDecoder.decode("");
            ConfigResultCallback configCallback =
                    new ConfigResultCallback(this);
            AutoStrategyConfig strategies = AdConfigCache.getAutoStrategies();
            // When there is neither a cached config nor a manager result, the callback is
            // registered with the manager. It is wrapped in a one-shot AdTask with a default of
            // false, and this call returns without starting.
            if (strategies == null && !AdAutoStrategyManager
                    .getInstance().hasResult()) {
                // Wait for the auto strategy config before starting the waterfall
                BooleanResultForwarder aBooleanResult =
                        new BooleanResultForwarder(this,
                                configCallback);
                AdTask<Boolean> commonAdTaskWrapper =
                        new AdTask<>(
                                new OnceResultCallback<>(aBooleanResult),
                                60,
                                Boolean.FALSE
                        );
                commonAdTaskWrapper.setListener(
                        new AdDispatchTask(commonAdTaskWrapper));
                AdAutoStrategyManager
                        .getInstance().addCallback(commonAdTaskWrapper);
                enterNextAvailableLoader = true;
            } else {
                // With a cached config or a manager result, the callback gets its answer at once
                // and startLoading goes on to onResultDispatched.
                configCallback.onResult(strategies != null);
            }
        }
        if (enterNextAvailableLoader) {
            // This placeholder holding the token is kept for the no-bid path in
            // onResultDispatched.
            cachedResult = AdStrategyHelper.AdStrategyInfo
                    .create(token, 0, 0, StringDecoder.decode(""));
            return;
        }
        onResultDispatched();
    }

    // Starts the waterfall once the strategy prices are known, or ends with no ad when none came.
    void onResultDispatched() {
        // A map that is null, empty or holds only null values counts as no bid result.
        boolean noBidResult = true;
        if (bidResultMap != null && bidResultMap.size() != 0) {
            for (AdStrategyHelper.AdStrategyInfo info : bidResultMap.values()) {
                if (info != null) {
                    noBidResult = false;
                    break;
                }
            }
        }
        if (noBidResult) {
            StringDecoder.decode("");
            if (adWorker != null) {
                // The unit bean is updated from cachedResult before the group gives up.
                adWorker.updateUnitBeanByAutoConfig(adPosition, cachedResult);
            }
            handleNoAdResult();
        } else {
            ThreadUtils.runInGlobalWorkThread(new StartLoadRunnable(this));
        }
    }

    // Orders the chain's loaders by ecpm into the waterfall and requests its first range.
    @WorkerThread
    void buildWaterfall() {
        List<LoaderWrapper> wrappers = new ArrayList<>();
        // Loaders without a matching config item are left out of the waterfall.
        for (AdLoader loader = firstLoader; loader != null; loader = loader.getNextLoader()) {
            PositionConfigBean.PositionConfigItem item = findConfigItem(loader);
            if (item == null) {
                continue;
            }
            LoaderWrapper wrapper = new LoaderWrapper();
            wrapper.loader = loader;
            wrapper.item = item;
            // Strategy info is looked up by the loader's source type.
            wrapper.strategyInfo = bidResultMap == null ? null : bidResultMap.get(loader.getSource().getSourceType());
            wrappers.add(wrapper);
        }
        Collections.sort(wrappers, new EcpmComparator());
        // Indexes are dense ranks starting at 1, and equal ecpm shares an index. Example: ecpm 10,
        // 8, 8, 5 gives indexes 1, 2, 2, 3.
        int index = 0;
        double lastEcpm = -1;
        for (LoaderWrapper wrapper : wrappers) {
            double ecpm = effectiveEcpm(wrapper.item);
            if (index == 0 || ecpm != lastEcpm) {
                index++;
                lastEcpm = ecpm;
            }
            wrapper.ecpmIndex = index;
            // The index is copied onto the loader so notifyLoaderFinished and isHigherWeight can
            // read it without the wrapper.
            wrapper.loader.ecpmIndex = index;
        }
        loaderWrappers = wrappers;
        // The first pass starts with no triggering position.
        scheduleLoad(null, -1);
    }

    private PositionConfigBean.PositionConfigItem findConfigItem(AdLoader loader) {
        if (positionConfig == null || positionConfig.getAdConfig() == null) {
            return null;
        }
        for (PositionConfigBean.PositionConfigItem item : positionConfig.getAdConfig()) {
            // The first item whose ad id contains the loader's position id is used; null comes
            // back when there is no config or no match.
            if (item.getAdId() != null && item.getAdId().contains(loader.getPositionId())) {
                return item;
            }
        }
        return null;
    }

    protected void scheduleLoad(String positionId, int ecpmIndex) {
        // Only the caller that flips loadingFlag starts a pass; any other caller sets pendingRetry
        // instead.
        if (loadingFlag.compareAndSet(false, true)) {
            if (LogUtils.isLogEnable() && !TextUtils.isEmpty(positionId)) {
                if (ecpmIndex > 0) {
                    String logMessage = StringDecoder.decode("") + ecpmIndex + StringDecoder.decode("");
                } else {
                    StringDecoder.decode("");
                }
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            ThreadUtils.runInGlobalWorkThread(() -> {
                try {
                    // If a winner was picked between queueing and running, the pass does nothing.
                    if (finishedFlag.get()) {
                        if (LogUtils.isLogEnable()) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            StringDecoder.decode(ecpmIndex > 0 ? "" : "");
                            StringDecoder.decode("");
                        }
                        return;
                    }
                    int[] range = findWaterfallRange();
                    if (range == null) {
                        return;
                    }
                    notifyInRange(range[0], range[1]);
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                } finally {
                    // loadingFlag is cleared even when the pass returns early or throws.
                    loadingFlag.compareAndSet(true, false);
                }
                // A request arrived while this pass was running; run another pass
                if (pendingRetry.compareAndSet(true, false) && !finishedFlag.get()) {
                    StringDecoder.decode("");
                    // Message 3 runs the next pass through the handler unless the group is
                    // stopped. This check is reached only when the try block runs to its end, so
                    // an early return leaves pendingRetry set.
                    mainHandler2.obtainMessage(3, -1, 0, null).sendToTarget();
                }
            });
        } else {
            if (LogUtils.isLogEnable() && !TextUtils.isEmpty(positionId)) {
                if (ecpmIndex > 0) {
                    String logMessage = StringDecoder.decode("") + ecpmIndex + StringDecoder.decode("");
                } else {
                    StringDecoder.decode("");
                }
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            // Concurrent requests collapse into a single follow-up pass.
            pendingRetry.set(true);
        }
    }

    /**
     * Empty, so no group-wide timeout is scheduled; each requested loader gets its own message 4
     * in notifyInRange.
     */
    @Override
    protected void scheduleTimeout() {

    }

    /**
     * Pairs a chain loader with its config item, strategy info, dense ecpm index and request flag
     * for one waterfall build.
     */
    private static final class LoaderWrapper {
        AdLoader loader;

        int ecpmIndex;

        PositionConfigBean.PositionConfigItem item;

        AutoStrategyConfig.AutoStrategyDetail detail;

        AdStrategyHelper.AdStrategyInfo strategyInfo;

        /**
         * Set once the loader's source accepts a request. No shown code clears it, so each wrapper
         * is requested at most once per build.
         */
        private final AtomicBoolean requested = new AtomicBoolean(false);

        int ecpmIndex() {
            return ecpmIndex;
        }

        private LoaderWrapper() {
        }
    }

    /**
     * Orders wrappers by effective ecpm, highest first; equal prices compare as 0, so the stable
     * sort keeps their chain order.
     */
    private static final class EcpmComparator implements Comparator<LoaderWrapper> {
        EcpmComparator() {
        }

        // Sorts by effective ecpm, highest first.
        @Override
        public int compare(LoaderWrapper first, LoaderWrapper second) {
            int result;
            double firstEcpm = AdBidGroup.effectiveEcpm(first.item);
            double secondEcpm = AdBidGroup.effectiveEcpm(second.item);
            if (first == second) {
                result = 0;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            } else if (firstEcpm > secondEcpm) {
                result = -1;
            } else if (firstEcpm < secondEcpm) {
                result = 1;
            } else {
                result = 0;
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return result;
        }
    }
}
