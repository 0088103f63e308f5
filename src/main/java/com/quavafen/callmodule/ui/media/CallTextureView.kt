/*
 * Custom TextureView that scales the video it shows to fill the whole view while keeping the
 * video's aspect ratio, cropping the overflow equally on both sides.
 */
package com.quavafen.callmodule.ui.media

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.TextureView

/**
 * 包含视频信息的TextureView
 */
class CallTextureView : TextureView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * 根据宽高适配视频
     */
    fun onVideoSizeChanged(videoWidth: Int, videoHeight: Int) {
        // Uses the view's current laid-out size, so this is meaningful only after layout and for
        // positive video dimensions.
        val viewWidth = width
        val viewHeight = height

        // 允许视频等比缩放，取最大值，填充整个画面
        val sizeMatrix = Matrix()
        // A TextureView stretches frames to the view size, so each axis is rescaled by the larger
        // ratio divided by its own ratio. Example: a 1080x1920 view with 1920x1080 video gives
        // widthRatio 0.5625 and heightRatio about 1.778. Scale X is then about 3.16 and scale Y is
        // 1, which fills the height and crops the width.
        val widthRatio = viewWidth * 1f / videoWidth
        val heightRatio = viewHeight * 1f / videoHeight
        val realRatio = widthRatio.coerceAtLeast(heightRatio) / widthRatio
        val midRatio = widthRatio.coerceAtLeast(heightRatio) / heightRatio
        // Scaling about the view centre (halved with integer division) keeps the cropped margins
        // equal on both sides.
        sizeMatrix.setScale(realRatio, midRatio, (viewWidth / 2).toFloat(), (viewHeight / 2).toFloat())
        this.setTransform(sizeMatrix)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch");
        }
    }
}
