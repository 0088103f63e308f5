package com.xm.ark.adcore.core;

import android.view.ViewGroup;

/**
 * 广告加载 / 展示参数
 */
public class AdWorkerParams {

    /** 信息流 / 横幅 / 开屏广告的容器 */
    private ViewGroup bannerContainer;

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }
}
