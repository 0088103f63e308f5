/*
 * Builds a render for a native ad style by wrapping the given container in an anonymous
 * BaseNativeAdRender subclass and recording the style on it.
 */
package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

import com.xm.ark.adcore.ad.data.result.NativeAd;

/**
 * 按广告样式创建自渲染广告的样式
 */
public final class NativeAdLayFactory {

    private NativeAdLayFactory() {
    }

    public static INativeAdRender getNativeAdRender(int style, Context context, ViewGroup container, NativeAd<?> nativeAd) {
        BaseNativeAdRender render = new BaseNativeAdRender(context, container) {
        };
        render.setAdStyle(style);
        return render;
    }
}
