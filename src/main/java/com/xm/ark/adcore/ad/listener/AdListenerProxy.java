/*
 * Passes each ad event on to two listeners, first the source and then the optional other, skipping
 * whichever is null. getSourceListener lets callers reach the wrapped source. Callbacks that exist
 * only on IAdListener2 need a type check for each listener. The show-failure path falls back to
 * the plain callback for a plain IAdListener, while the stimulate-failure and extra-reward paths
 * skip it.
 */
package com.xm.ark.adcore.ad.listener;

import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.IAdListenerProxy;
import com.xm.ark.adcore.core.bean.AdPlaceholderBean;
import com.xm.ark.adcore.core.bean.ErrorInfo;

/**
 * 把回调转给原始回调（以及可选的另一个回调），按需覆写
 */
public class AdListenerProxy implements IAdListenerProxy {

    private final IAdListener source;
    /**
     * May be null; every forward checks it before calling.
     */
    private final IAdListener other;

    public AdListenerProxy(IAdListener source, IAdListener other) {
        this.source = source;
        this.other = other;
    }

    @Override
    public IAdListener getSourceListener() {
        // Returns the listener exactly as given, not this proxy, so a caller can get back to the
        // unwrapped listener.
        return source;
    }

    @Override
    public void onAdLoaded() {
        if (source != null) source.onAdLoaded();
        if (other != null) other.onAdLoaded();
    }

    @Override
    public void onAdFailed(String msg) {
        if (source != null) source.onAdFailed(msg);
        if (other != null) other.onAdFailed(msg);
    }

    @Override
    public void onAdClicked() {
        if (source != null) source.onAdClicked();
        if (other != null) other.onAdClicked();
    }

    @Override
    public void onAdShowed() {
        if (source != null) source.onAdShowed();
        if (other != null) other.onAdShowed();
    }

    @Override
    public void onAdShowFailed() {
        if (source != null) source.onAdShowFailed();
        if (other != null) other.onAdShowFailed();
    }

    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
        // Each listener is handled on its own, so a source that is an IAdListener2 and an other
        // that is not receive different callbacks.
        showFailed(source, errorInfo);
        showFailed(other, errorInfo);
    }

    /**
     * Null is skipped; an IAdListener2 receives the ErrorInfo, and a plain IAdListener gets
     * onAdShowFailed() without it.
     */
    private static void showFailed(IAdListener listener, ErrorInfo errorInfo) {
        if (listener instanceof IAdListener2) {
            ((IAdListener2) listener).onAdShowFailed(errorInfo);
        } else if (listener != null) {
            listener.onAdShowFailed();
        }
    }

    @Override
    public void onAdClosed() {
        if (source != null) source.onAdClosed();
        if (other != null) other.onAdClosed();
    }

    @Override
    public void onRewardFinish() {
        if (source != null) source.onRewardFinish();
        if (other != null) other.onRewardFinish();
    }

    @Override
    public void onVideoFinish() {
        if (source != null) source.onVideoFinish();
        if (other != null) other.onVideoFinish();
    }

    @Override
    public void onSkippedVideo() {
        if (source != null) source.onSkippedVideo();
        if (other != null) other.onSkippedVideo();
    }

    @Override
    public void onStimulateSuccess() {
        if (source != null) source.onStimulateSuccess();
        if (other != null) other.onStimulateSuccess();
    }

    @Override
    public void onStimulateFail(ErrorInfo errorInfo) {
        // A plain IAdListener receives nothing here, unlike the show-failure path, which falls
        // back to the plain callback.
        if (source instanceof IAdListener2) ((IAdListener2) source).onStimulateFail(errorInfo);
        if (other instanceof IAdListener2) ((IAdListener2) other).onStimulateFail(errorInfo);
    }

    @Override
    public void onAdExtraReward(AdPlaceholderBean reward) {
        // Same rule as onStimulateFail: only IAdListener2 listeners see the reward.
        if (source instanceof IAdListener2) ((IAdListener2) source).onAdExtraReward(reward);
        if (other instanceof IAdListener2) ((IAdListener2) other).onAdExtraReward(reward);
    }
}
