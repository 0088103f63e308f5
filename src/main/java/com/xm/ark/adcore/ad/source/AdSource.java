/*
 * Abstract base for an ad platform source. Subclasses supply the source type and init, and call
 * initSucceed once set up so that isReady turns true. The other hooks default to doing nothing or
 * to false, 0 or an empty string.
 */
package com.xm.ark.adcore.ad.source;

import android.app.Activity;
import android.content.Context;

import com.xm.ark.adcore.core.SceneAdParams;

/**
 * 广告源（广告平台）
 */
public abstract class AdSource {

    /**
     * 是否需要在 Activity 启动时处理（如申请权限）
     */
    protected boolean needHandleActivityStart = true;

    /**
     * Volatile, so a flag set by initSucceed on one thread is seen by isReady on another.
     */
    private volatile boolean ready;

    /**
     * 广告源平台
     */
    public abstract String getSourceType();

    /**
     * 真实请求的广告源平台
     */
    public String getRealSourceType() {
        // Defaults to the declared source type; subclasses override it when the requested platform
        // differs.
        return getSourceType();
    }

    public abstract void init(Context context, SceneAdParams params);

    public void initWhenActivityStart(Activity activity) {
    }

    public void personalEnable(boolean personalEnable) {
    }

    /**
     * 初始化成功
     */
    protected void initSucceed() {
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean canCache(int adType) {
        return false;
    }

    public boolean isVideoAd(int adType) {
        return false;
    }

    public int getVersionCode() {
        return 0;
    }

    public String getVersionName() {
        return "";
    }
}
