/*
 * Contract for a self-rendered native ad view: two containers to place, the ad data to bind, and
 * switches for the download guide, wrap height and title marquee.
 */
package com.xm.ark.adcore.ad.view.style;

import android.view.ViewGroup;

import com.xm.ark.adcore.ad.data.result.NativeAd;

/**
 * 自渲染广告的样式
 */
public interface INativeAdRender {

    /**
     * 整个广告的容器，加入到广告位容器中
     */
    ViewGroup getAdContainer();

    /**
     * 放广告素材的容器
     */
    ViewGroup getBannerContainer();

    void setNativeDate(NativeAd<?> nativeAd);

    void setEnableDownloadGuide(boolean enable);

    void setWrapHeight(boolean wrapHeight);

    void setDisplayMarquee(boolean displayMarquee);
}
