/*
 * Mutable set of options for loading and showing one ad: the host container for banner, feed or
 * splash views, the ad scene, extra data sent with ad events, an optional custom native render
 * factory, two cache switches, and display options for the title marquee, the splash close
 * animation and reward video tips. Callers fill it through setters, and ad code reads it back
 * through getters.
 */
package com.xm.ark.adcore.core;

import android.view.ViewGroup;

import com.xm.ark.adcore.ad.view.style.INativeAdRenderFactory;

import org.json.JSONObject;

/**
 * 广告加载 / 展示参数
 */
public class AdWorkerParams {

    /** 信息流 / 横幅 / 开屏广告的容器 */
    private ViewGroup bannerContainer;

    /** 广告场景 */
    private String adScene;

    /** 随广告事件上报的附加数据 */
    private JSONObject eventDataJsonObject;

    /** 自定义信息流样式 */
    private INativeAdRenderFactory cusStyleRenderFactory;

    /** 信息流标题跑马灯 */
    private boolean disPlayMarquee;

    /**
     * Caching is on by default; only setUseCache(false) turns it off.
     */
    private boolean useCache = true;

    /**
     * Defaults to false until setForceCache(true) is called.
     */
    private boolean forceCache;

    /** 穿山甲开屏广告关闭时的动画 */
    private boolean shouldShowTTSplashAnim;

    /** 激励视频上的提示文字 */
    private String videoTips;

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    public String getAdScene() {
        return adScene;
    }

    public JSONObject getEventDataJsonObject() {
        return eventDataJsonObject;
    }

    /**
     * After this, getEventDataJsonObject returns null, so later reads see no extra event data.
     */
    public void resetEventDataJsonObject() {
        this.eventDataJsonObject = null;
    }

    public INativeAdRenderFactory getCusStyleRenderFactory() {
        return cusStyleRenderFactory;
    }

    public void setCusStyleRenderFactory(INativeAdRenderFactory cusStyleRenderFactory) {
        this.cusStyleRenderFactory = cusStyleRenderFactory;
    }

    public boolean isDisPlayMarquee() {
        return disPlayMarquee;
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    public void setForceCache(boolean forceCache) {
        this.forceCache = forceCache;
    }

    public boolean isShouldShowTTSplashAnim() {
        return shouldShowTTSplashAnim;
    }

    public String getVideoTips() {
        return videoTips;
    }
}
