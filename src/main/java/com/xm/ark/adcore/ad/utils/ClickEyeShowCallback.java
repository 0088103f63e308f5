/*
 * Readiness callback handed to AdSplashHelper.showClickEye: when the helper reports ready, it
 * shows the CSJ splash click-eye view inside the activity held by the helper, then releases the
 * shared AdSplashHelper; onResult takes no action for any error code.
 */
package com.xm.ark.adcore.ad.utils;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

class ClickEyeShowCallback implements AdSplashHelper.SplashClickEyeReadyListener {
    final SplashClickEyeActivityHelper helper;
    final CSJSplashAd ad;
    final AdSplashHelper manager;

    ClickEyeShowCallback(SplashClickEyeActivityHelper helper, CSJSplashAd ad, AdSplashHelper manager) {
        this.helper = helper;
        this.ad = ad;
        this.manager = manager;
    }

    @Override
    public void onReady() {
        // android.R.id.content is the activity's root content frame, so the click-eye view is
        // placed inside the activity's own window.
        ad.showSplashClickEyeView((ViewGroup) helper.activity.findViewById(android.R.id.content));
        manager.release();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onResult(int errorCode) {
        for (int i = 0; i < 10; i++) {
        }
    }
}
