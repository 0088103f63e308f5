/*
 * Runs a tiered ad waterfall. Wrappers in `loaders` carry a priority level and are requested in
 * level ranges on a worker thread, and each request gets a main-thread timeout. Every finish or
 * timeout is funnelled through `mainHandler` as message 2, which turns into message 3, which runs
 * `startLoading`, which re-evaluates the range. `tryDispatch` watches for a finished winner; once
 * it picks one it sets `stopped`, which turns later finishes into `checkAndAdvance` calls.
 * `loadInProgress` and `retryPending` collapse overlapping load requests into one running pass
 * plus at most one queued follow-up.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.eltaria.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AdWorkerUtils;
import unnamed.ChannelAdapter;
import unnamed.ChannelFactory;
import unnamed.ChannelLoader;

/**
 * 瀑布流加载策略
 */
public class WaterfallLoader implements LoaderStrategy {
    /**
     * Wrappers scanned in list order; computeRange treats the last element's priority as the top
     * level, so the list is expected in ascending priority. Assigned outside this class and set to
     * null by release.
     */
    protected List<LoaderWrapper> loaders;
    private String scene;
    private String token;
    private String channel;
    private String tag;
    /**
     * Set when startLoading is called while a pass is running; runLoad consumes it to queue
     * exactly one follow-up pass.
     */
    protected final AtomicBoolean retryPending = new AtomicBoolean(false);
    /**
     * Guards runLoad so only one worker pass runs at a time; set by startLoading's
     * compare-and-set, cleared in runLoad's finally block.
     */
    private final AtomicBoolean loadInProgress;
    private final LoadManager manager;
    /**
     * Once true, no new ranges are dispatched, finish messages only advance the manager, and
     * tryDispatch returns true immediately.
     */
    private final AtomicBoolean stopped;
    /**
     * Message codes: 2 = loader finished (arg1 2 success / 1 failure, arg2 ecpm index, obj
     * position id), 3 = start loading (arg1 index, obj position id), 4 = timeout (obj the
     * AdLoader).
     */
    protected final Handler mainHandler;
    /**
     * Source session ids already reported by startLoader, so each session's result is forwarded at
     * most once, whether it arrives as a real result or a timeout.
     */
    protected final Set<String> sessionIds;
    private final ChannelFactory factory;

    public WaterfallLoader(LoadManager manager) {
        this.manager = manager;
        this.loadInProgress = new AtomicBoolean(false);
        this.stopped = new AtomicBoolean(false);
        this.sessionIds = new HashSet<>();
        this.mainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                // 2: a loader finished, 3: start loading, 4: loader timed out
                if (msg.what == 2) {
                    // startLoader sends arg1 2 only on success, so only a successful finish passes
                    // its ecpm index on; a failure passes -1.
                    boolean isWaterfall = (msg.arg1 == 2);
                    int index = isWaterfall ? msg.arg2 : -1;
                    String positionId = (String) msg.obj;
                    // After a winner has been chosen or cancel was called, a finish does not
                    // restart the waterfall; it only asks the manager to load the next unrequested
                    // loader.
                    if (stopped.get()) {
                        new StringBuilder().append(StringDecoder.decode("")).append(positionId)
                                .append(StringDecoder.decode(""))
                                .append(StringDecoder.decode(isWaterfall ? "" : ""))
                                .toString();
                        StringDecoder.decode("");
                        checkAndAdvance();
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                        return;
                    }

                    // Reposted as message 3 rather than calling startLoading directly, so the
                    // start runs as its own main-thread message after this one.
                    this.obtainMessage(3, index, 0, positionId).sendToTarget();
                } else if (msg.what == 3) {
                    Object obj = msg.obj;
                    String positionId = obj == null ? null : (String) obj;
                    int index = msg.arg1;
                    // A destroyed manager ignores queued start requests, since messages can still
                    // be in the queue when it is torn down.
                    if (!manager.destroyed) {
                        startLoading(positionId, index);
                    }
                } else if (msg.what == 4) {
                    AdLoader timeoutLoader = (AdLoader) msg.obj;
                    onLoaderTimeout(WaterfallLoader.this, timeoutLoader);
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        };
        this.factory = new ChannelFactory();
    }

