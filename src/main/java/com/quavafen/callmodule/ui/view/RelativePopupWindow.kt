package com.quavafen.callmodule.ui.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.annotation.NonNull
import androidx.core.widget.PopupWindowCompat

open class RelativePopupWindow : PopupWindow {

    constructor() : super()

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    constructor(contentView: View?) : super(contentView)

    constructor(width: Int, height: Int) : super(width, height)

    constructor(contentView: View?, width: Int, height: Int) : super(contentView, width, height)

    constructor(contentView: View?, width: Int, height: Int, focusable: Boolean)
            : super(contentView, width, height, focusable)


    fun showOnAnchor(@NonNull anchor: View, vertPos: Int, horizPos: Int) {
        showOnAnchor(anchor, vertPos, horizPos, 0, 0)
    }

    fun showOnAnchor(@NonNull anchor: View, vertPos: Int, horizPos: Int, fitInScreen: Boolean) {
        showOnAnchor(anchor, vertPos, horizPos, 0, 0, fitInScreen)
    }

    fun showOnAnchor(@NonNull anchor: View, vertPos: Int, horizPos: Int, x: Int, y: Int) {
        showOnAnchor(anchor, vertPos, horizPos, x, y, true)
    }

    private fun getDropDownMeasureSpecSize(measureSpec: Int, maxSize: Int): Int {
        return if (measureSpec == ViewGroup.LayoutParams.MATCH_PARENT) {
            maxSize
        } else {
            View.MeasureSpec.getSize(measureSpec)
        }
    }

    private fun getDropDownMeasureSpecMode(measureSpec: Int): Int {
        return if (measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT) {
            View.MeasureSpec.UNSPECIFIED
        } else {
            View.MeasureSpec.EXACTLY
        }
    }

    private fun makeDropDownMeasureSpec(measureSpec: Int, maxSize: Int): Int {
        return View.MeasureSpec.makeMeasureSpec(getDropDownMeasureSpecSize(measureSpec, maxSize),
                getDropDownMeasureSpecMode(measureSpec))
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class HorizontalPosition

    @Retention(AnnotationRetention.SOURCE)
    annotation class VerticalPosition


    fun showOnAnchor(@NonNull anchor: View, vertPos: Int, horizPos: Int, x: Int, y: Int,
                                   fitInScreen: Boolean) {
        var x = x
        var y = y
        isClippingEnabled = fitInScreen
        val contentView = contentView
        val displayFrame = Rect()
        contentView.getWindowVisibleDisplayFrame(displayFrame)
        val windowWidth = displayFrame.width()
        val windowHeight = displayFrame.height()
        contentView
                .measure(makeDropDownMeasureSpec(width, windowWidth),
                        makeDropDownMeasureSpec(height, windowHeight))
        val offsetX = contentView.measuredWidth
        val offsetY = contentView.measuredHeight
        val anchorPos = IntArray(2)
        anchor.getLocationInWindow(anchorPos) // 得到控件相对于窗口的X,Y
        val offsetBelow = anchorPos[1] + anchor.height // 得到在下方的Y
        if (!fitInScreen) {
            x += anchorPos[0]
            y += offsetBelow
        }
        // 上下
        when (vertPos) {
            VERTICAL_CENTER -> y -= offsetY / 2 + anchor.height / 2
            // 在上面
            VERTICAL_ABOVE -> y -= offsetY + anchor.height
            // 在下面
            VERTICAL_BELOW -> {
            }
            // 和底部对齐
            VERTICAL_ALIGN_BOTTOM -> y -= offsetY
            // 和头部对齐
            VERTICAL_ALIGN_TOP -> y -= anchor.height
            else -> {
            }
        }
        // 左右
        when (horizPos) {
            HORIZONTAL_CENTER -> x += anchor.width / 2 - offsetX / 2
            // 在左边
            HORIZONTAL_LEFT -> x -= offsetX
            // 在右边
            HORIZONTAL_RIGHT -> x += anchor.width
            // 左对齐 弹窗左边与视图的左边对齐
            HORIZONTAL_ALIGN_LEFT -> {
            }
            // 向右对齐
            HORIZONTAL_ALIGN_RIGHT -> x -= offsetX - anchor.width
            else -> {
            }
        }
        if (fitInScreen) {
            // 超出可见区域时调整Y，使弹窗留在可见区域内
            val yPos = y + offsetBelow
            if (yPos < 0) {
                y = -offsetBelow
            } else if (yPos + offsetY > windowHeight) {
                y = windowHeight - offsetBelow - offsetY
            }
            try {
                PopupWindowCompat.showAsDropDown(this, anchor, x, y, Gravity.NO_GRAVITY)
            } catch (ignored: Exception) {
            }

        } else {
            showAtLocation(anchor, Gravity.NO_GRAVITY, x, y)
        }
    }


    companion object {

        /**
         * This value indicates that this view is horizontally centered on the anchor.
         */
        const val HORIZONTAL_CENTER = 0

        /**
         * This value indicates that this view is positioned to the left of the anchor by its
         * own width.
         */
        const val HORIZONTAL_LEFT = 1

        /**
         * This value indicates that this view is positioned to the right of the anchor.
         */
        const val HORIZONTAL_RIGHT = 2

        /**
         * This value indicates that this view left alignment
         */
        const val HORIZONTAL_ALIGN_LEFT = 3


        /**
         * This value indicates that this view right alignment
         */
        const val HORIZONTAL_ALIGN_RIGHT = 4

        /**
         * This value indicates that this view is vertically centered on the anchor view.
         */
        const val VERTICAL_CENTER = 0

        /**
         * This value indicates that this view is positioned above the anchor view by its own height.
         */
        const val VERTICAL_ABOVE = 1

        /**
         * This value indicates that this view is positioned below the anchor view.
         */
        const val VERTICAL_BELOW = 2

        /**
         * This value indicates that this view's top is aligned with the anchor view's top.
         */
        const val VERTICAL_ALIGN_TOP = 3
        /**
         * This value indicates that this view's bottom is aligned with the anchor view's bottom.
         */
        const val VERTICAL_ALIGN_BOTTOM = 4
    }
}
