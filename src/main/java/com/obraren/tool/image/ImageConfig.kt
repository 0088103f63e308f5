/*
 * Collects image-loading settings through a builder lambda and passes them, with the application
 * context, to ConfigSetter.setup. Because the constructor is private, build is the only way to
 * create an instance, so every instance has already had its values passed to setup.
 */
package com.obraren.tool.image

import android.app.Application

import androidx.annotation.DrawableRes

import com.obraren.tool.image.ConfigSetter

class ImageConfig private constructor(){

    var cacheDir: String? = null

    @DrawableRes
    var defaultError: Int? = null

    var cacheSize: Long = 200*1024*1024L

    var crossFadeDuration: Int? = null

    companion object {
        fun build(appContext: Application, init: ImageConfig.() -> Unit): ImageConfig{
            // init runs before setup so that setup receives the caller's values. Any value left
            // unset keeps its default; for cacheSize that is 200*1024*1024 = 209,715,200 bytes.
            return ImageConfig().apply(init).apply {
                ConfigSetter().setup(
                    appContext,
                    cacheDir,
                    cacheSize,  // 200M
                    crossFadeDuration,
                    defaultError
                )
            }
        }
    }

}
