/*
 * Native splash render that fills its parent. The constructor gives the ad container MATCH_PARENT
 * width and height. destroy detaches that container from any ViewGroup parent, then calls
 * unRegisterView on the inherited nativeAd when it is non-null.
 */
package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;


/**
 * 自渲染开屏样式：广告铺满开屏容器
 */
public class SplashStyle extends BaseNativeAdRender {

    public SplashStyle(Context context, ViewGroup container) {
        super(context, container);
        getAdContainer().setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void destroy() {
        ViewGroup container = getAdContainer();
        if (container.getParent() instanceof ViewGroup) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
        if (nativeAd != null) {
            nativeAd.unRegisterView();
        }
    }
}
