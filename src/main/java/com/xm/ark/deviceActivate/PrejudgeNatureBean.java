/*
 * Plain attribution prejudge result with public fields; isNature returns isNatureChannel
 * unchanged.
 */
package com.xm.ark.deviceActivate;

/**
 * 归因预判结果
 */
public class PrejudgeNatureBean {
    /** 200 成功，500 请求失败，-1 无网络，-2 登录已取消 */
    public int code;
    public String activityChannel;
    public boolean isNatureChannel;
    public int attributionType;
    public boolean isAttributionSuccess;
    public long tongDunTimeout;

    public boolean isNature() {
        return isNatureChannel;
    }
}
