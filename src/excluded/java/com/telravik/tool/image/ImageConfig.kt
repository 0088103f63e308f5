/*
 * Holds image-loading settings that a caller fills in through a lambda; build applies the lambda
 * to a new instance, passes each field to ConfigSetter.setup and returns the instance.
 */
package com.telravik.tool.image

import android.app.Application

import androidx.annotation.DrawableRes

/**
 * @property cacheDir 缓存目录
 * @property cacheSize 缓存大小, 默认200M
 * @property crossFadeDuration 渐变动画时长
 * @property defaultError 默认图片, 图片没加载出来可以使用本地图兜底
 */
class ImageConfig private constructor(){
    var cacheDir: String? = null
    /**
     * 1024*1024*200 = 209,715,200 bytes, the 200M default.
     */
    var cacheSize: Long = 1024*1024*200
    var crossFadeDuration: Int? = null

    @DrawableRes
    var defaultError: Int? = null

    companion object {
        fun build(appContext: Application, init: ImageConfig.() -> Unit): ImageConfig {
            val config = ImageConfig().apply(init)
            // Fields are passed as values, so later changes to the returned config do not reach
            // this setup call.
            ConfigSetter().setup(appContext, config.cacheDir, config.cacheSize, config.crossFadeDuration, config.defaultError)
            return config
        }
    }
}
