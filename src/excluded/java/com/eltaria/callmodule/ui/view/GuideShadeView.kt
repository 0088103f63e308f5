/*
 * Dims its area with a background color and cuts a rounded-rectangle hole in it, outlined by a
 * dashed border. The hole's top, right and bottom come from values set by locationShadeView,
 * scaled by fixed factors, and are pulled inward by the public horizontal and vertical offsets,
 * whose setters redraw the view.
 */
package com.eltaria.callmodule.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.widget.FrameLayout
import com.eltaria.callshow.StringDecoder
import unnamed.UiHelper

/**
 * 遮罩层
 */
class GuideShadeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var finalStar = 0f
    private var finalEnd = 0f
    private var finalBottom = 0f
    private var finalTop = 0f

    /**
     * Scales the stored bottom by 1.5, so a finalBottom of 300 gives 450.
     */
    private val originBottom: Float
        get() = finalBottom * 1.5f

    private val originEnd: Float
        get() = finalEnd * 1.5f

    /**
     * Halves the stored top, so a finalTop of 200 places the hole's top at 100.
     */
    private val originTop: Float
        get() = finalTop * 0.5f

    private val innerLeftMargin = UiHelper.dpToPx(12).toFloat()
    private val outerLeftMargin = UiHelper.dpToPx(10).toFloat()
    private val interval = UiHelper.dpToPx(2).toFloat()

    private val dashInterval = UiHelper.dpToPx(5).toFloat()

    private val radius = UiHelper.dpToPx(10).toFloat()
    /**
     * Each assignment calls invalidate, so changing this offset moves the hole's right edge on the
     * next draw.
     */
    var horizontal = 0f
        set(value) {
            field = value
            invalidate()
        }

    var vertical = 0f
        set(value) {
            field = value
            invalidate()
        }

    //画笔一
    private val innerPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            // CLEAR erases the pixels it covers, which makes the hole transparent through the
            // view's background.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
    }

    //画笔二
    private val outerPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            strokeWidth = UiHelper.dpToPxF(1f)
            style = Paint.Style.STROKE
            color = Color.parseColor(StringDecoder.decode(""))
            pathEffect = DashPathEffect(floatArrayOf(dashInterval, dashInterval), dashInterval)
        }
    }

    init {
        //禁用硬件加速
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
    }

    /**
     * 设置遮罩的位置
     */
    fun locationShadeView(finalStar: Float, finalEnd: Float, finalBottom: Float, finalTop: Float) {
        // Only stores the values, with no invalidate call; the new rectangle appears on the next
        // redraw, such as one triggered by the horizontal or vertical setter.
        this.finalStar = finalStar
        this.finalEnd = finalEnd
        this.finalBottom = finalBottom
        this.finalTop = finalTop
        println(
            StringDecoder.decode("") + finalStar +
                StringDecoder.decode("") + finalEnd +
                StringDecoder.decode("") + finalBottom +
                StringDecoder.decode("") + finalTop
        )
    }

    /**
     * With finalTop 200, finalEnd 400, finalBottom 300, horizontal 0 and vertical 20, the hole
     * spans top 110, right 600 and bottom 430. The dashed frame sits interval further out on those
     * three sides and 2dp further left.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        //绘制内框
        canvas?.drawRoundRect(
            innerLeftMargin,
            (originTop + vertical * 0.5f),
            (originEnd - horizontal),
            originBottom - vertical,
            radius,
            radius,
            innerPaint
        )
        //绘制外部虚线框
        canvas?.drawRoundRect(
            outerLeftMargin,
            originTop + vertical * 0.5f - interval,
            originEnd + interval - horizontal,
            originBottom + interval - vertical,
            radius,
            radius,
            outerPaint
        )
    }
}
