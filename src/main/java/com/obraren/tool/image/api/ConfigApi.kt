package com.obraren.tool.image.api

import android.content.Context

/**
 * the image loader's settings: disk cache, cross-fade and the default error image
 */
interface ConfigApi {
    fun setup(
        context: Context,
        cacheDir: String?,
        cacheSize: Long,
        crossFadeDuration: Int?,
        error: Int?
    )
}
