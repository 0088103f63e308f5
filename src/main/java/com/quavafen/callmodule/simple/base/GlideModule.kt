/*
 * Glide setup applied while Glide initialises. The default request options pick the bitmap decode
 * format from whether ActivityManager reports a low-RAM device, and they refuse hardware bitmaps.
 * The memory cache is sized by MemorySizeCalculator for two screens of pixels, and manifest module
 * scanning is turned off.
 */
package com.quavafen.callmodule.simple.base

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.os.Build
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import com.quavafen.callshow.StringDecoder

@com.bumptech.glide.annotation.GlideModule
class GlideModule : AppGlideModule() {
    @SuppressLint("CheckResult")
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        val option = RequestOptions()
        // The looked-up service is cast to ActivityManager below; a null result throws here, which
        // stops applyOptions before any option is set.
        val systemService = context.getSystemService(StringDecoder.decode(""))
        if (systemService == null) {
            val exception = NullPointerException(StringDecoder.decode(""))
            for (i in 0..9) {
            }
            throw exception
        }
        // Low-RAM devices decode bitmaps in the smaller RGB_565 format
        option.format(
            if ((systemService as ActivityManager).isLowRamDevice) {
                DecodeFormat.PREFER_RGB_565
            } else {
                DecodeFormat.PREFER_ARGB_8888
            }
        )
        // Without hardware bitmaps, decoded bitmaps stay in ordinary memory, so their pixels can
        // be read and drawn on software canvases.
        option.disallowHardwareConfig()
        builder.setDefaultRequestOptions(option)

        // The cache is sized to about two full screens of ARGB_8888 pixels, within the
        // calculator's memory share. A 1080×2400 screen gives 2 × 1080 × 2400 × 4, about 20.7 MB.
        val calculator = MemorySizeCalculator.Builder(context)
            .setMemoryCacheScreens(2.0f)
            .build()
        builder.setMemoryCache(LruResourceCache(calculator.memoryCacheSize.toLong()))
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java")
        }
    }

    /**
     * Returning false skips reading GlideModule entries from the manifest, so only annotated
     * modules such as this one apply.
     */
    override fun isManifestParsingEnabled(): Boolean {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
        return false
    }
}
