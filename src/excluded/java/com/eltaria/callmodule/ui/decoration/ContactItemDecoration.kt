/*
 * Draws group headers for a contact list, plus a pinned header at the top of the list. An item's
 * group is the tag of the ContactInfo at the same position, so contactInfos must match the
 * adapter's order and size. getItemOffsets reserves mItemHeight pixels above the first item of
 * each group, and onDraw paints a header into that gap. onDrawOver paints the current group's tag
 * at the top and pushes it up as the next group arrives. Sizes, colors and the shared Paint are
 * set once in init.
 */
package com.eltaria.callmodule.ui.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eltaria.callmodule.data.model.ContactInfo
import com.eltaria.callshow.StringDecoder
import com.qmuiteam.qmui.util.oOooO00
import unnamed.AdDisplayPolicy

/**
 * Description: 联系人列表分组头部及顶部悬浮标题
 */

class ContactItemDecoration(
    val context: Context,
    val contactInfos: List<ContactInfo>
) :
    RecyclerView.ItemDecoration() {
    private var mItemHeight = 0 //Item head title高度
    private var mPaddingLeft = 0 //距离左边的距离
    private var mTitleSize = 0 //头部标题字体大小
    private var mItemBgColor = 0 //Item对应的背景颜色
    private var mTitleColor = 0 //Item对应的字体颜色

    //Text的Paint
    private lateinit var mPaint: Paint

    /**
     * Text的时候，用来确定高度，让text居中
     */
    private lateinit var mBounds: Rect

    /**
     * Runs before any callback, because mPaint and mBounds are lateinit and would throw if read
     * first.
     */
    init {
        init()
    }


    /**
     * 与上一项的tag不同时，为该项留出分组头部的高度
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val positon = parent.getChildAdapterPosition(view)
        // A position outside the list, such as RecyclerView.NO_POSITION (-1), gets no offset.
        if (contactInfos.isEmpty() || positon < 0 || positon > contactInfos.size - 1) {
            return
        }
        // The first item always opens a group, so it always gets a header gap.
        if (positon == 0) {
            // The indexed form calls outRect.set(left, top, right, bottom), so only the top inset
            // becomes mItemHeight.
            outRect[0, mItemHeight, 0] = 0
            return
        }
        val lastTitle: String = contactInfos.get(positon).tag
        val preTitle: String = contactInfos.get(positon - 1).tag
        if (!TextUtils.equals(lastTitle, preTitle)) {
            //不相等需要GroupHead
            outRect[0, mItemHeight, 0] = 0
        } else {
            //相等不需要GroupHead
            outRect[0, 0, 0] = 0
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val position = params.viewLayoutPosition
            if (contactInfos.isEmpty() || position < 0 || position > contactInfos.size - 1) {
                return
            }
            // A header is drawn only where getItemOffsets left a gap, using the same tag-change
            // test.
            if (position == 0) {
                drawItem(c, left, right, child, contactInfos[position].tag)
            } else {
                if (!TextUtils.equals(contactInfos[position].tag, contactInfos[position - 1].tag)) {
                    drawItem(c, left, right, child, contactInfos[position].tag)
                }
            }
        }
    }

    private fun drawItem(c: Canvas, left: Int, right: Int, child: View, tag: String) {
        mPaint.color = mItemBgColor
        // The rectangle covers the mItemHeight strip directly above child.top, which is the gap
        // reserved by getItemOffsets.
        c.drawRect(
            left.toFloat(),
            (child.top - mItemHeight).toFloat(),
            right.toFloat(),
            child.top.toFloat(),
            mPaint
        )
        mPaint.color = mTitleColor
        mPaint.textSize = mTitleSize.toFloat()
        mPaint.getTextBounds(tag, 0, tag.length, mBounds)
        // The baseline centres the text in the strip. For example, with mItemHeight 90 and text
        // bounds 30 high, the baseline is child.top - (45 - 15) = child.top - 30.
        c.drawText(
            tag,
            mPaddingLeft.toFloat(),
            (child.top - (mItemHeight / 2 - mBounds.height() / 2)).toFloat(),
            mPaint
        )
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val layoutManager = parent.layoutManager as LinearLayoutManager?
        val position = layoutManager!!.findFirstVisibleItemPosition()
        if (contactInfos.isEmpty() || position < 0 || position > contactInfos.size - 1) {
            return
        }
        val tag = contactInfos[position].tag
        val holder = parent.findViewHolderForLayoutPosition(position)
        val child = holder!!.itemView
        var flag = false

        //判断是否是相同的组
        if (position + 1 < contactInfos.size && !TextUtils.equals(
                contactInfos[position].tag,
                contactInfos.get(position + 1).tag
            )
        ) {
            // When the first visible item ends its group and its bottom is less than mItemHeight
            // from the top, the canvas shifts up by the shortfall, so the next header pushes this
            // one off. For example, a bottom at 40 with mItemHeight 90 shifts by -50.
            if (child.top + child.height < mItemHeight) {
                flag = true
                // The save pairs with the restore at the end, so the shift does not leak into
                // later drawing.
                c.save()
                c.translate(0f, (child.top + child.height - mItemHeight).toFloat())
            }
        }
        mPaint.color = mItemBgColor
        // The pinned strip sits at the RecyclerView's top padding regardless of where the child
        // is, apart from the optional shift above.
        c.drawRect(
            parent.paddingLeft.toFloat(), parent.paddingTop.toFloat(), (parent.right - parent
                .paddingRight).toFloat(), (
                    parent.paddingTop +
                            mItemHeight).toFloat(), mPaint
        )


        mPaint.color = mTitleColor
        mPaint.textSize = mTitleSize.toFloat()
        mPaint.getTextBounds(tag, 0, tag.length, mBounds)
        // This uses the same centring as drawItem, measured from the bottom of the pinned strip at
        // paddingTop + mItemHeight.
        c.drawText(
            tag,
            (child.paddingLeft + mPaddingLeft).toFloat(),
            (parent.paddingTop + mItemHeight -
                    (mItemHeight / 2 - mBounds.height() / 2)).toFloat(),
            mPaint
        )
        if (flag) {
            c.restore()
        }
    }

    private fun init() {
        mItemHeight = AdDisplayPolicy.dpToPx(context, 30)
        mPaddingLeft = AdDisplayPolicy.dpToPx(context, 13)
        mTitleSize = oOooO00.o00o0oO0(context, 15)
        mItemBgColor = Color.parseColor(StringDecoder.decode(""))
        mTitleColor = Color.parseColor(StringDecoder.decode(""))

        // One Paint serves every draw call, so each call sets color and text size again before
        // drawing.
        mPaint = Paint()
        mPaint.isAntiAlias = true
        mPaint.isDither = true
        mBounds = Rect()
    }
}
