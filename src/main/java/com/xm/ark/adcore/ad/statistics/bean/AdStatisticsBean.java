/*
 * Statistics record for one ad position's load-and-show flow, adding request, result, strategy,
 * source and timing data to the shared base fields. A request cycle calls startRequest for a fresh
 * id and count, then clearResults to reset the outcome fields, and setters then fill in the
 * result. Timing uses two clocks. startTime and loadTime hold SystemClock.uptimeMillis readings
 * that getTotalTime and getCostTime subtract from the current time, while startTimeMillis holds
 * wall-clock time that markStarted sets once.
 */
package com.xm.ark.adcore.ad.statistics.bean;

import java.util.UUID;

/**
 * 广告位一次展示流程的统计：会话、追踪 id、加载时刻与结果
 */
public class AdStatisticsBean extends StatisticsAdBaseBean {

    /**
     * Separate from the sessionId held by StatisticsAdBaseBean.
     */
    private String mSessionId;

    private String positionKey;

    /**
     * resultIndex and bestLoaderIndex are both reset to 0 by clearResults.
     */
    private int resultIndex;

    /**
     * Replaced with a new random UUID on each startRequest.
     */
    private String requestId;

    /**
     * Incremented by startRequest and not reset anywhere in this class, so it counts requests over
     * the bean's lifetime.
     */
    private int requestCount;

    private int bestLoaderIndex;

    /**
     * ecpm and ecpmReveal are both zeroed by clearResults.
     */
    private double ecpm;

    private double ecpmReveal;

    private boolean success;

    private int errorCode;

    private String errorMessage;

    private String stgId;

    private String stgName;

    private String crowdId;

    private String positionScene;

    private int priority;

    private int errorType;

    /**
     * Also read back through getResultCode.
     */
    private int statusCode;

    private long trackStartTime;

    private String scene;

    private int status;

    private String traceId;

    /**
     * Boxed so that null can mean not started; getTotalTime returns 0 while it is null. It holds
     * an uptimeMillis reading, not wall-clock time.
     */
    private Long startTime;

    /**
     * Wall-clock epoch milliseconds, where 0 means unset; markStarted checks for that 0.
     */
    private long startTimeMillis;

    /**
     * An uptimeMillis reading where 0 means unset; getCostTime returns 0 in that case.
     */
    private long loadTime;

    private boolean hasLoader;

    private String sourceName;

    private String reason;

    private String sourceId;

    private String placementId;

    private String placementName;

    private String sourceType;

    private String sourceMode;

    private String vSourceId;

    private String vSourceName;

    private long timestamp;

    private int cacheStatus;

    private int playCount;

    private long waitTime;

    private String formatType;

    private int cacheFlag;

    private int retryCount;

    private long retryTime;

    private String extraInfo;

    private long failTime;

    private int count;

    private int level;

    private String versionTag;

    private String eventDetail;

    public String getMSessionId() {
        return mSessionId;
    }

    public void setPositionKey(String positionKey) {
        this.positionKey = positionKey;
    }

    public void setResultIndex(int resultIndex) {
        this.resultIndex = resultIndex;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getRequestCount() {
        return requestCount;
    }

    public void setBestLoaderIndex(int bestLoaderIndex) {
        this.bestLoaderIndex = bestLoaderIndex;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public void setEcpmReveal(double ecpmReveal) {
        this.ecpmReveal = ecpmReveal;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
    }

    public void setStgName(String stgName) {
        this.stgName = stgName;
    }

    public void setCrowdId(String crowdId) {
        this.crowdId = crowdId;
    }

    public void setPositionScene(String positionScene) {
        this.positionScene = positionScene;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setTrackStartTime(long trackStartTime) {
        this.trackStartTime = trackStartTime;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setStartTimeMillis(long startTimeMillis) {
        this.startTimeMillis = startTimeMillis;
    }

    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }

    public void setHasLoader(boolean hasLoader) {
        this.hasLoader = hasLoader;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getReason() {
        return reason;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getPlacementName() {
        return placementName;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getSourceMode() {
        return sourceMode;
    }

    public String getVSourceId() {
        return vSourceId;
    }

    public String getVSourceName() {
        return vSourceName;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getCacheStatus() {
        return cacheStatus;
    }

    public int getPlayCount() {
        return playCount;
    }

    public long getWaitTime() {
        return waitTime;
    }

    public String getFormatType() {
        return formatType;
    }

    public int getCacheFlag() {
        return cacheFlag;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public long getRetryTime() {
        return retryTime;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public long getFailTime() {
        return failTime;
    }

    public int getCount() {
        return count;
    }

    public int getLevel() {
        return level;
    }

    public String getVersionTag() {
        return versionTag;
    }

    public String getEventDetail() {
        return eventDetail;
    }

    public void setVAdPosId(String vAdPosId) {
        // Forwards to the base setvAdPosId, so this setter and the base setter write the same
        // field.
        setvAdPosId(vAdPosId);
    }

    public void setVadPosName(String vadPosName) {
        // Forwards to the base setvAdPosName in the same way.
        setvAdPosName(vadPosName);
    }

    /** 广告位状态码（200 成功，500 失败） */
    public int getResultCode() {
        // There is no separate result-code field; the value is whatever setStatusCode last stored.
        return statusCode;
    }

    /** 开始一次请求：新的请求 id */
    public void startRequest() {
        // Random UUID in its standard hyphenated 36-character form.
        requestId = UUID.randomUUID().toString();
        // clearResults does not reset this count, so it keeps growing across requests.
        requestCount++;
    }

    /** 清掉上一次请求的结果 */
    public void clearResults() {
        // Only the outcome fields are reset. Identity, strategy, source, status and timing fields
        // keep their values.
        success = false;
        ecpm = 0;
        ecpmReveal = 0;
        errorCode = 0;
        errorMessage = null;
        resultIndex = 0;
        bestLoaderIndex = 0;
    }

    /** 记下开始时刻（未设置时） */
    public void markStarted() {
        // Only the first call records a time, so the field keeps the earliest start. A nonzero
        // value stored through setStartTimeMillis also stops this call from overwriting it.
        if (startTimeMillis == 0L) {
            startTimeMillis = System.currentTimeMillis();
        }
    }

    public String generateTraceId() {
        // Removing the hyphens from the 36-character UUID string leaves 32 hex characters. The
        // value is returned, not stored in traceId.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** 从开始加载到现在的时长 */
    public long getTotalTime() {
        // Example: startTime 1000 with uptime now at 4500 gives 3500 ms. The stored value must
        // come from uptimeMillis for the difference to mean anything.
        return startTime == null ? 0L : android.os.SystemClock.uptimeMillis() - startTime;
    }

    /** 本次加载的时长 */
    public long getCostTime() {
        // Example: loadTime 2000 with uptime now at 2600 gives 600 ms. Unlike startTime, an unset
        // value here is 0 rather than null.
        return loadTime == 0L ? 0L : android.os.SystemClock.uptimeMillis() - loadTime;
    }
}
