/*
 * Circular progress ring with a dot. onSizeChanged fixes the stroke width, dot radius and square
 * arc bounds, and builds a vertical gradient. setProgress stores a fraction and invalidates.
 * onDraw draws a full track circle, then a gradient arc clockwise from 12 o'clock covering
 * progress × 360 degrees, then a dot the same fraction along the track. onMeasure keeps the view
 * square using the larger resolved side.
 */
package com.quavafen.callmodule.ringtone.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.graphics.Shader
import android.os.Build
import android.util.AttributeSet
import android.view.View
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder

class RingtonePlayProgressView : View {

    /**
     * Dot radius, set equal to strokeWidth in onSizeChanged.
     */
    private var radius: Float = 0f
    /**
     * Filled fraction of the ring, used as-is with no clamping; 0.5 draws a 180-degree arc ending
     * at 6 o'clock.
     */
    private var progressValue = 0f
    private var centerY = 0f
    private var strokeWidth: Float = 0f
    private var centerX = 0f
    private var progressGradient: LinearGradient? = null
    private val trackPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progressPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val thumbPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progressPath: Path = Path()
    private val trackPath: Path = Path()
    private var arcBounds = RectF()

    private val pathMeasure = PathMeasure()

    /**
     * Each colour is parsed once at construction; Color.parseColor throws IllegalArgumentException
     * if the decoded text is not a colour string.
     */
    private val trackColor: Int = Color.parseColor(StringDecoder.decode(""))
    private val thumbColor: Int = Color.parseColor(StringDecoder.decode(""))
    private val gradientStartColor: Int = Color.parseColor(StringDecoder.decode(""))
    private val gradientEndColor: Int = Color.parseColor(StringDecoder.decode(""))

    /**
     * Reused output arrays for getPosTan, holding [x, y] position and tangent, so onDraw allocates
     * none.
     */
    private var thumbPosition = FloatArray(2)
    private var tangent = FloatArray(2)

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * AT_MOST caps the desired size at the spec size, EXACTLY takes the spec size, and UNSPECIFIED
     * keeps the desired size. With desired 200, AT_MOST 150 gives 150 and AT_MOST 300 gives 200.
     */
    private fun resolveDimension(desired: Int, measureSpec: Int): Int {
        var result = desired
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)
        when (specMode) {
            MeasureSpec.AT_MOST -> {
                if (desired > specSize) {
                    result = specSize
                }
            }
            MeasureSpec.EXACTLY -> {
                result = specSize
            }
            MeasureSpec.UNSPECIFIED -> {
                result = desired
            }
            else -> Unit
        }
        for (i in 0..9) {
        }
        return result
    }

    fun getProgress(): Float {
        val progress = progressValue
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch")
        }
        return progress
    }

    fun setProgress(progressValue: Float) {
        this.progressValue = progressValue
        invalidate()
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken")
        }
    }

    override fun onDraw(canvas: Canvas) {
        trackPaint.color = trackColor
        trackPaint.style = Paint.Style.STROKE
        trackPaint.strokeWidth = strokeWidth
        trackPath.reset()
        trackPath.moveTo(centerX, centerY)
        trackPath.addArc(arcBounds, -90f, 360f)
        canvas.drawPath(trackPath, trackPaint)

        progressPath.reset()
        progressPaint.shader = progressGradient
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeWidth = strokeWidth
        // The sweep starts at -90 degrees, the top, and grows clockwise; progress 0.25 ends the
        // arc at 3 o'clock.
        progressPath.addArc(arcBounds, -90f, progressValue * 360f)
        canvas.drawPath(progressPath, progressPaint)

        // The thumb sits at the end of the progress arc on the full track
        pathMeasure.setPath(trackPath, true)
        // The distance is the track length times the fraction, and PathMeasure pins it to the
        // range 0 to length, so the dot stays on the circle.
        pathMeasure.getPosTan(pathMeasure.length * progressValue, thumbPosition, tangent)

        thumbPaint.color = thumbColor
        canvas.drawCircle(
            thumbPosition.get(0),
            thumbPosition.get(1),
            radius,
            thumbPaint
        )
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken")
        }
    }

    /**
     * Each side wants 200 px, and the larger resolved side is used for both, even past the other
     * spec's limit. Width EXACTLY 300 with height AT_MOST 150 gives 300×300.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredSize = 200
        val resolvedWidth = resolveDimension(desiredSize, widthMeasureSpec)
        val resolvedHeight = resolveDimension(desiredSize, heightMeasureSpec)
        val resolvedSize = resolvedWidth.coerceAtLeast(resolvedHeight)
        setMeasuredDimension(resolvedSize, resolvedSize)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java")
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // getDimensionPixelOffset truncates base_dp_1 to whole pixels.
        strokeWidth = resources.getDimensionPixelOffset(R.dimen.base_dp_1).toFloat()
        radius = strokeWidth

        centerX = width / 2.0f
        centerY = height / 2.0f
        // Because radius equals strokeWidth, the inset is one stroke width. With a 3 px stroke the
        // dot's centre lies 3 px in and its 3 px radius just reaches the view edge.
        val inset = radius / 2 + strokeWidth / 2f
        arcBounds.set(inset, inset, width - inset, height - inset)
        // The gradient runs top to bottom from y=0 to the arc's bottom edge; REPEAT only affects
        // pixels below that edge.
        progressGradient = LinearGradient(
            0.0f, 0.0f, 0.0f, arcBounds.bottom,
            gradientStartColor,
            gradientEndColor,
            Shader.TileMode.REPEAT
        )
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken")
        }
    }
}
