/*
 * Shared base for banner renderers, defining a 16:9 default width-to-height ratio and a settable
 * ratio.
 */
package com.xm.ark.adcore.ad.view.banner_render;

public abstract class AbstractBannerRender implements AdRenderer {
    /**
     * 默认宽高比
     */
    public static final float DEFAULT_RATIO = 16 / 9.0f;

    float ratio;

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
