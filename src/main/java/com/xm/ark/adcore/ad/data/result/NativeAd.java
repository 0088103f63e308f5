/*
 * Base class for native ads from a platform SDK. Subclasses wrap the platform object and expose
 * its text, images and views, and they report show, click and show-failure events through the
 * protected notify methods, which pass each event on to the current listener. registerView is the
 * public entry point that hands a container and a click view to the subclass's binding code.
 */
package com.xm.ark.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;

import java.util.List;

/**
 * 自渲染（原生）广告数据，包装广告平台的原生广告对象
 *
 * @param <T> 广告平台的原生广告对象
 */
public abstract class NativeAd<T> {

    protected T mNativeAdObj;

    protected IAdListener mAdListener;

    protected List<String> mImageUrlList;

    public NativeAd(T nativeAdObj, IAdListener adListener) {
        this.mNativeAdObj = nativeAdObj;
        this.mAdListener = adListener;
    }

    /**
     * Replaces the listener for later events; passing null silences them, because each notify
     * method checks for null.
     */
    public void setAdListener(IAdListener adListener) {
        this.mAdListener = adListener;
    }

    protected void notifyAdShow() {
        if (mAdListener != null) {
            mAdListener.onAdShowed();
        }
    }

    protected void notifyAdClick() {
        if (mAdListener != null) {
            mAdListener.onAdClicked();
        }
    }

    /**
     * An IAdListener2 receives the ErrorInfo; a plain IAdListener gets the no-argument callback,
     * and the error details are dropped.
     */
    protected void notifyAdShowFailed(ErrorInfo errorInfo) {
        if (mAdListener instanceof IAdListener2) {
            ((IAdListener2) mAdListener).onAdShowFailed(errorInfo);
        } else if (mAdListener != null) {
            mAdListener.onAdShowFailed();
        }
    }

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract String getIconUrl();

    public abstract List<String> getImageUrlList();

    public abstract String getBtnText();

    public abstract String getSource();

    public abstract String getSourceType();

    public abstract boolean isIsApp();

    public abstract int getAdTag();

    public abstract String getAdTagUrl();

    public abstract View getAdvancedView();

    public abstract void unRegisterView();

    /**
     * 注册广告视图的展示与点击
     */
    public void registerView(@NonNull ViewGroup adContainer, @NonNull View clickView) {
        // Always uses the single-view overload; the list overload is not called from this class.
        doRegister(adContainer, clickView);
    }

    protected abstract void doRegister(@NonNull ViewGroup adContainer, @NonNull View clickView);

    protected abstract void doRegister(@NonNull ViewGroup adContainer, @NonNull List<View> clickViews);
}
