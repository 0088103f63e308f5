/*
 * Serializable parameter bag for a sign-in dialog. It holds reward and new-user markers, titles
 * and format text, image and jump URLs, a tip and a double flag. It only stores values, through
 * plain getters and setters with no checks, and can travel as a Bundle or Intent extra.
 */
package com.xm.ark.base.beans.qzxsign;

/**
 * 签到弹窗参数
 */
public class QzxSignInDialogBean implements java.io.Serializable {

    /**
     * hasSign3DayWithDay, reward, isNewUser and redPackNumber are ints defaulting to 0, so an
     * unset value reads the same as a real 0.
     */
    private int hasSign3DayWithDay;

    private int reward;

    private int isNewUser;

    private String fromTitle;

    private int redPackNumber;

    private String coinFrom;

    /**
     * jumpUrl, headImage and rewardImageUrl are plain strings, null until set and not checked as
     * URLs.
     */
    private String jumpUrl;

    private String headImage;

    private String sign3DayTitle;

    /**
     * Stored as given; this class applies no formatting with it.
     */
    private String sign3DayFormat;

    private String rewardTitle;

    private String rewardImageUrl;

    private String signInTitle;

    private String tipText;

    /**
     * Read with isShowDouble; it defaults to false.
     */
    private boolean showDouble;

    public int getHasSign3DayWithDay() {
        return hasSign3DayWithDay;
    }

    public void setHasSign3DayWithDay(int hasSign3DayWithDay) {
        this.hasSign3DayWithDay = hasSign3DayWithDay;
    }

    public int getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public int getIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(int isNewUser) {
        this.isNewUser = isNewUser;
    }

    public String getFromTitle() {
        return fromTitle;
    }

    public void setFromTitle(String fromTitle) {
        this.fromTitle = fromTitle;
    }

    public int getRedPackNumber() {
        return redPackNumber;
    }

    public void setRedPackNumber(int redPackNumber) {
        this.redPackNumber = redPackNumber;
    }

    public String getCoinFrom() {
        return coinFrom;
    }

    public void setCoinFrom(String coinFrom) {
        this.coinFrom = coinFrom;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getSign3DayTitle() {
        return sign3DayTitle;
    }

    public void setSign3DayTitle(String sign3DayTitle) {
        this.sign3DayTitle = sign3DayTitle;
    }

    public String getSign3DayFormat() {
        return sign3DayFormat;
    }

    public void setSign3DayFormat(String sign3DayFormat) {
        this.sign3DayFormat = sign3DayFormat;
    }

    public String getRewardTitle() {
        return rewardTitle;
    }

    public void setRewardTitle(String rewardTitle) {
        this.rewardTitle = rewardTitle;
    }

    public String getRewardImageUrl() {
        return rewardImageUrl;
    }

    public void setRewardImageUrl(String rewardImageUrl) {
        this.rewardImageUrl = rewardImageUrl;
    }

    public String getSignInTitle() {
        return signInTitle;
    }

    public void setSignInTitle(String signInTitle) {
        this.signInTitle = signInTitle;
    }

    public String getTipText() {
        return tipText;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
    }

    public boolean isShowDouble() {
        return showDouble;
    }

    public void setShowDouble(boolean showDouble) {
        this.showDouble = showDouble;
    }
}
