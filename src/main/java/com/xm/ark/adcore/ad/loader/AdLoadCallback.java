package com.xm.ark.adcore.ad.loader;

/**
 * 广告请求
 */
public interface AdLoadCallback{
    /**
     * 广告请求
     */
    void onAdRequest();

    /**
     * 是否有广告填充
     */
    boolean isAdAvailable();

    /**
     * 获取广告
     */
    Runnable createLoadTask();

    /**
     *  广告关闭
     */
    void onAdClosed();

    /**
     * 获取广告失败
     */
    void onAdFailed();
}
