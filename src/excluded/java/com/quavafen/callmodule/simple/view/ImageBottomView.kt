/*
 * Image view that holds a normal and a focused image, each given as a resource id or a URL, and
 * switches between them on showNormal and showFocus. The setters store the source, and all except
 * setFocusRes(Int) also display it at once. URLs are loaded as fitted bitmaps through Glide.
 */
package com.quavafen.callmodule.simple.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import androidx.appcompat.widget.AppCompatImageView
import com.telravik.tool.image.glide.GlideApp
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions

class ImageBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var normalResId: Int = 0
    private var focusResId: Int = 0
    private var normalUrl: String = ""
    private var focusUrl: String = ""

    private fun loadImage(url: String) {
        GlideApp.with(context)
            .asBitmap()
            .load(url)
            .fitCenter()
            .diskCacheStrategy(DiskCacheStrategy.oOoo0O)
            .transition(BitmapTransitionOptions.OooOooo())
            .into(this)
    }

    fun showNormal() {
        when {
            // A stored resource id above 1 wins over a URL. With neither set, the current image is
            // left as it is.
            normalResId != 0 && normalResId > 1 -> setImageResource(normalResId)
            normalUrl.isNotEmpty() -> loadImage(normalUrl)
        }
    }

    @SuppressLint("CheckResult")
    fun showFocus() {
        when {
            focusResId != 0 && focusResId > 1 -> setImageResource(focusResId)
            focusUrl.isNotEmpty() -> loadImage(focusUrl)
        }
    }

    /**
     * Only stores the id; the focused image appears on the next showFocus call.
     */
    fun setFocusRes(endRes: Int) {
        this.focusResId = endRes
    }

    fun setNormalRes(startRes: Int) {
        this.normalResId = startRes
        setImageResource(startRes)
    }

    @SuppressLint("CheckResult")
    fun setFocusRes(endRes: String) {
        this.focusUrl = endRes
        loadImage(endRes)
    }

    @SuppressLint("CheckResult")
    fun setNormalRes(startRes: String) {
        this.normalUrl = startRes
        loadImage(startRes)
    }


}
