/*
 * A horizontal progress bar made of two rounded-cap lines as thick as the view is tall.
 * drawBackground strokes a full-width track, and drawForeground strokes a gradient line whose
 * length is the progress fraction of the usable width. init must set the colours and create both
 * lateinit paints before either draw method runs, or accessing a paint throws. setProgress clamps
 * the fraction to the range 0 to 1 and requests a redraw.
 */
package com.quavafen.callmodule.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.quavafen.callshow.StringDecoder

/**
 * 自定义水平进度条
 */
@SuppressLint("ResourceAsColor")
class HorizontalProgressView : View {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**背景颜色  */
    private var mBackgroundColor = 0

    /**进度颜色  */
    private var mForegroundColor = 0
    /**
     * These are the gradient's end colours, fixed at x = 0 and at the view's full width.
     */
    private var mForegroundColorStart = 0
    private var mForegroundColorEnd = 0

    /**画笔的粗细  */
    private var mStrokeWidth = 0

    /**画笔  */
    private lateinit var mBackgroundPaint: Paint
    private lateinit var mForegroundPaint: Paint

    /**进度已知的情况下的进度  */
    private var mProgress = 0f


    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
    }

    /**
     * 画背景
     */
    private fun drawBackground(canvas: Canvas) {
        //1.画笔-->逻辑处理
        val viewWidth = width
        val viewHeight = height
        // The stroke equals the view height, so the line fills the bar vertically.
        val strokeWidth = viewHeight
        mStrokeWidth = strokeWidth
        mBackgroundPaint.strokeWidth = mStrokeWidth.toFloat() //设置画笔的粗细

        // Round caps reach half a stroke beyond each endpoint, so the endpoints are inset by that
        // much. At width 300 and height 20, the line runs from 10 to 290 and the caps reach 0 and
        // 300. Integer division truncates the inset for odd heights.
        val startX = mStrokeWidth / 2
        val startY = viewHeight / 2
        val stopX = viewWidth - mStrokeWidth / 2
        val stopY = viewHeight / 2
        canvas.drawLine(
            startX.toFloat(),
            startY.toFloat(),
            stopX.toFloat(),
            stopY.toFloat(),
            mBackgroundPaint
        )
    }

    /**
     * 画前景
     */
    private fun drawForeground(canvas: Canvas) {
        //1.画笔-->逻辑处理
        val viewWidth = width
        val viewHeight = height
        val strokeWidth = viewHeight
        mStrokeWidth = strokeWidth
        mForegroundPaint.strokeWidth = mStrokeWidth.toFloat() //设置画笔的粗细
        // The gradient spans the whole width rather than the filled length, so the colour at a
        // given x stays the same as progress changes. CLAMP repeats the edge colours beyond the
        // ends.
        val shader = LinearGradient(
            0f,
            0f,
            viewWidth.toFloat(),
            0f,
            mForegroundColorStart,
            mForegroundColorEnd,
            Shader.TileMode.CLAMP
        )
        mForegroundPaint.shader = shader

        //获取进度条的长度,可以自定义
        val lenght = ((viewWidth - mStrokeWidth) * mProgress).toInt()
        val startX = mStrokeWidth / 2
        val startY = viewHeight / 2
        val stopX = mStrokeWidth / 2 + lenght //加上半个圆就是圆心的位置
        val stopY = viewHeight / 2
        canvas.drawLine(
            startX.toFloat(),
            startY.toFloat(),
            stopX.toFloat(),
            stopY.toFloat(),
            mForegroundPaint
        )
    }

    /**
     * 初始化
     */
    private fun init(context: Context?, attrs: AttributeSet?) {
        //初始化画笔
        mBackgroundColor = Color.parseColor(StringDecoder.decode(""))
        mForegroundColor = Color.parseColor(StringDecoder.decode(""))
        mForegroundColorStart = Color.parseColor(StringDecoder.decode(""))
        mForegroundColorEnd = Color.parseColor(StringDecoder.decode(""))

        //画笔初始化
        mBackgroundPaint = Paint()
        mBackgroundPaint.isAntiAlias = true //设置抗锯齿
        mBackgroundPaint.isDither = true //设置显示的效果是抖动的还是平滑的
        mBackgroundPaint.style = Paint.Style.STROKE
        // Round caps give the bar rounded ends, which is why the draw methods inset both ends.
        mBackgroundPaint.strokeCap = Paint.Cap.ROUND //圆角
        mBackgroundPaint.color = mBackgroundColor

        //初始化画笔
        mForegroundPaint = Paint()
        mForegroundPaint.isAntiAlias = true //设置抗锯齿
        mForegroundPaint.isDither = true //设置显示的效果是抖动的还是平滑的
        mForegroundPaint.style = Paint.Style.STROKE
        // No colour is set here, because drawForeground assigns a gradient shader that supplies
        // the colour.
        mForegroundPaint.strokeCap = Paint.Cap.ROUND //圆角
    }

    /**
     * 设置进度 并重绘
     */
    fun setProgress(progress: Float) {
        // For example, 1.3 becomes 1 and -0.2 becomes 0. NaN passes both comparisons unchanged.
        mProgress = progress
        if (mProgress < 0) {
            mProgress = 0f
        }

        if (mProgress > 1) {
            mProgress = 1f
        }
        invalidate()
    }
}
