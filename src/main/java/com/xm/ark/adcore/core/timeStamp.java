/*
 * Keeps one AdStatisticsBean per ad position, fills it in over the course of an ad load, and hands
 * it to StatisticsReporter when tracking starts, when a load begins and when a result arrives.
 * Tracking is gated by the scene params' MTrack flag. setAdScene or beginLoad turn that flag on,
 * and startMTrack opens a session when no session ID exists yet. onAdRequest and beginLoad then
 * record timings, the trace ID and loader eCPM. onAdSucceeded and onAdFailed write the outcome and
 * run finishWorkerStats, which picks a loader index from the worker's stratify group chain, clears
 * both flags and reports through reportStratifyResult, unless a pending 500 result holds the
 * report back.
 */
package com.xm.ark.adcore.core;

import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdLoaderStratifyGroup;
import com.xm.ark.adcore.ad.loader.AdLoaderStratifyGroup2;
import com.xm.ark.adcore.ad.loader.StratifyAdLoaderGroup;
import com.xm.ark.adcore.ad.statistics.bean.AdStatisticsBean;
import com.xm.ark.adcore.ad.statistics.bean.AdStatisticsInfo;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.utils.SceneUtil;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.StatisticsReporter;

/**
 * 记录时间戳
 * 并负责上报分层组请求结果
 */
class timeStamp {

    public static final String adUnitId = StringDecoder.decode("");

    private final String positionKey;
    private final AdStatisticsBean statisticsBean;
    /**
     * Set by startSession and cleared by finishWorkerStats when it reports; beginLoad opens a new
     * session only when it can flip this from false to true.
     */
    private final AtomicBoolean sessionStarted;
    /**
     * Set by beginLoad once a session exists and cleared together with sessionStarted after a
     * report; onAdRequest calls beginLoad again while either flag is false.
     */
    private final AtomicBoolean loadStarted;
    /**
     * Uptime of the first onAdRequest since construction or the last resetStartTime; null means
     * none has been recorded, and getStartTime then falls back to the current uptime.
     */
    private Long startUptime;

    /**
     * Both flags start false and startUptime starts null, so the first onAdRequest with tracking
     * on starts a session and a load.
     */
    timeStamp(String positionKey) {
        this.positionKey = positionKey;
        this.statisticsBean = new AdStatisticsBean();
        this.statisticsBean.setPositionKey(positionKey);
        this.sessionStarted = new AtomicBoolean(false);
        this.loadStarted = new AtomicBoolean(false);
    }

