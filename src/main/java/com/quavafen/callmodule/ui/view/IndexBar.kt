/*
 * Draws a vertical column of index labels and turns touches on it into scrolling a list that a
 * LinearLayoutManager lays out. The touch's Y position picks a label slot. The touch listener then
 * shows that label in a TextView for one second, using a main-thread Handler, and scrolls to the
 * first contact whose tag equals the label. setDataSource, setLayoutManager and setToastView must
 * all be called before the first touch, because the listener reads those lateinit fields. Slot
 * height is only known after onSizeChanged runs, so drawing and hit-testing depend on layout
 * having happened.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import callshow.common.util.PinyinUtil
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callshow.StringDecoder
import unnamed.AdDisplayGate

class IndexBar : View {
    private lateinit var mPaint: Paint
    private var mTextSize = 0
    private var mTextColor = 0
    private lateinit var mIndexDatas: MutableList<String>

    //确定索引的宽高
    private var mIndexW = 0
    /**
     * Height of one label slot: the content height divided by the label count, set in
     * onSizeChanged and shared by drawing and hit-testing.
     */
    private var mIndexH = 0
    private var mWidth = 0
    private var mHeight = 0

    //设置索引文字的padding
    private var mIndexPaddingTop = 0
    private var mIndexPaddingBottom = 0
    private var mIndexPaddingLeft = 0
    private var mIndexPaddingRight = 0
    /**
     * A single scratch Rect reused for every text measurement in onDraw and onMeasure, so no Rect
     * is allocated per label.
     */
    private val indexBounds = Rect()
    /**
     * Bound to the main looper so the delayed hide of the toast view runs on the UI thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    private lateinit var mLayoutManager: LinearLayoutManager
    private lateinit var mToastView: TextView
    /**
     * Contacts that getPositionByIndex searches by tag; this is assigned only through
     * setDataSource.
     */
    private lateinit var mContactThemeList: List<ContactInfo>


    constructor(context: Context?) : super(context) {
        init(context, null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    /**
     * Only the attributes actually present in the XML are read, so if bar_textSize or
     * bar_textColor is absent, the size or colour stays 0.
     */
    private fun init(context: Context?, attrs: AttributeSet?) {
        if (context != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.IndexBar)
            val n = typedArray.indexCount
            for (i in 0 until n) {
                val attr = typedArray.getIndex(i)
                if (attr == R.styleable.IndexBar_bar_textSize) {
                    mTextSize = typedArray.getDimensionPixelSize(
                        attr,
                        AdDisplayGate.dip2px(getContext(), 12)
                    )
                } else if (attr == R.styleable.IndexBar_bar_textColor) {
                    mTextColor = typedArray.getColor(attr, Color.BLACK)
                }
            }
            typedArray.recycle()
        }
        // initPaint must run after the attributes are parsed, so the Paint picks up the final text
        // size and colour.
        initData()
        initPaint()
    }

    private fun initData() {
        mIndexDatas = ArrayList()

        val indexStr = arrayOf(
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")
        )
        // The order of these labels is the top-to-bottom slot order, so slot i in onDraw and
        // onTouchEvent maps to element i.
        mIndexDatas!!.addAll(indexStr)

        // Vertical padding per label, which onMeasure adds into each slot's height; the left and
        // right values are not read in this class.
        mIndexPaddingTop = AdDisplayGate.dip2px(getContext(), 5)
        mIndexPaddingBottom = AdDisplayGate.dip2px(getContext(), 5)
        mIndexPaddingLeft = AdDisplayGate.dip2px(getContext(), 1)
        mIndexPaddingRight = AdDisplayGate.dip2px(getContext(), 1)
    }

    private fun initPaint() {
        mPaint = Paint()
        mPaint!!.isAntiAlias = true
        mPaint!!.isDither = true
        mPaint!!.textSize = mTextSize.toFloat()
        mPaint!!.color = mTextColor
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val top = paddingTop
        for (i in mIndexDatas!!.indices) {
            val tag = mIndexDatas!![i]
            //测量索引文字宽高
            mPaint!!.getTextBounds(tag, 0, tag.length, indexBounds)
            //基线 计算居中
            val fontMetrics = mPaint!!.fontMetrics
            // Offset from the slot top to the text baseline, centring the font box in the slot;
            // fontMetrics.top is negative, so with mIndexH 40, top -28 and bottom 8 the result is
            // (40 - 8 + 28) / 2 = 30.
            val fontH = ((mIndexH - fontMetrics.bottom - fontMetrics.top) / 2).toInt()
            // Centred across the full view width rather than the padded width.
            val l = ((mWidth - indexBounds.width()) / 2).toFloat()
            val t = (top + mIndexH * i + fontH).toFloat()
            canvas.drawText(tag, l, t, mPaint!!)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var wSize = MeasureSpec.getSize(widthMeasureSpec)
        val wMode = MeasureSpec.getMode(widthMeasureSpec)
        var hSize = MeasureSpec.getSize(heightMeasureSpec)
        val hMode = MeasureSpec.getMode(heightMeasureSpec)

        //确定宽度
        var maxW = 0
        var maxH = 0
        // The widest and tallest label set the natural size of the bar.
        for (tag in mIndexDatas!!) {
            mPaint!!.getTextBounds(tag, 0, tag.length, indexBounds)
            maxW = Math.max(maxW, indexBounds.width())
            maxH = Math.max(maxH, indexBounds.height())
        }
        maxW += paddingLeft
        maxW += paddingRight

        //确定高度
        maxH += mIndexPaddingTop
        maxH += mIndexPaddingBottom
        // Natural height is one padded slot times the label count; for example, a tallest label of
        // 14px with 10px padding above and below gives 34px per slot.
        maxH *= mIndexDatas!!.size

        //wrap content
        wSize = if (wMode == MeasureSpec.AT_MOST) Math.min(maxW, wSize) else wSize
        hSize = if (hMode == MeasureSpec.AT_MOST) Math.min(maxH, hSize) else hSize
        setMeasuredDimension(wSize, hSize)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w
        mHeight = h
        val textH = h - paddingTop - paddingBottom
        // Integer division, so any leftover pixels fall below the last slot and are never drawn
        // into.
        mIndexH = textH / mIndexDatas!!.size
        mIndexW = mWidth - paddingLeft - paddingRight
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                var index: Int =
                    ((event.y - paddingTop) / mIndexH).toInt()
                if (index < 0) {
                    index = 0
                }
                if (index >= mIndexDatas!!.size) {
                    index = mIndexDatas!!.size - 1
                }
                mIndexTouchListener.onIndexTouch(index)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> mIndexTouchListener.onMotionEnd()
        }
        // Consuming every event keeps the MOVE and UP events of the gesture coming to this view.
        return true
    }

    fun setDataSource(source: List<ContactInfo>) {
        mContactThemeList = source
        sortData(mContactThemeList)
    }

    private fun sortData(data: List<ContactInfo>) {
        data.sortedWith { left, right ->
            val leftPinyin = PinyinUtil.toPinyin(left.name)
            val rightPinyin = PinyinUtil.toPinyin(right.name)
            val leftPinyinLetter = PinyinUtil.firstLetter(leftPinyin)
            val rightPinyinLetter = PinyinUtil.firstLetter(rightPinyin)
            if (TextUtils.equals(
                    leftPinyinLetter,
                    StringDecoder.decode("")
                ) && !TextUtils.equals(rightPinyinLetter, StringDecoder.decode(""))
            ) {
                1
            } else if (!TextUtils.equals(
                    leftPinyinLetter,
                    StringDecoder.decode("")
                ) && TextUtils.equals(rightPinyinLetter, StringDecoder.decode(""))
            ) {
                -1
            } else {
                leftPinyinLetter.compareTo(rightPinyinLetter)
            }
        }
    }

    fun setLayoutManager(layoutManager: LinearLayoutManager) {
        mLayoutManager = layoutManager
    }

    fun setToastView(toastView: TextView) {
        mToastView = toastView
    }

    private val mIndexTouchListener: OnIndexTouchListener = object : OnIndexTouchListener {
        override fun onIndexTouch(index: Int) {
            val tag = mIndexDatas!![index]
            showToastView(tag)
            val position = getPositionByIndex(tag)
            // getPositionByIndex returns -1 when no contact carries this tag, and the range check
            // then skips the scroll.
            if (position >= 0 && position < mLayoutManager!!.itemCount) {
                // An offset of 0 puts the matched contact flush with the top of the list.
                mLayoutManager!!.scrollToPositionWithOffset(position, 0)
            }
        }

        override fun onMotionEnd() {
        }
    }

    interface OnIndexTouchListener {
        fun onIndexTouch(index: Int)
        fun onMotionEnd()
    }

    //展示提示索引浮框
    private fun showToastView(index: String) {
        // Cancels the pending hide first, so a continuing drag keeps the toast visible until one
        // second after the last touch.
        mHandler.removeCallbacksAndMessages(null)
        mToastView!!.visibility = View.VISIBLE
        mToastView!!.text = index
        mHandler.postDelayed({ mToastView!!.visibility = View.GONE }, 1000)
    }

    /**
     * A linear scan that returns the first contact whose tag equals the label, or -1 when none
     * does.
     */
    private fun getPositionByIndex(index: String): Int {
        val positionH = mContactThemeList!!.size
        for (i in 0 until positionH) {
            val tag = mContactThemeList!![i].tag
            if (TextUtils.equals(index, tag)) {
                return i
            }
        }
        return -1
    }
}
