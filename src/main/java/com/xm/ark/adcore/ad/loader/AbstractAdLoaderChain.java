/*
 * Runs one tier of ad loaders. startLoading starts every loader linked from firstLoader and arms a
 * timeout on a main-thread handler. Each loader's result then passes through onLoaderReady or
 * onLoaderResult into handleLoadResult. That method keeps a primary/backup pair in selection,
 * holds the best successful candidate in currentLoader, and either delivers an ad at once or falls
 * back through scheduleFallback and handleNoAdResult, which may restart loading in parentGroup.
 * Results go to registered observers when any exist, otherwise to the listener on the UI thread.
 * release clears pending handler callbacks and observers.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Handler;
import android.os.Looper;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.utils.thread.ThreadUtils;

public abstract class AbstractAdLoaderChain extends AdLoaderStratifyGroup {
    /**
     * When it has at least one observer, events are sent here as AdSourceInfo instead of being
     * delivered to the listener; it is emptied in release.
     */
    protected ObserverRegistry adObservable;
    /**
     * Successful candidate held back when it could not be delivered at once; scheduleFallback may
     * deliver it later, and handleLoadResult uses it as the backup loader.
     */
    protected AdLoader currentLoader;
    /**
     * Set after handleLoadResult or scheduleFallback hands out an ad, and at the end of top-level
     * handleNoAdResult; both delivery paths check it so a second ad is not delivered.
     */
    protected boolean finished;
    /**
     * Primary/backup pair filled by handleLoadResult and startLoading, and read through
     * resolveSelection.
     */
    protected final LoaderPair selection = new LoaderPair();
    /**
     * Holds the timeout posted by scheduleTimeout; removeCallbacksAndMessages(null) cancels it
     * whenever a result is settled.
     */
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * ecpm of the chain's last loader, recorded in startLoading; the initial -1 means unset, and
     * handleNoAdResult reports it only when it is zero or more.
     */
    protected double lastEcpm = -1.0;
    protected volatile boolean stopped = false;

    public AbstractAdLoaderChain(AdStratifyParams loadState) {
        super(loadState);
    }

    @Override
    protected void onLoaderReady(AdLoader loader) {
        StringDecoder.decode("");
        loader.getIndex();
        StringDecoder.decode("");
        loader.getPositionId();
        StringDecoder.decode("");
        loader.getEcpm();
        // Records the loader's priority, position id and weight in logBuffer before the result is
        // handled.
        logBuffer.append(StringDecoder.decode("")).append(loader.getPriorityS())
                .append(StringDecoder.decode("")).append(StringDecoder.decode(""))
                .append(loader.getPositionId()).append(StringDecoder.decode("")).append(loader.getWeightL())
                .append(StringDecoder.decode(""));
        // Handling comes first because reportRequestEvent reads loadedFromCache, which
        // handleLoadResult may set.
        handleLoadResult(loader);
        reportRequestEvent();
    }

    protected void handleLoadResult(AdLoader loader) {
        // With an empty chain, nothing is compared or delivered here. A fresh successful non-cache
        // loader is detached and cached, and the cache pool is refreshed only if the worker has an
        // upload unit for this position.
        if (isChainEmpty()) {
            // 串行直接选这个结果
            StringDecoder.decode("");
            if (loader.loadSucceed && !loader.isCache()) {
                detachLoader(loader, true);
                adWorker.autoPutCache(sourceKey, loader);
                if (adWorker != null && adWorker.hasUploadUnit(adPosition)) {
                    adWorker.refreshCacheToAdCachePool(sourceKey);
                }
            }
            return;
        }
        // Walks the leading run of loaders that already have a result and stops at the first one
        // without a result. When there is no primary yet, the first loader becomes the primary. A
        // later loader replaces it only while the current primary has failed and the later loader
        // did not hit a channel timeout. For example, with A failed and B succeeded, the primary
        // becomes B.
        AdLoader tempLoader = firstLoader;
        while (tempLoader != null && tempLoader.mHasLoadResult) {
            LoaderPair selection = this.selection;
            if (selection.primaryLoader != null) {
                if (!selection.primaryLoader.loadSucceed && !tempLoader.isChannelTimeout()) {
                    this.selection.primaryLoader = tempLoader;
                }
            } else {
                this.selection.primaryLoader = tempLoader;
            }
            tempLoader = tempLoader.getNextLoader();
        }
        LoaderPair selection = this.selection;
        // The backup is currentLoader if one is held, otherwise the loader after the primary,
        // otherwise parentGroup's first loader when the primary is last in this chain.
        if (selection.primaryLoader != null) {
            if (currentLoader != null) {
                selection.backupLoader = currentLoader;
            } else {
                AdLoader nextLoader = selection.primaryLoader.getNextLoader();
                if (nextLoader != null) {
                    this.selection.backupLoader = nextLoader;
                } else {
                    // 最后一个返回一个的话，拿到其他层的第一个变成下一个
                    if (parentGroup != null && parentGroup.firstLoader != null) {
                        this.selection.backupLoader = parentGroup.firstLoader;
                    }
                }
            }
        }
        logBuffer.append(StringDecoder.decode(""));
        logBuffer.append(loader.getPositionId());
        logBuffer.append(StringDecoder.decode(""));
        logBuffer.append(loader.getWeightL());
        logBuffer.append(StringDecoder.decode(""));
        if (loader.loadSucceed) {
            adWorker.addAdLoadedSuccessCount(adPosition);
            // When not running, the result is either delivered now or kept as a candidate. When
            // running, the else branch stores it, marks the parent processed and calls
            // verifyAndReport without delivering.
            if (!running) {
                boolean shouldUseCache = canProceedTo(loader);
                if (!finished && shouldUseCache) {
                    // 还没有用，并且可以使用的话，直接用了
                    mainHandler.removeCallbacksAndMessages(null);
                    loadedFromCache = true;
                    logBuffer.append(StringDecoder.decode(""));
                    detachLoader(loader, true);
                    adWorker.autoPutCache(sourceKey, loader);
                    replaceWith(loader);
                    StringDecoder.decode("");
                    loader.getIndex();
                    StringDecoder.decode("");
                    loader.getPositionId();
                    StringDecoder.decode("");
                    loader.getPositionId();
                    currentLoader = loader;
                    notifyAdLoaded(loader);
                    finished = true;
                } else {// 没有在之前的节点返回，看看后面要不要
                    // 对比下当前的，哪个权重高
                    if (currentLoader == null || isHigherWeight(currentLoader, loader)) {
                        currentLoader = loader;
                    }
                    StringDecoder.decode("");
                    loader.getIndex();
                    StringDecoder.decode("");
                    loader.getPositionId();
                    StringDecoder.decode("");
                    loader.getPositionId();
                    logBuffer.append(StringDecoder.decode(""));
                    // Even when it is not chosen, the loader is detached and put into the worker's
                    // cache under sourceKey.
                    detachLoader(loader, true);
                    adWorker.autoPutCache(sourceKey, loader);
                }
            } else {
                StringDecoder.decode("");
                loader.getIndex();
                StringDecoder.decode("");
                loader.getPositionId();
                StringDecoder.decode("");
                loader.getPositionId();
                logBuffer.append(StringDecoder.decode(""));
                detachLoader(loader, true);
                adWorker.autoPutCache(sourceKey, loader);
                logBuffer.append(StringDecoder.decode(""));
                loader.markParentHasProcess();
                isFinished = true;
                loaderList.add(loader);
                if (adWorker != null && adWorker.hasUploadUnit(adPosition)) {
                    adWorker.refreshCacheToAdCachePool(sourceKey);
                }
                verifyAndReport();
            }
        } else {
            StringDecoder.decode("");
            loader.getIndex();
            StringDecoder.decode("");
            loader.getPositionId();
            StringDecoder.decode("");
            loader.getPositionId();
            // A failure while running ends here. Otherwise scheduleFallback decides whether a held
            // candidate can still be used.
            if (running) {
                StringDecoder.decode("");
                return;
            }
            scheduleFallback();
        }
    }

    /**
     * If a held candidate is usable and nothing has been delivered, it is delivered and the method
     * returns early. In parallel mode with no candidate, the timer is cancelled, the state is
     * reset and marked finished, and handleNoAdResult runs when not running. verifyAndReport runs
     * unless the first branch delivered.
     */
    protected void scheduleFallback() {
        // 已经是最后一个了，看看之前的行不行
        if (currentLoader != null && !finished && canProceedTo(currentLoader)) {
            // 之前有下发，并且能用
            mainHandler.removeCallbacksAndMessages(null);
            loadedFromCache = true;
            StringDecoder.decode("");
            currentLoader.getIndex();
            StringDecoder.decode("");
            currentLoader.getPositionId();
            StringDecoder.decode("");
            currentLoader.getPositionId();
            replaceWith(currentLoader);
            notifyAdLoaded(currentLoader);
            finished = true;
            return;
        } else if (parallelMode && (currentLoader == null)) {
            // 无可用广告，取消定时器，更新状态，如果还有路就走
            mainHandler.removeCallbacksAndMessages(null);
            loadedFromCache = false;
            // Empty hook here that subclasses may override to clear their own state.
            onReset();
            isFinished = true;
            if (!running) {
                StringDecoder.decode("");
                handleNoAdResult();
            }
        }
        verifyAndReport();
    }

    protected boolean isHigherWeight(AdLoader first, AdLoader second) {
        return first.getWeightL() > second.getWeightL();
    }

    /**
     * Posts CacheLoadRunnable to run timeStamp milliseconds later; startLoading calls it only
     * after every loader has been started.
     */
    protected void scheduleTimeout() {
        mainHandler.postDelayed(new CacheLoadRunnable(this), timeStamp);
    }

    protected boolean hasObservers() {
        return adObservable != null && adObservable.countObservers() > 0;
    }

    /**
     * With observers, one AdSourceInfo is sent and nothing is uploaded. Otherwise, at most one
     * request event is uploaded per call. In parallel mode, or with a non-empty chain not loaded
     * from cache, the upload happens only at the top level. While running, it happens if a loader
     * can be obtained or at the top level. As a last case, a non-empty chain uploads.
     */
    @Override
    protected void reportRequestEvent() {
        if (hasObservers()) {
            AdSourceInfo info = new AdSourceInfo(StringDecoder.decode(""));
            adObservable.notifyObservers(info);
            return;
        }
        if (parallelMode) {
            if (parentGroup == null) {
                adWorker.uploadAdUnitRequestEvent(adPosition);
            }
            return;
        }
        if (!isChainEmpty() && !loadedFromCache) {
            if (parentGroup == null) {
                adWorker.uploadAdUnitRequestEvent(adPosition);
            }
            return;
        }
        if (running) {
            if (obtainLoader(false) != null) {
                adWorker.uploadAdUnitRequestEvent(adPosition);
                return;
            }
            if (parentGroup == null) {
                adWorker.uploadAdUnitRequestEvent(adPosition);
                return;
            }
        }
        if (!isChainEmpty()) {
            adWorker.uploadAdUnitRequestEvent(adPosition);
        }
    }

    /**
     * Prefers this chain's cached loader, then asks parentGroup, which recurses upward; it returns
     * null only when no tier up to the top has one.
     */
    @Override
    public AdLoader obtainLoader(boolean reselect) {
        AdLoader loader = findCachedLoader(reselect);
        if (loader != null) {
            return loader;
        }
        if (parentGroup != null) {
            return parentGroup.obtainLoader(reselect);
        }
        return null;
    }

    @Override
    public void release() {
        // Pending handler work is dropped first, so a timeout cannot run against a released chain.
        mainHandler.removeCallbacksAndMessages(null);
        if (adObservable != null) {
            adObservable.deleteObservers();
        }
        super.release();
    }

    @Override
    protected void onLoaderResult(AdLoader loader) {
        StringDecoder.decode("");
        loader.getIndex();
        StringDecoder.decode("");
        loader.getPositionId();
        StringDecoder.decode("");
        logBuffer.append(StringDecoder.decode("")).append(loader.getPriorityS())
                .append(StringDecoder.decode("")).append(StringDecoder.decode(""))
                .append(loader.getPositionId()).append(StringDecoder.decode("")).append(loader.getWeightL())
                .append(StringDecoder.decode(""));
        handleLoadResult(loader);
        reportRequestEvent();
    }

    /**
     * With a parent, the log is cleared and loading restarts in the parent tier. At the top level,
     * observers are notified, or else the best obtainable loader or a failure is posted to the UI
     * thread; finished is set only on this top-level branch.
     */
    protected void handleNoAdResult() {
        // The last loader's ecpm is reported to observers before either branch runs.
        if (hasObservers() && lastEcpm >= 0) {
            AdSourceInfo info = new AdSourceInfo(StringDecoder.decode(""));
            info.ecpm = lastEcpm;
            adObservable.notifyObservers(info);
        }
        if (parentGroup != null) {
            StringDecoder.decode("");
            logBuffer.setLength(0);
            parentGroup.startLoading();
        } else {
            StringDecoder.decode("");
            if (hasObservers()) {
                AdSourceInfo info = new AdSourceInfo(StringDecoder.decode(""));
                adObservable.notifyObservers(info);
            } else {
                if (tryShareCache(null)) {
                    // findCachedLoader returns nothing unless loadedFromCache is set, so a
                    // successful share must set it before obtainLoader is called.
                    loadedFromCache = true;
                }
                AdLoader bestLoader = obtainLoader(false);
                if (bestLoader != null) {
                    done = true;
                    loadedFromCache = true;
                    StringDecoder.decode("");
                    ThreadUtils.runInUIThread(new AdLoadedNotifier2(this, bestLoader));
                } else {
                    StringDecoder.decode("");
                    ThreadUtils.runInUIThread(new FailureNotifier(this));
                }
                if (adWorker != null) {
                    adWorker.refreshCacheToAdCachePool(sourceKey);
                }
            }

            finished = true;
        }
    }

    @Override
    public void startLoading() {
        // loaderList is cleared so results from an earlier round do not carry over.
        loaderList.clear();
        if (isChainEmpty()) {
            handleNoAdResult();
        } else {
            AdLoader loader = firstLoader;
            while (loader != null) {
                StringDecoder.decode("");
                loader.getIndex();
                StringDecoder.decode("");
                loader.getPositionId();
                StringDecoder.decode("");
                loader.getSource().getSourceType();
                StringDecoder.decode("");
                logBuffer.append(StringDecoder.decode("")).append(priority)
                        .append(StringDecoder.decode(""));
                loader.load();
                // Each started loader adds one to the unit request count for the position.
                adWorker.addUnitRequestNum(adPosition);
                AdLoader nextLoader = loader.getNextLoader();
                if (nextLoader == null) {
                    lastEcpm = loader.getEcpm();
                }
                loader = nextLoader;
            }
            // The timeout is armed only after every loader has started, and firstLoader stands in
            // as backup until a result arrives.
            scheduleTimeout();
            // 如果还没有更新返回值，用第一个当这个值
            selection.backupLoader = firstLoader;
        }
    }

    /**
     * The walk goes up before looking at this chain, so the farthest ancestor chain whose pair has
     * a primary wins. The walk stops at a parent that is not an AbstractAdLoaderChain.
     */
    protected LoaderPair resolveSelection() {
        // 检查之前的group有没有值，如果有直接返回
        if (parentGroup != null && parentGroup instanceof AbstractAdLoaderChain) {
            LoaderPair parentSelection = ((AbstractAdLoaderChain) parentGroup).resolveSelection();
            if (parentSelection.primaryLoader != null) {
                return parentSelection;
            }
        }
        return selection;
    }

    /**
     * With observers, the event carries this chain as bidder. Otherwise the obtained loader's
     * cache is offered for sharing, AdLoadedRunnable is posted to the UI thread, and the cache
     * pool is refreshed.
     */
    protected void notifyAdLoaded(AdLoader loader) {

        if (hasObservers()) {
            AdSourceInfo info = new AdSourceInfo(StringDecoder.decode(""));
            info.bidder = this;
            adObservable.notifyObservers(info);

        } else {
            tryShareCache(obtainLoader(false));
            StringDecoder.decode("");
            ThreadUtils.runInUIThread(new AdLoadedRunnable(this));
            if (adWorker != null) {
                adWorker.refreshCacheToAdCachePool(sourceKey);
            }
        }
    }

    /**
     * Returns null unless loadedFromCache is set. A non-empty chain yields firstLoader's succeeded
     * loader whatever reselect is. Only an empty chain with reselect true picks a cached loader,
     * installs it with replaceWith, and reads again through the recursive call.
     */
    public AdLoader findCachedLoader(boolean reselect) {
        if (loadedFromCache) {
            if (firstLoader != null) {
                return firstLoader.getSucceedLoader();
            }
            if (!reselect) {
                return null;
            }
            AdLoader loader = getCachedLoaderOnly(false);
            if (loader != null) {
                StringDecoder.decode("");
                loader.getPositionId();
                // 重新选了一个，应用该值，继续返回
                loadedFromCache = true;
                replaceWith(loader);
                return findCachedLoader(reselect);
            }
        }
        return null;
    }

    @Override
    protected LoaderPair getLoaderPair() {
        return resolveSelection();
    }

    protected void onReset() {
    }
}
