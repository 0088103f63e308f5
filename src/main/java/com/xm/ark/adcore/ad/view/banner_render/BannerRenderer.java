package com.xm.ark.adcore.ad.view.banner_render;

import com.xm.ark.adcore.ad.data.result.NativeAd;

/**
 * 横幅广告的原生ui渲染接口
 *
 */
public interface BannerRenderer{

    /**
     * 渲染广告
     * @param nativeAdBean 要渲染的原生广告
     */
    void render(NativeAd<?> nativeAdBean);



}
