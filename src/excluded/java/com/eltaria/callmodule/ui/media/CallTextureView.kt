/*
 * Provides a TextureView that rescales its frames so a video fills the whole view while keeping
 * its aspect ratio, with whatever overflows cropped.
 */
package com.eltaria.callmodule.ui.media

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.TextureView

class CallTextureView : TextureView {
    constructor(context: Context) : super(context) {}

    /**
     * 适配屏幕与视频大小的问题
     */
    fun onVideoSizeChanged(videoWidth: Int, windowHeight: Int) {
        val width = getWidth()
        val height = getHeight()
        val matrix = Matrix()
        // Example: a 1080x1920 view with a 1080x1080 video gives sx 1 and sy about 1.78; scale
        // takes 1.78, so x is stretched 1.78 times about the centre and y is left as is.
        val sx = width * 1.0f / videoWidth
        val sy = height * 1.0f / windowHeight
        // The frame is first stretched to the view's bounds; dividing the larger ratio by each
        // axis's ratio restores the aspect ratio and overfills the shorter axis.
        val scale = sx.coerceAtLeast(sy).toDouble()
        matrix.setScale((scale / sx).toFloat(), (scale / sy).toFloat(), (width / 2).toFloat(), (height / 2).toFloat())
        setTransform(matrix)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
    }
}
