/*
 * Shows an image loaded from a URL through Glide, plus an overlay image that is shown or hidden to
 * mark selection. The layout is inflated into this view once at construction, and both image
 * references are looked up there for setData and setSelect to use.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import callshow.common.util.CommonImagePlaceholder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.quavafen.base.ext.hideView
import com.quavafen.base.ext.showView
import com.quavafen.callmodule.R
import com.obraren.tool.image.glide.GlideApp

class SelectImageView @JvmOverloads constructor(context: Context,attrs: AttributeSet? = null, defStyle: Int = 0) : RelativeLayout(context, attrs, defStyle) {

    private var iv: ImageView? = null
    private var ivAfter: ImageView? = null

    init {
        var view = LayoutInflater.from(context).inflate(R.layout.layout_select_image, this, true)
        // This field holds the view with id select_iv_before_img, and it is the one setSelect
        // toggles.
        ivAfter = view.findViewById<ImageView>(R.id.select_iv_before_img)
        iv = view.findViewById<ImageView>(R.id.select_iv);
    }

    fun setData(url: String) {
        // Does nothing if select_iv is absent; otherwise it loads as a bitmap, shows the shared
        // placeholder meanwhile, cross-fades in, and caches only the decoded resource on disk.
        iv?.let {
            GlideApp.with(context)
                .asBitmap()
                .load(url)
                .placeholder(CommonImagePlaceholder.getPlaceholder())
                .transition(BitmapTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(it)
        }
    }

    fun setSelect(select: Boolean) {
        if (select) {
            showView(ivAfter)
        } else {
            hideView(ivAfter)
        }
    }
}