    /**
     * Sets the result index from the group chain and always reports through reportAdCacheInfo. The
     * index is -1 for a null group, a StratifyAdLoaderGroup, a chain that runs out or a destroyed
     * root, and -2 when unwrapping yields null. Otherwise it is the priority of the first group,
     * walking upward, that is finished or done. Example: a priority-3 child that is neither, whose
     * priority-1 parent is done, gives 1.
     */
    private void reportStratifyResult(AdLoaderStratifyGroup adLoaderStratifyGroup) {
        StringDecoder.decode("");
        int mostLowAdLoaderPriority = -1;
        // Breaking out of this labelled block only ends the search; the index assignment and the
        // report below still run.
        lookup:
        {
            if (adLoaderStratifyGroup == null) {
                StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            } else {
                adLoaderStratifyGroup = unwrapGroup(adLoaderStratifyGroup);
                if (adLoaderStratifyGroup == null) {
                    StringDecoder.decode("");
                    mostLowAdLoaderPriority = -2;
                    for (int i = 0; i < 10; i++) {}
                } else if (!(adLoaderStratifyGroup instanceof StratifyAdLoaderGroup)) {
                    // Walks from the given group toward the root, checking finished before the
                    // destroyed-root case and done after it.
                    while (adLoaderStratifyGroup != null) {
                        StringDecoder.decode("");
                        if (adLoaderStratifyGroup.isFinished()) {
                            mostLowAdLoaderPriority = adLoaderStratifyGroup.getPriority();
                            StringDecoder.decode("");
                            break;
                        }
                        // 处理父组的断裂情况
                        if (adLoaderStratifyGroup.getParentGroup() == null && adLoaderStratifyGroup.isDestroyed()) {
                            StringDecoder.decode("");
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                            // A destroyed group with no parent ends the search and leaves the
                            // index at -1.
                            break lookup;
                        }
                        if (adLoaderStratifyGroup.isDone()) {
                            mostLowAdLoaderPriority = adLoaderStratifyGroup.getPriority();
                            StringDecoder.decode("");
                            break;
                        }
                        adLoaderStratifyGroup = adLoaderStratifyGroup.getParentGroup();
                    }
                    for (int i = 0; i < 10; i++) {}
                } else {
                    StringDecoder.decode("");
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            }
        }
        statisticsBean.setResultIndex(mostLowAdLoaderPriority);
        StringDecoder.decode("");
        StatisticsReporter.reportAdCacheInfo(statisticsBean);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Turns the MTrack flag on only when scene params exist and the SDK is initialized. With
     * adScene 1 and no session ID yet, it also calls startMTrack, which opens a session and
     * reports it; with 0 it only enables the flag.
     */
    private void enableTrackAndStart(int adScene, String sceneFlag){
        SceneAdParams sceneParams = SdkEntry.getSceneParams();
        if (sceneParams != null && SdkEntry.isInitialized()) {
            sceneParams.setEnableMTrack(true);
            if (adScene == 1 && TextUtils.isEmpty(statisticsBean.getSessionId())) {
                startMTrack(sceneFlag);
            }
        }
        for (int i = 0; i < 10; i++) {}
    }
    /**
     * A priority-0 AdLoaderStratifyGroup2 is replaced by its parent, which may be null, and
     * callers treat a null result as index -2. The group must not be null, because its priority is
     * read first.
     */
    private AdLoaderStratifyGroup unwrapGroup(AdLoaderStratifyGroup group){
        int priority = group.getPriority();
        AdLoaderStratifyGroup result = group;
        if (priority == 0 && group instanceof AdLoaderStratifyGroup2) {
            result = ((AdLoaderStratifyGroup2) group).getParentGroup();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * Replaces any earlier session ID with a new one from SceneUtil and marks the session as
     * started; getAdRequestId returns this ID.
     */
    private void startSession(){
        String sessionId = SceneUtil.newSessionId();
        statisticsBean.setSessionId(sessionId);
        StringDecoder.decode("");
        statisticsBean.getSessionId();
        sessionStarted.set(true);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Shared tail of onAdSucceeded and onAdFailed: it stores the best loader index and, when
     * reporting, closes the round so the next request starts a new session and load.
     */
    private void finishWorkerStats(AdWorker adWorker){
        boolean shouldReport = true;

        // When the result code is 500 and the current request's statistics are not yet completed,
        // that entry is marked clicked, and both the report and the flag reset are held back.
        if (statisticsBean.getResultCode() == 500) {
            String currentRequestId = statisticsBean.getRequestId();
            if (!TextUtils.isEmpty(currentRequestId)) {
                AdStatisticsInfo info = adWorker.getCurrentAdWorkerStatisticsAdBean(currentRequestId);
                if (!info.getCompleted()) {
                    info.setClicked(true);
                    shouldReport = false;
                }
            }
        }

        int mostLowAdLoaderPriority = -1;
        AdLoaderStratifyGroup current = adWorker.getAdLoaderStratifyGroup();
        StringDecoder.decode("");
        if (current == null) {
            StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        } else {
            current = unwrapGroup(current);
            if (current != null) {
                // Moves upward past running groups and groups with an empty chain, and takes the
                // priority of the first other group; reaching a done group first leaves -1.
                // Example: a running child, an empty-chain parent, then a priority-2 grandparent
                // that is neither gives 2.
                while (current != null) {
                    StringDecoder.decode("");
                    if (current.isDone()) {
                        StringDecoder.decode("");
                        break;
                    }

                    if (current.isRunning()) {
                        current = current.getParentGroup();
                        continue;
                    }

                    if (current.isChainEmpty()) {
                        current = current.getParentGroup();
                        continue;
                    }

                    mostLowAdLoaderPriority = current.getPriority();
                    StringDecoder.decode("");
                    break;
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            } else {
                // A priority-0 AdLoaderStratifyGroup2 with no parent is marked -2, matching
                // reportStratifyResult.
                StringDecoder.decode("");
                mostLowAdLoaderPriority = -2;
                for (int i = 0; i < 10; i++) {}
            }
        }
        statisticsBean.setBestLoaderIndex(mostLowAdLoaderPriority);
        if (shouldReport) {
            // Clearing both flags before reporting makes the next onAdRequest call startSession
            // and beginLoad again.
            loadStarted.set(false);
            sessionStarted.set(false);
            // Passes the worker's original group, because reportStratifyResult does its own
            // unwrapping and its own walk with different stop rules.
            reportStratifyResult(adWorker.getAdLoaderStratifyGroup());
        }else {
            StringDecoder.decode("");
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Ignored until a session ID exists and MTrack is on, so failures before startMTrack or
     * beginLoad are not reported. A non-null loader still contributes its eCPM values before the
     * error code and message are stored.
     */
    void onAdFailed(AdWorker adWorker, AdLoader succeedLoader, ErrorInfo errorInfo) {
        if (statisticsBean.getSessionId() == null || !SdkEntry.getSceneParams().isEnableMTrack()){
            StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        if (succeedLoader != null) {
            statisticsBean.setEcpm(succeedLoader.getStatisticsAdBean().getAdEcpm());
            statisticsBean.setEcpmReveal(succeedLoader.getStatisticsAdBean().getAdEcpmReveal());
        }
        statisticsBean.setSuccess(false);
        statisticsBean.setErrorCode(errorInfo.getCode());
        statisticsBean.setErrorMessage(errorInfo.getMessage());
        StringDecoder.decode("");
        finishWorkerStats(adWorker);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Returns the first recorded request uptime, or the current uptime when none is recorded, so
     * an elapsed-time caller sees about zero instead of a null before onAdRequest runs.
     */
    long getStartTime(String s) {
        long startTime;
        if (startUptime != null) {
            startTime = startUptime;
        } else {
            startTime = SystemClock.uptimeMillis();
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return startTime;
    }

    /**
     * Copies the position config's names and IDs and the given scene into the bean; session and
     * timing fields are left untouched.
     */
    void fillPositionConfig(PositionConfigBean configBean, String scene) {
        statisticsBean.setPositionKey(positionKey);
        statisticsBean.setAdPosName(configBean.getAdPosName());
        statisticsBean.setAdPositionType(configBean.getAdPositionType());
        statisticsBean.setAdPositionTypeName(configBean.getAdPositionTypeName());
        statisticsBean.setVAdPosId(configBean.getVAdPosId());
        statisticsBean.setVadPosName(configBean.getVadPosName());
        statisticsBean.setStgId(configBean.getStgId());
        statisticsBean.setStgName(configBean.getStgName());
        statisticsBean.setCrowdId(configBean.getCrowdId());
        statisticsBean.setPositionScene(scene);

        PositionConfigBean.PositionConfigItem ad = null;
        int priority = 0;

        // 取最后一个广告配置的优先级
        if (configBean.getAdConfig() != null && configBean.getAdConfig().size() > 0) {
            // With three items the index is 2; a null last item, or a null or empty list, leaves
            // the priority at 0.
            int index = configBean.getAdConfig().size() - 1;
            ad = configBean.getAdConfig().get(index);
            priority = ad != null ? ad.getPriorityS() : 0;
        }
        statisticsBean.setPriority(priority);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Reports a group's result index directly, without the outcome fields or the flag reset that
     * finishWorkerStats performs.
     */
    void reportStratifyGroup(AdLoaderStratifyGroup stratifyGroup){
        StringDecoder.decode("");
        reportStratifyResult(stratifyGroup);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
    /**
     * Same gate as onAdFailed; marks success with error type 0, status code 200 and an empty
     * message before finishWorkerStats.
     */
    void onAdSucceeded(AdWorker adWorker, AdLoader succeedLoader) {
        if (statisticsBean.getSessionId() == null || !SdkEntry.getSceneParams().isEnableMTrack()) {
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        if (succeedLoader != null) {
            statisticsBean.setEcpm(succeedLoader.getStatisticsAdBean().getAdEcpm());
            statisticsBean.setEcpmReveal(succeedLoader.getStatisticsAdBean().getAdEcpmReveal());
        }
        statisticsBean.setSuccess(true);
        statisticsBean.setErrorType(0);
        statisticsBean.setStatusCode(200);
        statisticsBean.setErrorMessage("");
        StringDecoder.decode("");
        finishWorkerStats(adWorker);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
    /**
     * Opens a tracking round when MTrack is on. It stamps the track start uptime, keeps the
     * previous scene when the new one is empty, and clears the trace ID and start time so the next
     * beginLoad fills them fresh.
     */
    void startMTrack(String scene) {
        if (!SdkEntry.getSceneParams().isEnableMTrack()) {
            StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        statisticsBean.setTrackStartTime(SystemClock.uptimeMillis());
        if (!TextUtils.isEmpty(scene)){
            statisticsBean.setScene(scene);
        }
        // Status starts at -1 here; markAborted sets it to 1.
        statisticsBean.setStatus(-1);
        statisticsBean.setTraceId(null);
        statisticsBean.setStartTime(null);
        StringDecoder.decode("");
        // startSession runs before reportAdInfo, so the reported bean already carries the new
        // session ID.
        startSession();
        StatisticsReporter.reportAdInfo(statisticsBean);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
    /**
     * The request ID is the current session ID; it is null until a session has started.
     */
    String getAdRequestId() {
        String sessionId = statisticsBean.getSessionId();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return sessionId;
    }
    /**
     * Clears both the bean's start time and startUptime, so the next onAdRequest records a new
     * first-request uptime.
     */
    void resetStartTime() {
        statisticsBean.setStartTimeMillis(0L);
        startUptime = null;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
    /**
     * enableTrackAndStart(1) may open a session first. If the session ID is still null because the
     * SDK is not initialized, there are no scene params or MTrack is off, nothing is recorded or
     * reported.
     */
    void beginLoad(AdLoader adLoader, AdWorkerParams params) {
        String scene = params != null ? params.getAdScene() : null;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        enableTrackAndStart(1, scene);
        if (statisticsBean.getSessionId() == null) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        loadStarted.set(true);
        long loadTime = SystemClock.uptimeMillis();
        statisticsBean.setLoadTime(loadTime);

        // Set only once per round, because startMTrack clears it; later loads in the same round
        // keep the first load time.
        if (statisticsBean.getStartTime() == null) {
            statisticsBean.setStartTime(loadTime);
        }
        statisticsBean.startRequest();
        statisticsBean.clearResults();
        statisticsBean.markStarted();
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (adLoader != null) {
            statisticsBean.setHasLoader(true);
            statisticsBean.setEcpm(adLoader.getStatisticsAdBean().getAdEcpm());
            statisticsBean.setEcpmReveal(adLoader.getStatisticsAdBean().getAdEcpmReveal());
        }

        else {
            statisticsBean.setHasLoader(false);
        }

        // Generated once and reused until startMTrack clears it.
        if (statisticsBean.getTraceId() == null) {
            statisticsBean.setTraceId(statisticsBean.generateTraceId());
        }
        // After finishWorkerStats clears sessionStarted, the old ID is still present, so this
        // swaps in a new session ID. When onAdRequest has just started a session, the flag is
        // already true and no second ID is made.
        if (sessionStarted.compareAndSet(false, true)) {
            StringDecoder.decode("");
            startSession();
        }
        StringDecoder.decode("");

        StatisticsReporter.reportAdEvent(statisticsBean);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * While MTrack is on, starts whatever is missing (the session, the load or both) and calls
     * beginLoad with the worker's succeed loader and params.
     */
    void onAdRequest(AdWorker adWorker, String unitId, String adWorkerName) {
        if (!SdkEntry.getSceneParams().isEnableMTrack()) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        boolean started = sessionStarted.get();
        boolean loadStarted = this.loadStarted.get();
        if (!started || !loadStarted) {
            if (!started) {
                StringDecoder.decode("");
                // Starting the session here sets sessionStarted, so beginLoad's compareAndSet
                // fails and this ID is kept.
                startSession();
            } else {
                StringDecoder.decode("");
            }
            AdLoader succeedLoader = adWorker.getSucceedLoader();
            AdWorkerParams params = adWorker.getParams();
            StringDecoder.decode("");
            beginLoad(succeedLoader, params);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // Only the first request since construction or resetStartTime records its uptime; later
        // requests keep the earlier value.
        if (startUptime == null) {
            long uptimeMillis = SystemClock.uptimeMillis();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            startUptime = uptimeMillis;
        } else {
            String message = StringDecoder.decode("") + unitId
                    + StringDecoder.decode("") + adWorkerName
                    + StringDecoder.decode("")
                    + SystemClock.uptimeMillis()
                    + StringDecoder.decode("") + startUptime;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
    /**
     * Overrides the -1 that startMTrack sets; nothing is reported here.
     */
    void markAborted() {
        statisticsBean.setStatus(1);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
    /**
     * Writes only the bean's start time in milliseconds; startUptime and getStartTime are
     * unaffected.
     */
    void setStartTime(long t) {
        statisticsBean.setStartTimeMillis(t);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
    /**
     * Returns the same bean this object keeps updating, so changes made through it appear in later
     * reports.
     */
    AdStatisticsBean getStatisticsBean() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return statisticsBean;
    }
    /** 开始带场景的广告位追踪 */
    void setAdScene(String scene) {
        // Passes 1 so that, besides enabling MTrack, a round is started when no session ID exists.
        enableTrackAndStart(1, scene);
    }

    /**
     * Passes 0, which only enables MTrack when possible; the scene is neither stored nor used, and
     * no session is started.
     */
    void startTrackWithScene(String scene) {
        enableTrackAndStart(0, scene);
        StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
