/*
 * Covers its area with the background colour set in init and cuts a rounded-rectangle hole through
 * it, outlined by a slightly larger dashed rounded rectangle. Callers pass target bounds through
 * locationShadeView. onDraw scales those bounds into the hole's edges, then shifts the edges by
 * horizontal and vertical, whose setters trigger a redraw. The software layer gives the view its
 * own offscreen buffer, so the CLEAR paint erases that buffer to transparency instead of painting
 * a colour.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.quavafen.callshow.StringDecoder
import unnamed.AdDisplayGate

/**
 * 描述 ：新手引导遮罩
 */
class GuideShadeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The left edges come from these fixed margins, not from finalStar. The outer margin is 2 dp
     * smaller, so the outline sits one interval left of the hole, the same gap it keeps on the
     * other three sides.
     */
    private val innerLeftMargin = AdDisplayGate.dpToPxFloat(12f)
    private val outerLeftMargin = AdDisplayGate.dpToPxFloat(10f)
    private val interval = AdDisplayGate.dpToPxFloat(2f)
    /**
     * Dashes and gaps are both 5 dp long, and the pattern starts 5 dp in.
     */
    private val dashInterval = AdDisplayGate.dpToPxFloat(5f)
    private val radius = AdDisplayGate.dpToPxFloat(10f)

    private val innerPaintDelegate = lazy {
        Paint().apply {
            isAntiAlias = true
            // CLEAR wipes every pixel under the shape, so the hole shows whatever lies behind the
            // view.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
    }

    /**
     * 外部虚线框
     */

    private val outerPaintDelegate = lazy {
        Paint().apply {
            isAntiAlias = true
            strokeWidth = AdDisplayGate.dpToPxFloat(1.0f)
            style = Paint.Style.STROKE
            color = Color.parseColor(StringDecoder.decode(""))
            pathEffect = DashPathEffect(floatArrayOf(dashInterval, dashInterval), dashInterval)
        }
    }

    private var finalStar = 0f

    private var finalEnd = 0f

    private var finalBottom = 0f

    private var finalTop = 0f
    /**
     * These edges derive from the stored bounds. For example, finalTop 200 gives a top of 100,
     * finalBottom 300 gives a bottom of 450, and finalEnd 400 gives a right edge of 600.
     */
    private val originTop: Float
        get() = finalTop * 0.5f
    private val originBottom: Float
        get() = finalBottom * 1.5f

    private val originEnd: Float
        get() = finalEnd * 1.5f

    /**
     * This value is subtracted from the right edge of both rectangles.
     */
    var horizontal = 0f
        set(value) {
            field = value
            invalidate()
        }

    /**
     * With vertical at 20, the top moves down by 10 and the bottom moves up by 20, so the hole's
     * height shrinks by 30.
     */
    var vertical = 0f
        set(value) {
            field = value
            invalidate()
        }

    private val innerPaint by innerPaintDelegate
    private val outerPaint by outerPaintDelegate

    init {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
    }

    /**
     * The bounds are only stored and nothing is invalidated, so they appear on the next redraw,
     * for example one triggered by setting horizontal or vertical.
     */
    fun locationShadeView(finalStar: Float, finalEnd: Float, finalBottom: Float, finalTop: Float) {
        this.finalStar = finalStar
        this.finalEnd = finalEnd
        this.finalBottom = finalBottom
        this.finalTop = finalTop
        println("${StringDecoder.decode("")}$finalStar${StringDecoder.decode("")}$finalEnd${StringDecoder.decode("")}$finalBottom${StringDecoder.decode("")}$finalTop")
    }

    /**
     * The hole is cleared first, and the stroked outline is drawn after it, so the dashes lie on
     * top and are not erased.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        //画漫游占位
        canvas?.drawRoundRect(
            innerLeftMargin,
            (originTop + vertical * 0.5).toFloat(),
            (originEnd - horizontal),
            (originBottom - vertical),
            radius,
            radius,
            innerPaint
        )

        // 画虚线边框
        canvas?.drawRoundRect(
            outerLeftMargin,
            (originTop + vertical * 0.5 - interval).toFloat(),
            (originEnd + interval - horizontal),
            (originBottom + interval - vertical),
            radius,
            radius,
            outerPaint
        )
    }

}
