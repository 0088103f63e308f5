/*
 * Supplies the ad library with the native ad renderer for ringtone screens, building a new
 * RingtoneAdRender over the given context and container on every call.
 */
package com.quavafen.callmodule.ringtone.adapter

import android.content.Context
import android.view.ViewGroup
import com.xm.ark.adcore.ad.data.result.NativeAd
import com.xm.ark.adcore.ad.view.style.INativeAdRender
import com.xm.ark.adcore.ad.view.style.INativeAdRenderFactory
import unnamed.RingtoneAdRender

object RingtoneNativeAdRenderFactory : INativeAdRenderFactory {
    /**
     * The style and ad arguments are not used, so each style and each ad gets the same kind of
     * renderer.
     */
    override fun getNativeAdRender(style: Int, context: Context, group: ViewGroup, ad: NativeAd?): INativeAdRender {
        val res = RingtoneAdRender(context, group)
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return res
    }
}
