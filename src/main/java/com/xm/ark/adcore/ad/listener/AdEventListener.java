/*
 * Implements every IAdListener2 callback as a no-op, so a subclass overrides only the events it
 * needs. The class is declared abstract although none of its methods is abstract, so it has to be
 * subclassed before use.
 */
package com.xm.ark.adcore.ad.listener;

import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.AdPlaceholderBean;
import com.xm.ark.adcore.core.bean.ErrorInfo;

/**
 * 广告回调的空实现，按需覆写
 */
public abstract class AdEventListener implements IAdListener2 {

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailed(String msg) {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdShowed() {
    }

    @Override
    public void onAdShowFailed() {
    }

    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
        // Falls back to the no-argument version, so a subclass that overrides only
        // onAdShowFailed() still hears about failures that carry an ErrorInfo.
        onAdShowFailed();
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onRewardFinish() {
    }

    @Override
    public void onVideoFinish() {
    }

    @Override
    public void onSkippedVideo() {
    }

    @Override
    public void onStimulateSuccess() {
    }

    @Override
    public void onStimulateFail(ErrorInfo errorInfo) {
    }

    @Override
    public void onAdExtraReward(AdPlaceholderBean reward) {
    }
}
