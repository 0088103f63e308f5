/*
 * Single-method contract for objects that draw a native ad's content somewhere.
 */
package com.xm.ark.adcore.ad.view.banner_render;

import com.xm.ark.adcore.ad.data.result.NativeAd;

public interface AdRenderer {
    void render(NativeAd<?> nativeAd);
}
