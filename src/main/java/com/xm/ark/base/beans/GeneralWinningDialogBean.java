/*
 * Serializable parameter bag for a reward dialog. It holds the amount and unit, titles and tip
 * texts, button texts and visibility markers, ad positions, close behaviour, coin bookkeeping ids
 * and a nested SimulateClick. Being Serializable, it can travel as a Bundle or Intent extra. Every
 * field is reached only through a plain getter and setter, and nothing is validated or derived.
 */
package com.xm.ark.base.beans;

/**
 * 通用中奖弹窗参数
 */
public class GeneralWinningDialogBean implements java.io.Serializable {

    private int moreBtnJumpType;

    /**
     * An int amount; its unit text is kept separately in rewardUnit.
     */
    private int reward;

    private String fromTitle;

    private String moreBtnText;

    private String thirdPartyDoubleBefore;

    /**
     * showMultiple and displayMiddleCloseBtn are real booleans, read with isShowMultiple and
     * isDisplayMiddleCloseBtn. Both default to false.
     */
    private boolean showMultiple;

    private String closeDialogPosition;

    /**
     * Null unless set, so callers must check it before reading its counters. SimulateClick is
     * Serializable too, which this class needs, because serializing this bean with a
     * non-serializable object in this field would throw.
     */
    private SimulateClick simulateClick;

    private String thirdParthDoubleAfter;

    /**
     * A String, not a number, so it is kept exactly as given and any arithmetic needs parsing by
     * the caller.
     */
    private String multiple;

    private boolean displayMiddleCloseBtn;

    private String rewardUnit;

    private String tips;

    private String rewardTip;

    /**
     * isShowAd, isShowDoubleBtn, closeType, isShowMoreBtn, newUser and hasHideHeadImage are ints,
     * not booleans. Their meaning depends on the values the sender uses, and all of them default
     * to 0.
     */
    private int isShowAd;

    private String windowName;

    private int isShowDoubleBtn;

    private String adPositionAfterDouble;

    /**
     * Held as raw text; this class does not parse it.
     */
    private String requestDoubleJsonString;

    private int closeType;

    private int isShowMoreBtn;

    private String position;

    private String flowPosition;

    /**
     * A long whose unit this class does not fix; it defaults to 0.
     */
    private long delayDisplayMoreBtnTime;

    private String doubleBtnText;

    private String coinFrom;

    private String closeAdTip;

    /**
     * coinDetailId, businessType and coinDetailType are ints defaulting to 0, so an unset value
     * cannot be told apart from a real 0.
     */
    private int coinDetailId;

    private int businessType;

    private int coinDetailType;

    private int newUser;

    private String showTip;

    private int hasHideHeadImage;

    /**
     * Unlike hasHideHeadImage, this is a String, so it defaults to null rather than 0.
     */
    private String hasShowTitleImage;

    public int getMoreBtnJumpType() {
        return moreBtnJumpType;
    }

    public void setMoreBtnJumpType(int moreBtnJumpType) {
        this.moreBtnJumpType = moreBtnJumpType;
    }

    public int getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public String getFromTitle() {
        return fromTitle;
    }

    public void setFromTitle(String fromTitle) {
        this.fromTitle = fromTitle;
    }

    public String getMoreBtnText() {
        return moreBtnText;
    }

    public void setMoreBtnText(String moreBtnText) {
        this.moreBtnText = moreBtnText;
    }

    public String getThirdPartyDoubleBefore() {
        return thirdPartyDoubleBefore;
    }

    public void setThirdPartyDoubleBefore(String thirdPartyDoubleBefore) {
        this.thirdPartyDoubleBefore = thirdPartyDoubleBefore;
    }

    public boolean isShowMultiple() {
        return showMultiple;
    }

    public void setShowMultiple(boolean showMultiple) {
        this.showMultiple = showMultiple;
    }

    public String getCloseDialogPosition() {
        return closeDialogPosition;
    }

    public void setCloseDialogPosition(String closeDialogPosition) {
        this.closeDialogPosition = closeDialogPosition;
    }

    /**
     * Returns the held instance itself, so changing its counters changes this bean.
     */
    public SimulateClick getSimulateClick() {
        return simulateClick;
    }

    public void setSimulateClick(SimulateClick simulateClick) {
        this.simulateClick = simulateClick;
    }

    public String getThirdParthDoubleAfter() {
        return thirdParthDoubleAfter;
    }

    public void setThirdParthDoubleAfter(String thirdParthDoubleAfter) {
        this.thirdParthDoubleAfter = thirdParthDoubleAfter;
    }

    public String getMultiple() {
        return multiple;
    }

    public void setMultiple(String multiple) {
        this.multiple = multiple;
    }

    public boolean isDisplayMiddleCloseBtn() {
        return displayMiddleCloseBtn;
    }

