/*
 * Sets grid item spacing from span position, giving the outer padding to one side of each item and
 * half the gap to the other.
 */
package com.quavafen.callmodule.ui.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavafen.callshow.StringDecoder

/**
 * 描述：网格列表的Item间距，首列左侧与末列右侧使用padding
 */
class ThemeListItemDecoration(val padding: Int, val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        var layoutParams = view.layoutParams
        // Items must carry GridLayoutManager params; missing params throw here, and other param
        // types fail the cast.
        layoutParams ?: throw java.lang.NullPointerException(StringDecoder.decode(""))
        var itemPos = (layoutParams as GridLayoutManager.LayoutParams).spanIndex
        // With padding 16 and space 10, span 0 gets left 16 and right 5, any other span left 5 and
        // right 16, and every item bottom 10.
        if (itemPos == 0) {
            outRect.left = padding
            outRect.right = space / 2
        } else {
            outRect.left = space / 2
            outRect.right = padding
        }
        outRect.bottom = space
    }
}
