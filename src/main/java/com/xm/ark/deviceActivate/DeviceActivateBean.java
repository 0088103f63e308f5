/*
 * Activation response extending the prejudge result with review status, customize codes, a
 * secondary-attribution recall time, a shutdown notice and account-cancellation state.
 */
package com.xm.ark.deviceActivate;

import java.util.List;

/**
 * 激活接口结果
 */
public class DeviceActivateBean extends PrejudgeNatureBean {
    /** 审核状态 */
    public boolean status;
    public String winningIdea;
    public List<String> customizeCodeList;
    public SecondaryAttribution secondaryAttribution;
    /** 运营停服公告 */
    public boolean isShowNotice;
    public String noticeTitle;
    public String noticeContent;
    /** 注销状态 */
    public boolean isCancelAccount;
    public boolean isCanCancel;
    /**
     * A boxed Long, so it can be null when no time is present.
     */
    public Long applyCancelTime;

    public static class SecondaryAttribution {
        public long reCallTime;
    }
}
