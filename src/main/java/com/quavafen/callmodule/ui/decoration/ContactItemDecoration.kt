/*
 * Draws grouped section headers for a contact list in a RecyclerView, where each ContactInfo's tag
 * names its group. getItemOffsets reserves mItemHeight pixels above position 0 and above each item
 * whose tag differs from the previous one. onDraw paints a header band and the tag into that gap.
 * onDrawOver paints a header pinned at the top for the first visible item's tag. All three index
 * contactInfos by position, so the list must match the adapter's rows in order and size.
 */
package com.quavafen.callmodule.ui.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Build
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callshow.StringDecoder

import unnamed.AdDisplayGate

class ContactItemDecoration(context: Context, contactInfos: List<ContactInfo>) : RecyclerView.ItemDecoration() {
    private var mItemHeight = 0
    private var mPaddingLeft = 0
    private var mTitleSize = 0
    private var mItemBgColor = 0
    private var mTitleColor = 0
    /**
     * Both are reused across every draw call; colour and text size are set again before each use,
     * and mBounds receives the measured title bounds.
     */
    lateinit private var mPaint: Paint
    lateinit private var mBounds: Rect
    val context: Context = context
        get() {
            for (i in 0 until 10) {
            }
            return field
        }

    val contactInfos: List<ContactInfo> = contactInfos
        get() {
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return field
        }

    init {
        // The initializer runs after context is assigned, because property initializers and init
        // blocks run in declaration order; init reads context.
        init()
    }

    private fun init() {
        mItemHeight = AdDisplayGate.dpToPx(context, 30) //标题框的高度
        mPaddingLeft = AdDisplayGate.dpToPx(context, 13) //标题的左间距
        mTitleSize = QMUIDisplayHelper.sp2px(context, 15)
        mItemBgColor = Color.parseColor(StringDecoder.decode(""))
        mTitleColor = Color.parseColor(StringDecoder.decode(""))
        mPaint = Paint()
        mPaint.setAntiAlias(true)
        mPaint.setDither(true)
        mBounds = Rect()
    }

    override
    /**
     * 先设定item的padding，给具体绘制留出空间，同时也作为是否绘制的判断依据
     */
    fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // An adapter position of -1 (NO_POSITION) fails the range check below, so the offsets stay
        // as super set them.
        val index = parent.getChildAdapterPosition(view)
        //数据不能为空且index不能小于0或大于数据长度
        if (!contactInfos.isEmpty() && index >= 0 && index <= contactInfos.size - 1) {
            if (index == 0) {
                //通过设定item的padding来为悬浮标题栏留出空间
                outRect.set(0, mItemHeight, 0, 0)
            } else {
                val tag = contactInfos[index].tag
                val lastTag = contactInfos[index - 1].tag
                // Example: tags A, A, B give top offsets of mItemHeight, 0 and mItemHeight, so
                // only the first item of each group gets a header gap.
                if (!TextUtils.equals(tag, lastTag)) {
                    outRect.set(0, mItemHeight, 0, 0)
                } else {
                    outRect.set(0, 0, 0, 0)
                }
            }
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val left = parent.getPaddingLeft()
        val right = parent.getWidth() - parent.getPaddingRight()
        val childCount = parent.getChildCount()
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.getLayoutParams() as RecyclerView.LayoutParams
            val index = params.getViewLayoutPosition() //当前绘制的item的索引
            //数据不能为空且index不能小于0或大于数据长度
            if (!contactInfos.isEmpty() && index >= 0 && index <= contactInfos.size - 1) {
                if (index == 0) { //由于首个Item没有间隔，所以要单独绘制
                    drawItem(c, left, right, child, contactInfos[index].tag)
                } else {
                    val preTag = contactInfos[index].tag
                    val nextTag = contactInfos[index - 1].tag
                    if (!TextUtils.equals(preTag, nextTag)) {
                        //只有不同的item才绘制间隔和标题
                        drawItem(c, left, right, child, contactInfos[index].tag)
                    }
                }
            } else {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
                // An out-of-range position ends the whole pass, so later children get no header in
                // this frame.
                return
            }
        }
        for (i in 0 until 10) {
        }
    }

    /**
     * 绘制item间隔和标题
     */
    private fun drawItem(c: Canvas, left: Int, right: Int, child: View, title: String) {
        mPaint.setColor(mItemBgColor)
        // The band fills the gap that getItemOffsets reserved, from child.top - mItemHeight to
        // child.top.
        c.drawRect(left.toFloat(), (child.getTop() - mItemHeight).toFloat(), right.toFloat(), child.getTop().toFloat(), mPaint)
        mPaint.setColor(mTitleColor)
        mPaint.setTextSize(mTitleSize.toFloat())
        mPaint.getTextBounds(title, 0, title.length, mBounds)
        // Example: with mItemHeight 90 and text height 40, the baseline is top - 25, which centres
        // the text in the band. The x position is mPaddingLeft alone and ignores left.
        c.drawText(title, mPaddingLeft.toFloat(), (child.getTop() - (mItemHeight / 2 - mBounds.height() / 2)).toFloat(), mPaint)
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    override
    /**
     * 绘制悬浮Item的间隔和标题
     */
    fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // The cast needs a LinearLayoutManager, and !! throws if the list has no layout manager.
        val manager = parent.getLayoutManager() as LinearLayoutManager?
        val index = manager!!.findFirstVisibleItemPosition()
        if (!contactInfos.isEmpty() && index >= 0 && index <= contactInfos.size - 1) {
            val title = contactInfos[index].tag
            // !! throws if no view holder is laid out at that position.
            val child = parent.findViewHolderForLayoutPosition(index)!!.itemView
            //针组悬浮状态，如果childView离顶部mItemHeight距离内就要顶走ItemDecoration
            val flag = if (index + 1 < contactInfos.size) !TextUtils.equals(contactInfos[index].tag, contactInfos[index + 1].tag) && child.getTop() + child.getHeight() < mItemHeight else false
            if (flag) { //对悬浮Item中判断是否要悬浮Item推向顶部
                c.save()
                c.translate(0f, (child.getTop() + child.getHeight() - mItemHeight).toFloat()) //平移画布
            }
            mPaint.setColor(mItemBgColor)
            c.drawRect(parent.getPaddingLeft().toFloat(), parent.getPaddingTop().toFloat(), (parent.getRight() - parent.getPaddingRight()).toFloat(), (parent.getPaddingTop() + mItemHeight).toFloat(), mPaint) //绘制悬浮ItemDecoration的矩形
            mPaint.setColor(mTitleColor)
            mPaint.setTextSize(mTitleSize.toFloat())
            mPaint.getTextBounds(title, 0, title.length, mBounds)
            // The text is centred as in drawItem but measured from the list's padded top, and its
            // x adds the child's left padding.
            c.drawText(title, (child.getPaddingLeft() + mPaddingLeft).toFloat(), (parent.getPaddingTop() + mItemHeight - (mItemHeight / 2 - mBounds.height() / 2)).toFloat(), mPaint) //绘制标题
            if (flag) {
                c.restore() //恢复画布到之前保存的状态
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}
