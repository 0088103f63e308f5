package com.xm.ark.adcore.ad.adsources.hudong_ad.data;

import android.view.View;

/**
 * 交给下一个网页页面展示的互动广告，页面关闭时释放
 */
public class HudongAdData {
    private View boundView;

    public void bindView(View view) {
        boundView = view;
    }

    public void release() {
        if (boundView != null) {
            boundView.setOnClickListener(null);
            boundView = null;
        }
    }
}
