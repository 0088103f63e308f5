/*
 * Lets the integrating app supply its own render, chosen by style, for a native ad in a given
 * container.
 */
package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

import com.xm.ark.adcore.ad.data.result.NativeAd;

/**
 * 自定义自渲染广告样式的工厂
 */
public interface INativeAdRenderFactory {

    INativeAdRender getNativeAdRender(int style, Context context, ViewGroup group, NativeAd<?> ad);
}
