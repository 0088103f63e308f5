/*
 * Configures the app-wide Glide instance. Glide's annotation processor registers this module, so
 * applyOptions runs once when Glide is built and sets the default decode options and the size of
 * the in-memory cache. Modules declared in the manifest are not parsed.
 */
package com.eltaria.callmodule.simple.base

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import com.eltaria.callshow.StringDecoder

//将所有GlideModule注册到项目build目录下GeneratedAppGlideModuleImpl.class中，
// 目的是在GlideBuilder创建Glide时可以拿到注册的GlideModule
@com.bumptech.glide.annotation.GlideModule
class GlideModule : AppGlideModule() {
    /**
     * Returning false stops Glide from scanning the manifest for modules, so only this annotated
     * module applies.
     */
    override fun isManifestParsingEnabled(): Boolean {
        return false
    }

    /*** 不写@SuppressLint("CheckResult") Glide会爆红  */
    @SuppressLint("CheckResult")
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // 低内存设备使用16位，否则32位
        val requestOptions = RequestOptions()
        val activityManager = context.getSystemService(StringDecoder.decode("")) as ActivityManager
        // RGB_565 uses 2 bytes per pixel against 4 for ARGB_8888, which halves bitmap memory on
        // low-RAM devices at the cost of alpha and colour depth.
        requestOptions.format(
            if (activityManager.isLowRamDevice) DecodeFormat.PREFER_RGB_565 else DecodeFormat.PREFER_ARGB_8888
        )
        // Decoded bitmaps are kept out of hardware-only storage, so their pixels stay readable
        // from software.
        requestOptions.disallowHardwareConfig()

        // These become the defaults for every request that does not override them.
        builder.setDefaultRequestOptions(requestOptions)

        // 配置内存缓存
        val memoryCalculator = MemorySizeCalculator.Builder(context).run {
            // The cache holds about two screens of full-screen ARGB_8888 bitmaps, for example
            // 1080x1920x4x2 = 16,588,800 bytes, subject to the calculator's own cap.
            setMemoryCacheScreens(2f)
            build()
        }
        builder.setMemoryCache(LruResourceCache(memoryCalculator.memoryCacheSize.toLong()))

    }

}
