/*
 * Draws a vertical column of index labels and turns a touch or drag on it into a scroll of a list
 * driven by a LinearLayoutManager. onMeasure sizes the labels, onSizeChanged splits the height
 * into equal slots, and onDraw draws one label per slot. onTouchEvent maps the touch y to a slot
 * and passes it to mIndexTouchListener, which briefly shows the label in the caller's TextView and
 * scrolls to the first contact whose tag equals that label. Call setDataSource, setLayoutManager
 * and setToastView before the first touch, because the fields they set are lateinit.
 */
package com.eltaria.callmodule.ui.view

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

import callshow.common.util.NameUtils

import com.eltaria.callmodule.R
import com.eltaria.callmodule.data.model.ContactInfo
import com.eltaria.callshow.StringDecoder

import kotlin.math.max
import kotlin.math.min

import unnamed.AdDisplayPolicy

/**
 * com.eltaria.callmodule.ui.view.IndexBar
 * 索引对象
 */
class IndexBar : View {

    /**
     * Callbacks fed by onTouchEvent: onIndexTouch gets a slot index, already clamped to the label
     * range, on each down or move, and onMotionEnd fires on up or cancel.
     */
    interface OnIndexTouchListener {
        /**
         * 触摸Index回调
         *
         * @param index 对应的索引
         */
        fun onIndexTouch(index: Int)

        /**
         * 触摸结束回调
         */
        fun onMotionEnd()
    }

