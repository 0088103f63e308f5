package com.telravik.toolmodularui.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Even spacing between the cells of a grid list: `spacing` pixels between columns and rows, none
 * on the outer edges.
 */
class GridSpaceItemDecoration private constructor(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val column = position % spanCount
        outRect.left = column * spacing / spanCount
        outRect.right = spacing - (column + 1) * spacing / spanCount
        if (position >= spanCount) {
            outRect.top = spacing
        }
    }

    class Builder(private val context: Context) {
        private var spacing = 0

        fun setSpacing(spacing: Int): Builder {
            this.spacing = spacing
            return this
        }

        fun build(): GridSpaceItemDecoration = GridSpaceItemDecoration(spacing)
    }
}
