/*
 * A SurfaceView for video that, once told the video's size, enlarges itself along one axis. The
 * frame then keeps its aspect ratio and fills the view, with the overflow cropped.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.SurfaceView

/**
 *
 * 展示video用的surface view
 *
 */
class CallSurfaceView : SurfaceView {
    private var mWidth = 0
    private var mHeight = 0
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    // Scales the view so the video covers it without distortion
    fun onVideoSizeChanged(width: Int, height: Int) {
        val w = getWidth()
        val h = getHeight()
        // Example: a 1080x1920 view with 1920x1080 video gives xScale 0.5625 and yScale about
        // 1.778. Then max/xScale makes scaleX about 3.16 and scaleY 1, which restores 16:9. Both
        // sizes must be positive and the view must already be laid out, or the scales become
        // infinite or NaN.
        val xScale = w * 1.0f / width
        val yScale = h * 1.0f / height
        val max = Math.max(
            xScale.toDouble(),
            yScale.toDouble()
        )
        scaleX = (max / xScale).toFloat()
        scaleY = (max / yScale).toFloat()
        if ("noah".equals(Build.BRAND) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }
}
