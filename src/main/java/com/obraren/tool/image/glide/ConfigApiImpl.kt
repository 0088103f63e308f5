/*
 * Implements ConfigApi by storing the given settings in companion-object fields. These act as
 * process-wide state: every instance shares them, and they can be read without an instance. Each
 * call to setup overwrites the previous values, and until setup runs the fields keep their initial
 * defaults.
 */
package com.obraren.tool.image.glide

import android.content.Context

import com.obraren.tool.image.api.ConfigApi

internal class ConfigApiImpl : ConfigApi{

    override fun setup(
        context: Context,
        cacheDir: String?,
        cacheSize: Long,
        crossFadeDuration: Int?,
        error: Int?
    ) {
        diskCacheDir = cacheDir
        diskCacheSize = cacheSize
        defaultError = error
        // A null duration leaves the current value in place (250 if setup never set one). cacheDir
        // and error, by contrast, are overwritten even when null.
        crossFadeDuration?.let {
            defaultCrossFadeDuration = it
        }
    }

    companion object {

        private const val DEFAULT_DURATION = 250

        var diskCacheDir: String? = null

        var diskCacheSize: Long  = (200 * 1024 * 1024L)  // App磁盘缓存 默认 200M

        var defaultError: Int? = null

        var defaultCrossFadeDuration: Int = DEFAULT_DURATION

    }
}
