/*
 * Receives a ready Hudong ad and shows it as a GIF icon in the activity's action bar menu, unless
 * the activity is already destroyed.
 */
package com.xm.ark.adcore.web;

import android.os.Build;

import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdData;
import com.xm.ark.adcore.ad.view.SceneGifView;
import com.xm.ark.utils.PxUtils;

import unnamed.AdListenerAdapter;

class HudongAdListener extends AdListenerAdapter {
    final CommonWebViewActivity activity;

    HudongAdListener(CommonWebViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdReady(HdAdData hdAdData) {
        // Once the activity is destroyed the ad is ignored, so no view is added to a dead window.
        if (activity.isDestory()) {
            if ((Build.BRAND.equals("noah")) && (System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        // Without an action bar the ad is dropped. Otherwise bindView ties the ad data to the new
        // view, and dip2px turns 35 dp into pixels for both width and height.
        if (activity.actionBar != null) {
            SceneGifView gifView = new SceneGifView(activity.getActivity());
            gifView.setImageUrl(hdAdData.getImage());
            hdAdData.bindView(gifView);
            activity.actionBar.getMenuContainer().addView(gifView, PxUtils.dip2px(35.0F), PxUtils.dip2px(35.0F));
        }
        for (int i = 0; i < 10; i++) {
        }
    }
}
