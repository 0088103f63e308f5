/*
 * Ad source that only carries a platform name given at construction. init does nothing, so isReady
 * stays false unless a subclass calls initSucceed.
 */
package com.xm.ark.adcore.ad.source;

import android.content.Context;

import com.xm.ark.adcore.core.SceneAdParams;

/**
 * 没有对应组件的广告源：只记下平台名称，不初始化任何广告 SDK
 */
public class DefaultAdSource extends AdSource {

    private final String sourceType;

    public DefaultAdSource(String sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    public String getSourceType() {
        return sourceType;
    }

    @Override
    public void init(Context context, SceneAdParams params) {
    }
}
