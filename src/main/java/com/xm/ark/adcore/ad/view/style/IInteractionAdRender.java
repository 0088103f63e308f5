package com.xm.ark.adcore.ad.view.style;

/**
 * 自渲染插屏广告的样式
 */
public interface IInteractionAdRender extends INativeAdRender {
}
