/*
 * A RelativeLayout that inflates layout_select_image into itself and keeps two images: one loaded
 * from a URL by setData and one that setSelect shows or hides as a selection marker.
 */
package com.eltaria.callmodule.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import callshow.common.util.CallShowImageUtil
import com.telravik.tool.image.glide.GlideApp
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.eltaria.base.ext.hide
import com.eltaria.base.ext.show
import com.eltaria.callmodule.R

class SelectImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                defStyle: Int = 0) :
        RelativeLayout(context, attrs, defStyle) {

    private var ivAfter: ImageView? = null
    private var iv: ImageView? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_select_image, this, true)
        // The field named ivAfter is bound to the view with id select_iv_before_img, and setSelect
        // toggles only this view.
        ivAfter = view.findViewById(R.id.select_iv_before_img)
        iv = view.findViewById(R.id.select_iv)
    }

    /**
     * Loads url as a bitmap with a placeholder and a cross-fade; nothing happens if select_iv was
     * not found.
     */
    fun setData(url: String) {
        if (iv != null) {
            GlideApp.with(context).asBitmap().load(url).placeholder(CallShowImageUtil.defaultPlaceholder()).transition(BitmapTransitionOptions.withCrossFade())
                    .diskCacheStrategy(DiskCacheStrategy.oOooO00).into(iv!!)
        }
    }

    fun setSelect(select: Boolean) {
        if (select) {
            ivAfter.show()
        } else {
            ivAfter.hide()
        }
    }

}