    private var mWidth = 0
    private var mHeight = 0
    private lateinit var mPaint: Paint
    private lateinit var mContactThemeList: List<ContactInfo>
    private lateinit var mIndexDatas: MutableList<String>
    private var mTextSize = 0
    private var mTextColor = 0
    private var mIndexPaddingTop = 0
    private var mIndexPaddingBottom = 0
    private var mIndexPaddingLeft = 0
    private var mIndexPaddingRight = 0
    private lateinit var mLayoutManager: LinearLayoutManager
    /**
     * Height of one label slot in pixels, set in onSizeChanged; onDraw and onTouchEvent both use
     * it, so drawn and touched slots line up.
     */
    private var mIndexH = 0
    private var mIndexW = 0
    private lateinit var mToastView: TextView
    /**
     * Labels shown from top to bottom; their order decides which slot maps to which label, and
     * each one is compared with ContactInfo.getTag() when scrolling.
     */
    private val INDEX_STRING = arrayOf(
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode("")
    )
    private val indexBounds = Rect()
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * Linear scan that returns the first contact whose tag equals the label, or -1 when none does
     * or the list is empty.
     */
    private fun getPositionByIndex(index: String): Int {
        for (i in mContactThemeList.indices) {
            if (TextUtils.equals(index, mContactThemeList[i].getTag())) {
                return i
            }
        }
        return -1
    }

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
     * Reads text size and color from the IndexBar styleable and recycles the array; with a null
     * context the attributes are skipped, but labels and paint are still set up.
     */
    private fun init(context: Context?, attrs: AttributeSet?) {
        if (context != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.IndexBar)
            val count = array.indexCount
            for (i in 0 until count) {
                val index = array.getIndex(i)
                if (index == R.styleable.IndexBar_bar_textSize) {
                    mTextSize = array.getDimensionPixelSize(
                        index,
                        AdDisplayPolicy.toPx(
                            getContext(),
                            12
                        )
                    )
                } else if (index == R.styleable.IndexBar_bar_textColor) {
                    mTextColor = array.getColor(index, Color.BLACK)
                }
            }
            array.recycle()
        }
        // initPaint must run after the attributes are read, since it copies mTextSize and
        // mTextColor into the paint.
        initData()
        initPaint()
    }

    /**
     * Fills mIndexDatas from INDEX_STRING, so the list is never empty, which onSizeChanged relies
     * on when it divides by its size.
     */
    private fun initData() {
        mIndexDatas = ArrayList()
        mIndexDatas.addAll(
            listOf(
                *INDEX_STRING
            )
        )
        mIndexPaddingTop = AdDisplayPolicy.toPx(getContext(), 5)
        mIndexPaddingBottom = AdDisplayPolicy.toPx(getContext(), 5)
        mIndexPaddingLeft = AdDisplayPolicy.toPx(getContext(), 1)
        mIndexPaddingRight = AdDisplayPolicy.toPx(getContext(), 1)
    }

    private fun initPaint() {
        mPaint = Paint()
        mPaint.setAntiAlias(true)
        mPaint.setDither(true)
        mPaint.setTextSize(mTextSize.toFloat())
        mPaint.setColor(mTextColor)
    }

    private fun showToastView(index: String) {
        // Drops any pending hide, so while the finger keeps moving the toast stays visible, and it
        // disappears 1000 ms after the last update.
        mHandler.removeCallbacksAndMessages(null)
        mToastView.visibility = VISIBLE
        mToastView.text = index
        mHandler.postDelayed({ mToastView.visibility = GONE }, 1000)
    }

    /**
     * 对数据进行按照拼音的排序
     *
     * @param data 要排序的数据
     */
    private fun sortData(data: List<ContactInfo>) {
        data.sortedWith(Comparator { o1: ContactInfo, o2: ContactInfo ->
            val o1Pinyin: String = NameUtils.toPinyin(o1.getName())
            val o2Pinyin: String = NameUtils.toPinyin(o2.getName())
            val o1Letter: String = NameUtils.getFirstLetter(o1Pinyin)
            val o2Letter: String = NameUtils.getFirstLetter(o2Pinyin)
            // Contacts whose first letter equals the decoded marker compare as greater, so they
            // order after all others; when both or neither match, the letters are compared as
            // strings.
            if (TextUtils.equals(o1Letter, StringDecoder.decode("")) &&
                !TextUtils.equals(
                    o2Letter,
                    StringDecoder.decode("")
                )
            ) {
                1
            } else if (!TextUtils.equals(o1Letter, StringDecoder.decode("")) &&
                TextUtils.equals(
                    o2Letter,
                    StringDecoder.decode("")
                )
            ) {
                -1
            } else {
                o1Letter.compareTo(o2Letter)
            }
        })
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val startY = paddingTop
        for (i in mIndexDatas.indices) {
            val index = mIndexDatas[i]
            mPaint.getTextBounds(index, 0, index.length, indexBounds)
            val fontMetrics = mPaint.fontMetrics
            // fontMetrics.top is negative, so this baseline offset centers the glyph box in its
            // slot: with mIndexH 40, top -30 and bottom 8, delta is (40 - 8 + 30) / 2 = 31, which
            // places the text from 1 to 39 within the slot.
            val delta = ((mIndexH - fontMetrics.bottom - fontMetrics.top) / 2).toInt()
            val textLeft = ((mWidth - indexBounds.width()) / 2).toFloat()
            val textBottom = (startY + i * mIndexH + delta).toFloat()
            canvas.drawText(index, textLeft, textBottom, mPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthSpaceSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthSpaceMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightSpaceSize = MeasureSpec.getSize(heightMeasureSpec)
        val heightSpaceMode = MeasureSpec.getMode(heightMeasureSpec)
        var indexMaxWidth = 0
        var indexMaxHeight = 0
        for (index in mIndexDatas) {
            mPaint.getTextBounds(index, 0, index.length, indexBounds)
            indexMaxWidth = max(indexMaxWidth, indexBounds.width())
            indexMaxHeight = max(indexMaxHeight, indexBounds.height())
        }
        val width = indexMaxWidth + paddingLeft + paddingRight
        // Each slot asks for the tallest label plus the top and bottom index padding; with label
        // height 30, paddings of 10 each and 12 labels, the bar asks for 50 * 12 = 600 px.
        val height = (indexMaxHeight + mIndexPaddingTop + mIndexPaddingBottom) * mIndexDatas.size
        // Only AT_MOST shrinks to the wanted size; in every other mode the spec size is used as
        // given.
        val widthSize = if (widthSpaceMode == MeasureSpec.AT_MOST) min(
            width.toDouble(),
            widthSpaceSize.toDouble()
        ).toInt() else widthSpaceSize
        val heightSize = if (heightSpaceMode == MeasureSpec.AT_MOST) min(
            height.toDouble(),
            heightSpaceSize.toDouble()
        ).toInt() else heightSpaceSize
        setMeasuredDimension(widthSize, heightSize)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w
        mHeight = h
        val contentHeight = h - paddingTop - paddingBottom
        // Integer division, so leftover pixels go unused at the bottom; for a content height of
        // 610 and 12 labels, each slot is 50 px.
        mIndexH = contentHeight / mIndexDatas.size
        mIndexW = mWidth - paddingLeft - paddingRight
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val y = event.y
                // Touch y to slot: with paddingTop 10 and mIndexH 50, y 135 gives (135 - 10) / 50
                // = 2.5, truncated to slot 2; touches above or below the labels are clamped to the
                // first or last slot.
                var position = ((y - paddingTop) / mIndexH).toInt()
                if (position < 0) {
                    position = 0
                }
                if (position >= mIndexDatas.size) {
                    position = mIndexDatas.size - 1
                }
                mIndexTouchListener.onIndexTouch(position)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                mIndexTouchListener.onMotionEnd()
            }
        }
        // Returning true for every event keeps the down, move and up stream coming to this view.
        return true
    }

    /**
     * 设置数据源
     *
     * @param source 设置的数据
     */
    fun setDataSource(source: List<ContactInfo>) {
        // getPositionByIndex searches this list in the order it has here, so the earliest contact
        // with a given tag wins.
        mContactThemeList = source
        sortData(mContactThemeList)
    }

    /**
     * 设置layoutManager
     *
     * @param layoutManager 对应的LinearLayoutManager
     */
    fun setLayoutManager(layoutManager: LinearLayoutManager) {
        mLayoutManager = layoutManager
    }

    /**
     * 设置固定的TextView
     *
     * @param toastView 设置的TextView
     */
    fun setToastView(toastView: TextView) {
        mToastView = toastView
    }

    /**
     * Updates the toast label, then scrolls so the matching contact sits at the top edge with
     * offset 0; a label with no matching contact, or a position beyond the layout manager's item
     * count, leaves the list where it is.
     */
    private val mIndexTouchListener: OnIndexTouchListener = object : OnIndexTouchListener {
        override fun onIndexTouch(index: Int) {
            //显示Letter的view
            val indexText = mIndexDatas[index]
            showToastView(indexText)
            //移动RecyclerView到相应的位置
            val position = getPositionByIndex(indexText)
            if (position >= 0) {
                if (position < mLayoutManager.itemCount) {
                    mLayoutManager.scrollToPositionWithOffset(position, 0)
                }
            }
        }

        // Nothing happens on release; the toast hides itself through the handler delay.
        override fun onMotionEnd() {
        }
    }
}
