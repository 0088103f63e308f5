/*
 * Spaces the cells of a RecyclerView grid by span position: an outer padding on the edge side,
 * half the gap on the inner side and a full gap below.
 */
package com.eltaria.callmodule.ui.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ThemeListItemDecoration(val padding: Int, val space: Int) :
        RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Needs a GridLayoutManager; any other layout params make this cast throw.
        val manager = view.layoutParams as GridLayoutManager.LayoutParams
        if (manager.spanIndex == 0) {
            outRect.left = padding
            outRect.right = space / 2
        } else {
            outRect.left = space / 2
            outRect.right = padding
        }
        outRect.bottom = space
    }
}
