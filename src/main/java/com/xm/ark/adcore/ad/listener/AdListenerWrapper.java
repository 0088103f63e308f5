/*
 * Broadcasts each ad event first to a delegate and then to every listener in a shared list, in
 * list order. dispatch holds the null checks and the ordering, and each callback passes it a
 * lambda or method reference for its one call. setDelegate can swap the delegate between events.
 */
package com.xm.ark.adcore.ad.listener;

import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.AdPlaceholderBean;
import com.xm.ark.adcore.core.bean.ErrorInfo;

import java.util.List;

/**
 * 广告位的回调：交给应用给的回调，以及等待同一结果的其它回调
 */
public class AdListenerWrapper implements IAdListener2 {

    private IAdListener delegate;

    /**
     * Kept by reference, so entries the caller adds to or removes from this list show up in later
     * dispatches; the list itself may be null.
     */
    private final List<IAdListener> listeners;

    public AdListenerWrapper(IAdListener delegate, List<IAdListener> listeners) {
        this.delegate = delegate;
        this.listeners = listeners;
    }

    public void setDelegate(IAdListener delegate) {
        this.delegate = delegate;
    }

    private interface Call {
        void on(IAdListener listener);
    }

    /**
     * The delegate is checked for null but the list entries are not, so a null entry makes every
     * callback except onAdExtraReward and onStimulateFail throw.
     */
    private void dispatch(Call call) {
        if (delegate != null) {
            call.on(delegate);
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                call.on(listener);
            }
        }
    }

    @Override
    public void onAdLoaded() {
        dispatch(IAdListener::onAdLoaded);
    }

    @Override
    public void onAdFailed(String msg) {
        dispatch(l -> l.onAdFailed(msg));
    }

    @Override
    public void onAdClicked() {
        dispatch(IAdListener::onAdClicked);
    }

    @Override
    public void onAdShowed() {
        dispatch(IAdListener::onAdShowed);
    }

    @Override
    public void onAdShowFailed() {
        dispatch(IAdListener::onAdShowFailed);
    }

    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
        dispatch(l -> {
            // A plain IAdListener still learns of the failure, but without the ErrorInfo.
            if (l instanceof IAdListener2) {
                ((IAdListener2) l).onAdShowFailed(errorInfo);
            } else {
                l.onAdShowFailed();
            }
        });
    }

    @Override
    public void onAdClosed() {
        dispatch(IAdListener::onAdClosed);
    }

    @Override
    public void onRewardFinish() {
        dispatch(IAdListener::onRewardFinish);
    }

    @Override
    public void onVideoFinish() {
        dispatch(IAdListener::onVideoFinish);
    }

    @Override
    public void onSkippedVideo() {
        dispatch(IAdListener::onSkippedVideo);
    }

    @Override
    public void onStimulateSuccess() {
        dispatch(IAdListener::onStimulateSuccess);
    }

    @Override
    public void onAdExtraReward(AdPlaceholderBean reward) {
        dispatch(l -> {
            // Listeners that are not IAdListener2 are skipped, so they never see the reward.
            if (l instanceof IAdListener2) {
                ((IAdListener2) l).onAdExtraReward(reward);
            }
        });
    }

    @Override
    public void onStimulateFail(ErrorInfo errorInfo) {
        dispatch(l -> {
            if (l instanceof IAdListener2) {
                ((IAdListener2) l).onStimulateFail(errorInfo);
            }
        });
    }
}
