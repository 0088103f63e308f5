package com.xm.ark.adcore.ad.adsources.hudong_ad.data;

import android.view.View;

import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.common.HdAdBean;

/**
 * 一条互动广告：绑定视图后点击按启动协议跳转
 */
public class HdAdData {
    private final HdAdBean bean;

    public HdAdData(HdAdBean bean) {
        this.bean = bean;
    }

    public String getImage() {
        return bean.getImage();
    }

    public void bindView(View view) {
        view.setOnClickListener(v -> SdkEntry.openLaunchPage(v.getContext(), bean.getJumpProtocol()));
    }
}