    /**
     * Handles message 4 for a loader whose timeout fired before cancelTimeout removed it. The
     * loader is marked as timed out and reported as a failed finish. A winner is then re-checked,
     * and the manager is told about the timeout.
     */
    static void onLoaderTimeout(WaterfallLoader waterfallLoader, AdLoader timeoutLoader) {
        StringDecoder.decode("");
        timeoutLoader.getPositionId();
        StringDecoder.decode("");
        timeoutLoader.onChannelTimeout();
        // Reporting the timeout as a failure records its session id, so a real result arriving
        // later for the same session is dropped by startLoader.
        waterfallLoader.startLoader(timeoutLoader, false);
        waterfallLoader.tryDispatch(timeoutLoader);
        StringDecoder.decode("");
        waterfallLoader.manager.onChannelTimeout();
        long currentTimeMillis = System.currentTimeMillis();
        int sdkInt = Build.VERSION.SDK_INT;
        if (currentTimeMillis < sdkInt) {
            System.out.println("i am a java");
        }
        if (System.currentTimeMillis() < sdkInt) {
            System.out.println("i am a java");
        }
    }

    /**
     * Worker-thread body of startLoading: computes the next priority range and dispatches every
     * unrequested wrapper in it, then queues one follow-up pass if more requests arrived
     * meanwhile.
     */
    private void runLoad(String positionId, int targetIndex) {
        try {
            if (stopped.get()) {
                if (LogUtils.isLogEnable()) {
                    new StringBuilder().append(StringDecoder.decode("")).append(positionId)
                            .append(StringDecoder.decode(""))
                            .append(StringDecoder.decode(targetIndex > 0 ? "" : "")).toString();
                    StringDecoder.decode("");
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                // Returning inside the try still runs the finally, but it leaves the method before
                // the retryPending check below, so a retry flag set during this pass stays set.
                return;
            }

            int[] range = computeRange();
            if (range == null) {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return;
            }
            dispatchInRange(range[0], range[1]);
            StringDecoder.decode("");
            StringDecoder.decode("");
        } finally {
            // Cleared in finally so a thrown exception in computeRange or dispatchInRange cannot
            // block all future passes.
            loadInProgress.compareAndSet(true, false);
        }

        // a load was requested while this one was running
        if (retryPending.compareAndSet(true, false)) {
            if (stopped.get()) {
                for (int i = 0; i < 10; i++) {}
                return;
            }

            StringDecoder.decode("");
            // The follow-up carries index -1 and no position id, because it stands for any number
            // of merged requests.
            mainHandler.obtainMessage(3, -1, 0, null).sendToTarget();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private Handler getMainHandler() {
        Handler handler = this.mainHandler;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return handler;
    }

    private boolean isLogEnabled() {
        boolean logEnable = LogUtils.isLogEnable();
        for (int i = 0; i < 10; i++) {}
        return logEnable;
    }

    /**
     * Entry point for a finished load; all reporting goes through startLoader so results are
     * deduplicated by session id.
     */
    public void handleLoaded(AdLoader adLoader, boolean succeed) {
        this.startLoader(adLoader, succeed);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Requests every wrapper whose priority lies in the inclusive range [rs, re]; wrappers already
     * requested are left alone. Example: range [2, 4] over priorities 1,2,2,3,5 requests the two
     * 2s and the 3.
     */
    protected void dispatchInRange(int rs, int re) {
        Iterator iterator = this.loaders.iterator();

        while (iterator.hasNext()) {
            LoaderWrapper wr = (LoaderWrapper) iterator.next();
            int priority = wr.priority;
            if (priority >= rs && priority <= re) {
                if (wr.requested.get()) {
                    if (LogUtils.isLogEnable()) {
                        this.describeStatus(wr.adLoader);
                        StringDecoder.decode("");
                        wr.adLoader.getPositionId();
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }
                    continue;
                }
                ChannelLoader channelLoader = (ChannelLoader) this.getAdapter(wr.adLoader);
                //加载
                if (channelLoader.tryLoad(wr.adLoader)) {
                    this.manager.statistics.addUnitRequestNum(this.manager.requestUnit);
                    // Marked requested before the timeout is queued, so a concurrent tryDispatch
                    // or findLoaderAt sees it as in flight.
                    wr.requested.set(true);
                    //加载超时的定义
                    Handler handler = this.getMainHandler();
                    //LoaderWrapper封装了广告加载请求的包装
                    handler.sendMessageDelayed(handler.obtainMessage(4, wr.adLoader), this.manager
                            .timeout);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    StringDecoder.decode("");
                    wr.adLoader.getPositionId();
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    channelLoader.getDescription();
                    StringDecoder.decode("");
                    continue;
                }
                StringDecoder.decode("");
                wr.adLoader.getPositionId();
                StringDecoder.decode("");
                StringDecoder.decode("");
                channelLoader.getDescription();
                StringDecoder.decode("");
            }
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Only stores the three values on this instance.
     */
    public void setConfig(String sc, String chl, String tk) {
        this.channel = chl;
        this.token = tk;
        this.scene = sc;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Drops every queued finish, start and timeout message, then forgets reported sessions and the
     * wrapper list; with loaders null, tryDispatch returns true.
     */
    public void release() {
        if (this.mainHandler != null) {
            this.mainHandler.removeCallbacksAndMessages((Object) null);
        }

        this.sessionIds.clear();
        this.loaders = null;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Only flips the stop flag; requests already sent keep their timeouts and results.
     */
    public void cancel() {
        this.stopped.set(true);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Reports a finished load once per source session id: the channel adapter is notified and
     * message 2 is posted to re-run the waterfall. A second call for the same session does
     * nothing.
     */
    protected void startLoader(AdLoader tloader, boolean succeed) {
        boolean contains = this.sessionIds.contains(tloader.getSourceSessionId());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (!contains) {
            this.sessionIds.add(tloader.getSourceSessionId());
            ChannelLoader channelLoader = (ChannelLoader) this.getAdapter(tloader);
            channelLoader.onLoadFinished(tloader, succeed);
            // arg1 encodes the outcome (2 success, 1 failure) and arg2 the loader's ecpm index,
            // which the handler forwards only on success.
            this.mainHandler.obtainMessage(2, succeed ? 2 : 1, tloader.ecpmIndex, tloader.getPositionId()).sendToTarget();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Asks the factory for the adapter of the loader's channel; callers cast it to ChannelLoader.
     */
    protected ChannelAdapter getAdapter(AdLoader adLoader) {
        ChannelAdapter adapter = this.factory.create(adLoader);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return adapter;
    }

    /**
     * Compares by ecpm index first; for equal ecpm the 1-based list position decides and the later
     * wrapper wins. A loader not found in the list keeps position 0 and so loses the tie.
     */
    public boolean isHigherPriority(AdLoader a, AdLoader b) {
        boolean isEcpmHigher;
        if (a.ecpmIndex == b.ecpmIndex) {
            // same ecpm level: the one placed later in the list wins (positions start at 1)
            int iPos = 0;
            int iIndexA = 0;
            int iIndexB = 0;

            for (Iterator iterator = this.loaders.iterator(); iterator.hasNext(); ) {
                LoaderWrapper wr = (LoaderWrapper) iterator.next();
                iPos++;
                if (wr.adLoader == a) {
                    iIndexA = iPos;
                } else if (wr.adLoader == b) {
                    iIndexB = iPos;
                }

                if (iIndexA > 0 && iIndexB > 0) {
                    break;
                }
            }
            // Example: equal ecpm, a at position 3, b at position 1 gives 3 > 1, so a is higher.
            isEcpmHigher = iIndexA > iIndexB;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        } else {
            isEcpmHigher = a.ecpmIndex > b.ecpmIndex;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        return isEcpmHigher;
    }

    /**
     * Decides whether a finished loader can be used now. It returns true when there is nothing to
     * wait for or a winner was picked, and false while a higher-placed level is still pending.
     */
    public boolean tryDispatch(AdLoader a) {
        if (a != null) {
            a.getPositionId();
        }

        if (this.isLogEnabled()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }

        // With no wrappers, or after a winner has already set stopped, there is nothing left to
        // wait for, so it reports true.
        if (this.loaders != null && this.loaders.size() != 0 && !this.stopped.get()) {
            //获取当前最高优先级
            LoaderWrapper useAble = null;
            int priority = 0;
            boolean priorityDefined = false;

            for (Iterator iterator = this.loaders.iterator(); iterator.hasNext(); ) {
                LoaderWrapper wr = (LoaderWrapper) iterator.next();
                // The scan stops at the first priority change after a level with a pending wrapper
                // has been seen, so a success is only taken from that level or from levels above
                // it whose wrappers all failed.
                if (priorityDefined) {
                    if (isLogEnabled()) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }

                    if (priority != wr.priority) {
                        if (isLogEnabled()) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                        }
                        break;
                    }
                }

                priority = wr.priority;
                // Unrequested and in-flight wrappers both mark the current level as still pending.
                if (!wr.requested.get()) {
                    if (isLogEnabled()) {
                        StringDecoder.decode("");
                        wr.adLoader.getPositionId();
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }

                    priorityDefined = true;
                } else {
                    if (wr.adLoader.mHasLoadResult) {
                        //成功了
                        if (wr.adLoader.loadSucceed) {
                            if (isLogEnabled()) {
                                this.describeStatus(wr.adLoader);
                                StringDecoder.decode("");
                                wr.adLoader.getPositionId();
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                            }
                            // Example: levels [1 failed, 2 succeeded] pick the level-2 wrapper; [1
                            // failed, 1 in flight, 2 succeeded] break at level 2 and return false.
                            useAble = wr;
                            break;
                        }
                        //失败了
                        else {
                            if (isLogEnabled()) {
                                this.describeStatus(wr.adLoader);
                                StringDecoder.decode("");
                                wr.adLoader.getPositionId();
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                            }
                        }
                    } else {
                        if (isLogEnabled()) {
                            StringDecoder.decode("");
                            wr.adLoader.getPositionId();
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                        }
                        priorityDefined = true;
                    }
                }
            }

            if (useAble != null) {
                AdLoader usedLoader = useAble.adLoader;
                // Setting stopped here makes later finish messages only advance the manager and
                // keeps computeRange from being used again.
                this.stopped.set(true);
                StringDecoder.decode("");
                usedLoader.getPositionId();
                StringDecoder.decode("");
                StringDecoder.decode("");
                usedLoader.getEcpm();
                StringDecoder.decode("");
                AdLoader nextLoader;

                // Walks the manager's whole chain from firstLoader and skips every loader that
                // never had load called, so no further requests start after a winner is chosen.
                for (AdLoader nxLoader = this.manager.firstLoader; nxLoader != null; nxLoader = nextLoader) {
                    nextLoader = nxLoader.getNextLoader();
                    if (!nxLoader.hasCallLoad()) {
                        this.manager.skipLoader(nxLoader, true);
                        if (this.isLogEnabled()) {
                            StringDecoder.decode("");
                            nxLoader.getPositionId();
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                        }
                    }
                }
            }

            for (int i = 0; i < 10; i++) {}
            return useAble != null;
        } else {
            if (this.isLogEnabled()) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }

            return true;
        }
    }

    /**
     * Builds a status label from two parts: a timeout marker if the channel timed out, and one
     * state label for succeeded, failed (two variants depending on isParentHasProcess), never
     * loaded, or still loading. The parts are joined with AdWorkerUtils.concat.
     */
    public String describeStatus(AdLoader adLoader) {
        String timeoutTag = adLoader.isChannelTimeout() ? StringDecoder.decode("") : "";
        String status = adLoader.mHasLoadResult ? (adLoader.loadSucceed ? StringDecoder.decode("")
                : (adLoader.isParentHasProcess() ? StringDecoder.decode("") : StringDecoder
                .decode(""))) : (!adLoader.hasCallLoad() ? StringDecoder.decode(
                "") : StringDecoder.decode(""));
        String description = AdWorkerUtils.concat(timeoutTag, status);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return description;
    }

    /**
     * Used once stopped: passes control back to the manager only if it still has a loader that was
     * never requested.
     */
    protected void checkAndAdvance() {
        if (manager.hasUnrequestedLoader()) {
            StringDecoder.decode("");
            manager.loadNext();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setTag(String tag) {
        this.tag = tag;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /**
     * Picks the inclusive priority range for the next dispatch, or null when no wrapper is
     * waiting. With a success, the range runs from the first waiting wrapper up to the success
     * level. Without one, it runs from the first waiting wrapper down a fixed number of levels.
     */
    @WorkerThread
    protected int[] computeRange() {
        int[] range = new int[2];
        int successPriority = -1;
        Iterator iterator = this.loaders.iterator();
        while (iterator.hasNext()) {
            LoaderWrapper wr = (LoaderWrapper) iterator.next();
            //如果已经有广告加载成功
            if (wr.adLoader.mHasLoadResult && wr.adLoader.loadSucceed && !wr.adLoader.isChannelTimeout()) {
                StringDecoder.decode("");
                wr.adLoader.getEcpm();
                StringDecoder.decode("");
                StringDecoder.decode("");
                successPriority = wr.priority;
                for (int i = 0; i < 10; i++) {}
                break;
            }
        }

        // With -1 findLoaderAt scans the whole list; with a success level it also stops at
        // finished wrappers above that level.
        LoaderWrapper targetLoader = this.findLoaderAt(successPriority);
        int dropLevel;

        // No unrequested or in-flight wrapper was found, so there is nothing to dispatch and
        // runLoad returns without requesting.
        if (targetLoader == null) {
            if (LogUtils.isLogEnable()) {
                dropLevel = successPriority;
                if (successPriority == -1) {
                    dropLevel = loaders.get(loaders.size()-1).priority;
                }

                if (successPriority > 0) {
                    String msg = StringDecoder.decode("") + dropLevel + StringDecoder.decode("");
                } else {
                    StringDecoder.decode("");
                }

                StringDecoder.decode("");
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

            return null;
        }
        //前面加载过
        else if (successPriority > 0) {
            range[0] = targetLoader.priority;
            range[1] = successPriority;
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return range;
        } else {
            dropLevel = targetLoader.priority;//当前优先级
            GlobalConfigBean config = AdConfigCache.getGlobalConfig();
            // Drop count comes from the global config and defaults to 3 when none is cached.
            // Example: start level 2, default 3 gives max 5; with a last level of 4, the range is
            // [2, 4].
            int maxLevel = (config != null ? config.waterfallDropNum : 3) + dropLevel;

            int endLevel = Math.min(loaders.get(loaders.size()-1).priority, maxLevel);
            if (LogUtils.isLogEnable()) {
                //获取信息
                StringDecoder.decode("");
                targetLoader.adLoader.getPositionId();
                StringDecoder.decode("");
                targetLoader.adLoader.getEcpm();
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            range[0] = dropLevel;
            range[1] = endLevel;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return range;
        }
    }

    /**
     * Called when a loader's result arrives: its pending timeout is removed so message 4 cannot
     * also report it, then a winner is re-checked.
     */
    public void cancelTimeout(AdLoader targetLoader, boolean isParentHasShow) {
        this.getMainHandler().removeMessages(4, targetLoader);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        this.tryDispatch(targetLoader);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Runs on the main thread via message 3. Only one worker pass runs at a time; a call made
     * while one is running just sets retryPending, and runLoad turns that into one follow-up.
     */
    protected void startLoading(String positionId, int targetIndex) {
        if (loadInProgress.compareAndSet(false, true)) {
            if (LogUtils.isLogEnable() && !TextUtils.isEmpty(positionId)) {
                if (targetIndex > 0) {
                    String indexText = StringDecoder.decode("") + targetIndex
                            + StringDecoder.decode("");
                } else {
                    StringDecoder.decode("");
                }

                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            // Range computation and channel requests run off the main thread; loadInProgress stays
            // true until runLoad's finally block.
            ThreadUtils.runInGlobalWorkThread(() -> runLoad(positionId, targetIndex));
        } else {
            if (LogUtils.isLogEnable() && !TextUtils.isEmpty(positionId)) {
                if (targetIndex > 0) {
                    String indexText = StringDecoder.decode("") + targetIndex
                            + StringDecoder.decode("");
                } else {
                    StringDecoder.decode("");
                }

                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            // No pass is started here, and positionId and targetIndex are not kept; the follow-up
            // pass runs with -1 and null.
            this.retryPending.set(true);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Returns the first wrapper in list order that is unrequested or requested but without a
     * result. With a positive priority the scan ends at the first finished wrapper above that
     * level; an unfinished wrapper is still returned before that check.
     */
    protected LoaderWrapper findLoaderAt(int priority) {
        //在集合中循环
        Iterator iterator = this.loaders.iterator();
        while (iterator.hasNext()) {
            LoaderWrapper targetLoader = (LoaderWrapper) iterator.next();
            // not requested yet
            if (!targetLoader.requested.get()) {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return targetLoader;
            }
            // requested but still without a result
            if (!targetLoader.adLoader.mHasLoadResult) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return targetLoader;
            }
            // Example: priority 3, list levels [1 failed, 4 failed, 5 unrequested] stops at level
            // 4 and returns null, leaving the level-5 wrapper untouched.
            if (priority > 0 && targetLoader.priority > priority) {
                StringDecoder.decode("");
                break;
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return null;
    }
}
