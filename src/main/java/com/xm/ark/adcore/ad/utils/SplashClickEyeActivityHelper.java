/*
 * Shows a pending CSJ splash click-eye ad on an Activity and tears it down when it closes.
 * checkAndInitSplashClickEye asks the AdSplashHelper singleton whether an ad is available and
 * releases it if not; otherwise it asks the helper to build the click-eye view, passing a
 * ClickEyeShowCallback that shows the ad and releases the helper once ready. When a view comes
 * back, the activity's transition animation is suppressed and a ClickEyeListenerImpl is attached
 * to the ad, whose close callback hides and recycles the view and releases the helper.
 */
package com.xm.ark.adcore.ad.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.lang.ref.SoftReference;

import unnamed.AdDisplayGate;

/**
 * 类描述:{@link android.app.Activity}的辅助类，用于显示开屏点睛广告
 */
public class SplashClickEyeActivityHelper {
    final Activity activity;

    public SplashClickEyeActivityHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * 检查并初始化开屏点睛
     */
    public void checkAndInitSplashClickEye() {
        AdSplashHelper manager = AdSplashHelper.getInstance();
        if (!manager.isAvailable()) {
            // Releases the helper before returning, so an unusable splash state is not carried
            // into the next check.
            manager.release();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        AdSplashHelper adSplashHelper = AdSplashHelper.getInstance();
        CSJSplashAd splashAd = adSplashHelper.getSplashAd();
        ViewGroup rootView = null;
        // With no splash ad, rootView stays null and the method returns at the null check below
        // without touching the activity.
        if (splashAd == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        } else {
            rootView = adSplashHelper.showClickEye((ViewGroup) activity.findViewById(android.R.id.content),
                new ClickEyeShowCallback(this, splashAd, adSplashHelper));
            for (int i = 0; i < 10; i++) {
            }
        }
        // 没有可用的点睛视图
        if (rootView == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        // Passing 0 for both enter and exit animations turns off the window animation of the
        // pending activity transition.
        activity.overridePendingTransition(0, 0);
        // The ad is read again from the singleton and may be null, so the close listener is
        // attached only when an ad is present.
        final CSJSplashAd splashAdCopy = manager.getSplashAd();
        ClickEyeListenerImpl listener = new ClickEyeListenerImpl(rootView, splashAdCopy);
        if (splashAdCopy != null) {
            splashAdCopy.setSplashClickEyeListener(listener);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 内部类 监听器
     */
    static class ClickEyeListenerImpl implements CSJSplashAd.SplashClickEyeListener {

        /**
         * A SoftReference lets the garbage collector reclaim the click-eye view under memory
         * pressure even while the ad still holds this listener.
         */
        private SoftReference<View> viewRef;

        public ClickEyeListenerImpl(View view, CSJSplashAd splashAdCopy) {
            this.viewRef = new SoftReference<>(view);
            new SoftReference<>(splashAdCopy);
        }

        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd csjSplashAd) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        @Override
        public void onSplashClickEyeClick() {
            for (int i = 0; i < 10; i++) {
            }
        }

        @Override
        public void onSplashClickEyeClose() {
            // The view is hidden and recycled only on the first close while it is still reachable;
            // clearing viewRef afterwards makes later closes skip straight to releasing the
            // helper.
            if (viewRef != null && viewRef.get() != null) {
                viewRef.get().setVisibility(View.GONE);
                AdDisplayGate.recycle(viewRef.get());
                viewRef = null;
            }
            // The helper is released on every close, even when the view was already gone.
            AdSplashHelper manager = AdSplashHelper.getInstance();
            manager.release();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
    }
}
