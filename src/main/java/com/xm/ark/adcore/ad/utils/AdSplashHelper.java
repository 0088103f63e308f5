/*
 * Process-wide singleton that holds the current CSJSplashAd and its view. After the splash ends,
 * that view can be moved into a small scaled frame on another container. Callers attach the ad and
 * views, then mark them ready with setReadyToShow, after which isAvailable reports true.
 * showClickEye moves the view into a FrameLayout scaled to 0.3, hideIcon removes that frame, and
 * release drops the held ad and views.
 */
package com.xm.ark.adcore.ad.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/**
 * 开屏点睛：开屏结束后把开屏视图缩成悬浮小窗留在页面上
 */
public final class AdSplashHelper {

    /**
     * Applied to both axes, so a 1080 by 1920 view draws at about 324 by 576.
     */
    private static final float CLICK_EYE_SCALE = 0.3f;

    /**
     * 点睛视图准备好（或失败）时的回调
     */
    public interface SplashClickEyeReadyListener {
        void onReady();

        void onResult(int code);
    }

    private static final AdSplashHelper INSTANCE = new AdSplashHelper();

    private CSJSplashAd splashAd;
    private View splashView;
    private View decorView;
    private ViewGroup iconView;
    private boolean readyToShow;
    private boolean iconUsed;

    private AdSplashHelper() {
    }

    public static AdSplashHelper getInstance() {
        return INSTANCE;
    }

    public void attach(CSJSplashAd splashAd, View splashView, View decorView) {
        this.splashAd = splashAd;
        this.splashView = splashView;
        this.decorView = decorView;
        // attach resets iconUsed but leaves readyToShow unchanged, so setReadyToShow must be
        // called for each newly attached ad.
        this.iconUsed = false;
    }

    public boolean isAvailable() {
        return splashAd != null && splashView != null && readyToShow;
    }

    public CSJSplashAd getSplashAd() {
        return splashAd;
    }

    public void setReadyToShow(boolean readyToShow) {
        this.readyToShow = readyToShow;
    }

    public ViewGroup showClickEye(ViewGroup container, SplashClickEyeReadyListener listener) {
        return showClickEye(splashView, container, listener);
    }

    public ViewGroup showClickEye(View splashView, ViewGroup container, SplashClickEyeReadyListener listener) {
        // A missing view or container reports -1 through onResult and returns null without calling
        // onReady.
        if (splashView == null || container == null) {
            if (listener != null) {
                listener.onResult(-1);
            }
            return null;
        }
        // A view can have only one parent, and addView throws for a view that still has one, so
        // the view is detached first.
        if (splashView.getParent() instanceof ViewGroup) {
            ((ViewGroup) splashView.getParent()).removeView(splashView);
        }
        FrameLayout icon = new FrameLayout(container.getContext());
        icon.addView(splashView);
        icon.setScaleX(CLICK_EYE_SCALE);
        icon.setScaleY(CLICK_EYE_SCALE);
        container.addView(icon);
        // Kept so that hideIcon can remove this frame later.
        iconView = icon;
        if (listener != null) {
            listener.onReady();
            listener.onResult(0);
        }
        return icon;
    }

    public void onSplashClickEyeShown() {
        iconUsed = true;
    }

    public boolean isIconUsed() {
        return iconUsed;
    }

    public void hideIcon() {
        if (iconView != null && iconView.getParent() instanceof ViewGroup) {
            ((ViewGroup) iconView.getParent()).removeView(iconView);
        }
        // Cleared even when the frame had no parent, so a later hideIcon does nothing.
        iconView = null;
    }

    public void release() {
        // iconView and iconUsed are left as they are; hideIcon is what removes the frame.
        splashAd = null;
        splashView = null;
        decorView = null;
        readyToShow = false;
    }
}
