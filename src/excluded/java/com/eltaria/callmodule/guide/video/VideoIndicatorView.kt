/*
 * Draws a row of filled circles whose positions and opacities shift with a progress value. Callers
 * pass a fraction to setProgress, which records whether it rose or fell and requests a redraw.
 * onDraw then positions each circle through computeX and sets each paint's alpha from that
 * progress and direction.
 */
package com.eltaria.callmodule.guide.video

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.eltaria.callmodule.R
import com.eltaria.callshow.StringDecoder
import unnamed.AdWorkerUtils

class VideoIndicatorView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    private val primaryPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val secondaryPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Dimmest alpha for the side circles; 102 + 153 = 255, so the blended alphas range from 102 up
     * to full opacity.
     */
    private val baseAlpha = 102
    /**
     * Half of base_dp_5, so each circle's diameter equals the default height from onMeasure.
     */
    private val radius : Float
    private var progress = 0f
    /**
     * True when the last nonzero progress was higher than the one before it; false when it fell or
     * stayed the same.
     */
    private var reverse: Boolean = false

    init {
        primaryPaint.color = Color.parseColor(StringDecoder.decode(""))
        secondaryPaint.color = Color.parseColor(StringDecoder.decode(""))
        radius = context.resources.getDimensionPixelOffset(R.dimen.base_dp_5) / 2f
    }

    /**
     * In reverse mode the position moves left by (cx - radius) * progress, e.g. width 50, radius
     * 5, progress 0.5 gives position - 10; otherwise AdWorkerUtils.translate receives 1 -
     * progress, or 0 when progress is 0.
     */
    private fun computeX(position: Float): Float {
        val cx = width / 2f
        return if (reverse) {
            position - (cx - radius) * progress
        } else {
            AdWorkerUtils.translate(cx, radius, if (progress == 0f) 0f else 1 - progress, position)
        }
    }

    /**
     * AT_MOST limits the default to the spec size (default 50, limit 40 gives 40), EXACTLY takes
     * the spec size, and any other mode keeps the default.
     */
    private fun measureSize(defaultSize: Int, measureSpec: Int): Int {
        val specMode = View.MeasureSpec.getMode(measureSpec)
        val specSize = View.MeasureSpec.getSize(measureSpec)

        return if (specMode == View.MeasureSpec.AT_MOST) {
            if (defaultSize > specSize) specSize else defaultSize
        } else if (specMode == View.MeasureSpec.EXACTLY) {
            specSize
        } else {
            defaultSize
        }
    }

    /**
     * A progress of zero leaves the previous direction unchanged, so the next nonzero value is
     * compared against 0.
     */
    fun setProgress(progress: Float) {
        if (progress != 0f) {
            if (this.progress >= progress) {
                reverse = false
            } else if (this.progress < progress) {
                reverse = true
            }
        }
        this.progress = progress
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        var leftX: Float
        var rightX: Float

        // draw primary
        primaryPaint.alpha = (255 - 153 * if (reverse) progress else if (progress == 0f) 0f else 1 - progress).toInt()
        // The centre circle's alpha is 255 minus 153 times progress in reverse mode, or times 1 -
        // progress otherwise; reverse with progress 0.5 gives 178.
        canvas.drawCircle(computeX(width / 2f), height / 2f, radius, primaryPaint)

        // draw left
        secondaryPaint.alpha = if (reverse) baseAlpha
        else (baseAlpha + 153 * if (progress == 0f) 0f else 1 - progress).toInt()
        // In forward mode the left circle brightens as progress falls (0.25 gives 216); in reverse
        // mode it stays at 102.
        leftX = computeX(radius)

        canvas.drawCircle(leftX, height / 2f, radius, secondaryPaint)

        // draw right
        secondaryPaint.alpha = if (reverse) (baseAlpha + 153 * progress).toInt()
        else baseAlpha
        // The right circle mirrors the left: in reverse mode progress 0.5 gives 178, and in
        // forward mode it stays at 102.
        rightX = computeX(width - radius)

        canvas.drawCircle(rightX, height / 2f, radius, secondaryPaint)

        // fix left
        if (progress != 0f) {
            // While progress is nonzero, two dim circles start half a width beyond each edge and
            // are shifted by computeX along with the others.
            secondaryPaint.alpha = baseAlpha
            leftX = computeX(radius - width / 2f)
            canvas.drawCircle(leftX, height / 2f, radius, secondaryPaint)
        }

        // fix right
        if (progress != 0f) {
            secondaryPaint.alpha = baseAlpha
            rightX = computeX(width + width / 2f - radius)
            canvas.drawCircle(rightX, height / 2f, radius, secondaryPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The default size is base_dp_25 wide by base_dp_5 high.
        val defaultWidth = context.resources.getDimensionPixelOffset(R.dimen.base_dp_25)
        val defaultHeight = context.resources.getDimensionPixelOffset(R.dimen.base_dp_5)

        setMeasuredDimension(
                measureSize(defaultWidth, widthMeasureSpec),
                measureSize(defaultHeight, heightMeasureSpec)
        )
    }
}
