/*
 * Plain holder of the statistics fields shared by ad events: ad position id, name, database id and
 * type, session and request session ids, load mode, and vAdPosId with vAdPosName. Each field has a
 * plain getter and setter with no checks, so any value, null included, is stored as given.
 */
package com.xm.ark.adcore.ad.statistics.bean;

/**
 * 广告统计公共字段：广告位、会话与加载方式
 */
public class StatisticsAdBaseBean {

    private String adPosId;

    private String sessionId;

    private String adPosName;

    /**
     * Defaults to 0 until set. adPositionTypeName is a separate field and is not derived from this
     * one.
     */
    private int adPositionType;

    private String adPositionTypeName;

    private String loadMode;

    private String positionId;

    private String adPosDbId;

    /**
     * Its accessors are named getvAdPosId and setvAdPosId. AdStatisticsBean adds setVAdPosId,
     * which forwards here.
     */
    private String vAdPosId;

    private String vAdPosName;

    /**
     * Held apart from sessionId, and setting one does not change the other.
     */
    private String reqSessionId;

    public String getAdPosId() {
        return adPosId;
    }

    public void setAdPosId(String adPosId) {
        this.adPosId = adPosId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getAdPosName() {
        return adPosName;
    }

    public void setAdPosName(String adPosName) {
        this.adPosName = adPosName;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }

    public void setAdPositionTypeName(String adPositionTypeName) {
        this.adPositionTypeName = adPositionTypeName;
    }

    public String getLoadMode() {
        return loadMode;
    }

    public void setLoadMode(String loadMode) {
        this.loadMode = loadMode;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getAdPosDbId() {
        return adPosDbId;
    }

    public void setAdPosDbId(String adPosDbId) {
        this.adPosDbId = adPosDbId;
    }

    public String getvAdPosId() {
        return vAdPosId;
    }

    public void setvAdPosId(String vAdPosId) {
        this.vAdPosId = vAdPosId;
    }

    public String getvAdPosName() {
        return vAdPosName;
    }

    public void setvAdPosName(String vAdPosName) {
        this.vAdPosName = vAdPosName;
    }

    public String getReqSessionId() {
        return reqSessionId;
    }

    public void setReqSessionId(String reqSessionId) {
        this.reqSessionId = reqSessionId;
    }
}
