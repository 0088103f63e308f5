/*
 * Collects one image source and turns it into an ImageRequest that loads it into an ImageView
 * through Glide. The load uses ConfigApiImpl's default cross-fade duration and, when one is set,
 * its default error image, and Glide binds the request to the lifecycle of the view's host.
 */
package com.obraren.tool.image.api

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.obraren.tool.image.glide.ConfigApiImpl

/**
 * what to load into an image view: the source (url, file, resource id, uri)
 */
class ImageApiBuilder {

    var url: Any? = null

    fun source(source: Any?) {
        url = source
    }

    fun build(): ImageRequest = ImageRequest(url)

    class ImageRequest(private val source: Any?) {
        fun into(view: ImageView) {
            var request = Glide.with(view).load(source)
                .transition(DrawableTransitionOptions.withCrossFade(ConfigApiImpl.defaultCrossFadeDuration))
            ConfigApiImpl.defaultError?.let { request = request.error(it) }
            request.into(view)
        }
    }
}
