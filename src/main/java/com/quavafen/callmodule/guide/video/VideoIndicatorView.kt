/*
 * Draws a row of dots for the video position: an active dot in the centre and inactive dots at the
 * left and right edges, all shifted by translateX while progress changes. setProgress stores the
 * fraction and the direction, then invalidates. onDraw derives each dot's x and alpha from
 * progress and reversing. The size defaults to the base_dp_25 by base_dp_5 dimensions through
 * resolveDimension.
 */
package com.quavafen.callmodule.guide.video

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder
import unnamed.ErrorFormatter

/**
 * 指示器
 * 正在播放的指示器在中间、左边是之前的指示器、右边是之后的指示器.
 */
class VideoIndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val activePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val inactivePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * 102 is 255 minus 153, so alphas computed as this plus up to 153 span 102 to 255.
     */
    private val inactiveAlpha = 102

    /**
     * Half of base_dp_5, so at the default height the dots fill the view vertically.
     */
    private val radius: Float

    /**
     * 渐变百分比
     */
    private var progress: Float = 0f

    /**
     * 从右到左变化
     */
    private var reversing = false

    init {
        activePaint.color = Color.parseColor(StringDecoder.decode(""))
        inactivePaint.color = Color.parseColor(StringDecoder.decode(""))

        radius = context.resources.getDimensionPixelOffset(R.dimen.base_dp_5) / 2f
    }

    /**
     * While reversing, each dot moves left by (center - radius) * progress: with width 100, radius
     * 5 and progress 0.5 the shift is 22.5, so the centre dot lands at 27.5. Otherwise the offset
     * comes from ErrorFormatter.scaleOffset with 1 - progress, and 0 is passed instead of 1 when
     * progress is 0.
     */
    private fun translateX(x: Float): Float {
        return (width / 2f).let { center ->
            if (reversing) {
                x - (center - radius) * progress
            } else {
                // 从左到右变化
                val p2 = if (progress != 0f) 1 - progress else 0f
                ErrorFormatter.scaleOffset(center, radius, p2, x)
            }
        }
    }

    private fun resolveDimension(defaultSize: Int, measureSpec: Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        val size = MeasureSpec.getSize(measureSpec)

        return when (mode) {
            // AT_MOST caps the default at the offered size, EXACTLY takes the size, and
            // UNSPECIFIED keeps the default.
            MeasureSpec.AT_MOST -> if (defaultSize > size) size else defaultSize
            MeasureSpec.EXACTLY -> size
            else -> defaultSize
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Active alpha falls from 255 by up to 153: reversing at progress 0.5 gives 255 - 76.5,
        // truncated to 178, while progress 0 keeps it at 255.
        activePaint.alpha = (255 - (if (reversing) progress else if (progress == 0f) 0f else 1 - progress) * 153).toInt()
        canvas.drawCircle(translateX(width / 2f), height / 2f, radius, activePaint)

        // Going left to right, the left dot brightens as progress falls: progress 0.25 gives 102 +
        // 114.75, truncated to 216.
        if (!reversing) {
            inactivePaint.alpha =
                (inactiveAlpha + (if (progress == 0f) 0f else 1 - progress) * 153).toInt()
        } else {
            inactivePaint.alpha = inactiveAlpha
        }
        canvas.drawCircle(translateX(radius), height / 2f, radius, inactivePaint)

        if (reversing) {
            // 透明度逐渐升高
            inactivePaint.alpha = (inactiveAlpha + (if (progress == 0f) 0f else progress) * 153).toInt()
        } else {
            inactivePaint.alpha = inactiveAlpha
        }
        canvas.drawCircle(translateX(width - radius), height / 2f, radius, inactivePaint)

        // While progress is non-zero, two extra dots are drawn one spacing beyond each edge at the
        // base inactive alpha.
        if (progress != 0f) {
            inactivePaint.alpha = inactiveAlpha
            canvas.drawCircle(translateX(radius - width / 2f), height / 2f, radius, inactivePaint)
            canvas.drawCircle(translateX(width + width / 2f - radius), height / 2f, radius, inactivePaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val defaultWidth = context.resources.getDimensionPixelOffset(R.dimen.base_dp_25)
        val defaultHeight = context.resources.getDimensionPixelOffset(R.dimen.base_dp_5)

        setMeasuredDimension(
            resolveDimension(defaultWidth, widthMeasureSpec),
            resolveDimension(defaultHeight, heightMeasureSpec)
        )
    }

    fun setProgress(progress: Float) {
        // Zero keeps the previous direction; a value larger than the stored one sets reversing,
        // and an equal or smaller one clears it, so 0.2 followed by 0.4 reverses.
        if (progress != 0f) {
            when {
                this.progress < progress -> {
                    reversing = true
                }
                this.progress >= progress -> {
                    reversing = false
                }
            }
        }

        this.progress = progress
        invalidate()
    }
}