    public void setDisplayMiddleCloseBtn(boolean displayMiddleCloseBtn) {
        this.displayMiddleCloseBtn = displayMiddleCloseBtn;
    }

    public String getRewardUnit() {
        return rewardUnit;
    }

    public void setRewardUnit(String rewardUnit) {
        this.rewardUnit = rewardUnit;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getRewardTip() {
        return rewardTip;
    }

    public void setRewardTip(String rewardTip) {
        this.rewardTip = rewardTip;
    }

    public int getIsShowAd() {
        return isShowAd;
    }

    public void setIsShowAd(int isShowAd) {
        this.isShowAd = isShowAd;
    }

    public String getWindowName() {
        return windowName;
    }

    public void setWindowName(String windowName) {
        this.windowName = windowName;
    }

    public int getIsShowDoubleBtn() {
        return isShowDoubleBtn;
    }

    public void setIsShowDoubleBtn(int isShowDoubleBtn) {
        this.isShowDoubleBtn = isShowDoubleBtn;
    }

    public String getAdPositionAfterDouble() {
        return adPositionAfterDouble;
    }

    public void setAdPositionAfterDouble(String adPositionAfterDouble) {
        this.adPositionAfterDouble = adPositionAfterDouble;
    }

    public String getRequestDoubleJsonString() {
        return requestDoubleJsonString;
    }

    public void setRequestDoubleJsonString(String requestDoubleJsonString) {
        this.requestDoubleJsonString = requestDoubleJsonString;
    }

    public int getCloseType() {
        return closeType;
    }

    public void setCloseType(int closeType) {
        this.closeType = closeType;
    }

    public int getIsShowMoreBtn() {
        return isShowMoreBtn;
    }

    public void setIsShowMoreBtn(int isShowMoreBtn) {
        this.isShowMoreBtn = isShowMoreBtn;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getFlowPosition() {
        return flowPosition;
    }

    public void setFlowPosition(String flowPosition) {
        this.flowPosition = flowPosition;
    }

    public long getDelayDisplayMoreBtnTime() {
        return delayDisplayMoreBtnTime;
    }

    public void setDelayDisplayMoreBtnTime(long delayDisplayMoreBtnTime) {
        this.delayDisplayMoreBtnTime = delayDisplayMoreBtnTime;
    }

    public String getDoubleBtnText() {
        return doubleBtnText;
    }

    public void setDoubleBtnText(String doubleBtnText) {
        this.doubleBtnText = doubleBtnText;
    }

    public String getCoinFrom() {
        return coinFrom;
    }

    public void setCoinFrom(String coinFrom) {
        this.coinFrom = coinFrom;
    }

    public String getCloseAdTip() {
        return closeAdTip;
    }

    public void setCloseAdTip(String closeAdTip) {
        this.closeAdTip = closeAdTip;
    }

    public int getCoinDetailId() {
        return coinDetailId;
    }

    public void setCoinDetailId(int coinDetailId) {
        this.coinDetailId = coinDetailId;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public int getCoinDetailType() {
        return coinDetailType;
    }

    public void setCoinDetailType(int coinDetailType) {
        this.coinDetailType = coinDetailType;
    }

    public int getNewUser() {
        return newUser;
    }

    public void setNewUser(int newUser) {
        this.newUser = newUser;
    }

    public String getShowTip() {
        return showTip;
    }

    public void setShowTip(String showTip) {
        this.showTip = showTip;
    }

    public int getHasHideHeadImage() {
        return hasHideHeadImage;
    }

    public void setHasHideHeadImage(int hasHideHeadImage) {
        this.hasHideHeadImage = hasHideHeadImage;
    }

    public String getHasShowTitleImage() {
        return hasShowTitleImage;
    }

    public void setHasShowTitleImage(String hasShowTitleImage) {
        this.hasShowTitleImage = hasShowTitleImage;
    }

    /** 模拟点击：连续弹出多少次后、每隔几次打开一次 */
    public static class SimulateClick implements java.io.Serializable {
        /**
         * All three counters are ints defaulting to 0. This class only stores them and does no
         * counting of its own.
         */
        private int currentCount;
        private int afterHowMannyTimes;
        private int everyNumTimes;

        public int getCurrentCount() {
            return currentCount;
        }

        public void setCurrentCount(int currentCount) {
            this.currentCount = currentCount;
        }

        public int getAfterHowMannyTimes() {
            return afterHowMannyTimes;
        }

        public void setAfterHowMannyTimes(int afterHowMannyTimes) {
            this.afterHowMannyTimes = afterHowMannyTimes;
        }

        public int getEveryNumTimes() {
            return everyNumTimes;
        }

        public void setEveryNumTimes(int everyNumTimes) {
            this.everyNumTimes = everyNumTimes;
        }
    }
}
