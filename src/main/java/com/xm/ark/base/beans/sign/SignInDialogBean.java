/*
 * Serializable parameter bag for a sign-in dialog. It holds the reward amount and unit, a sign day
 * count, rmb text, titles, a double flag, a red-pack URL, a window name and a coin source. Plain
 * getters and setters store values without checks.
 */
package com.xm.ark.base.beans.sign;

/**
 * 签到弹窗参数
 */
public class SignInDialogBean implements java.io.Serializable {

    private int reward;

    private int signDay;

    /**
     * rmb is a String, so it is stored exactly as given.
     */
    private String rmb;

    private String fromTitle;

    private String rewardUnit;

    /**
     * Read through showDouble(), not an is-prefixed getter as in QzxSignInDialogBean. It defaults
     * to false.
     */
    private boolean showDouble;

    private String redPackUrl;

    private String windowName;

    private String coinFrom;

    /**
     * sign3WithCount, like signDay and reward, defaults to 0 when unset.
     */
    private int sign3WithCount;

    public int getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public int getSignDay() {
        return signDay;
    }

    public void setSignDay(int signDay) {
        this.signDay = signDay;
    }

    public String getRmb() {
        return rmb;
    }

    public void setRmb(String rmb) {
        this.rmb = rmb;
    }

    public String getFromTitle() {
        return fromTitle;
    }

    public void setFromTitle(String fromTitle) {
        this.fromTitle = fromTitle;
    }

    public String getRewardUnit() {
        return rewardUnit;
    }

    public void setRewardUnit(String rewardUnit) {
        this.rewardUnit = rewardUnit;
    }

    public boolean showDouble() {
        return showDouble;
    }

    public void setShowDouble(boolean showDouble) {
        this.showDouble = showDouble;
    }

    public String getRedPackUrl() {
        return redPackUrl;
    }

    public void setRedPackUrl(String redPackUrl) {
        this.redPackUrl = redPackUrl;
    }

    public String getWindowName() {
        return windowName;
    }

    public void setWindowName(String windowName) {
        this.windowName = windowName;
    }

    public String getCoinFrom() {
        return coinFrom;
    }

    public void setCoinFrom(String coinFrom) {
        this.coinFrom = coinFrom;
    }

    public int getSign3WithCount() {
        return sign3WithCount;
    }

    public void setSign3WithCount(int sign3WithCount) {
        this.sign3WithCount = sign3WithCount;
    }
}
