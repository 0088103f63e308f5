/*
 * A LinearLayoutManager whose smooth scrolls stop with the target item centred in the list, rather
 * than just brought into view, at a pace set by screen density. smoothScrollToPosition builds a
 * fresh CenterSmoothScroller for each call. That scroller's two overrides decide the end offset
 * and the speed. Layout passes that throw IndexOutOfBoundsException are dropped instead of
 * crashing.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class CenterLayoutManager : LinearLayoutManager {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(
        context,
        orientation,
        reverseLayout
    )

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        // If super throws, the exception is dropped and this pass ends early.
        try {
            super.onLayoutChildren(recycler, state)
        } catch (ignore: IndexOutOfBoundsException) {
            // Ignore inconsistency crashes while laying out children
        }
        if (64 shl 20 > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State?,
        position: Int
    ) {
        var linearSmoothScroller: RecyclerView.SmoothScroller =
            CenterSmoothScroller(
                recyclerView.context
            )
        // The target has to be set before startSmoothScroll, which starts the scroller toward it.
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    private class CenterSmoothScroller(context: Context?) :
        LinearSmoothScroller(context) {
        // Distance that moves the view's center onto the box's center
        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int
        ): Int {
            // Both centres use integer halves. For example, box 0..1000 and view 100..300 give c
            // 500 and d 200, so dt is 300 and moves the view right onto the centre. snapPreference
            // is ignored, so scroll direction never changes the result.
            val c: Int = (
                    boxEnd - boxStart) / 2 + boxStart
            val d: Int = ((
                    viewEnd - viewStart) / 2 + viewStart
                    )
            val dtStart = c - d
            for (o in 0..9) {
            }
            return dtStart
        }

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // Milliseconds per pixel: at densityDpi 480 this is 0.09375 ms, so a 1000 px scroll
            // takes about 94 ms.
            var timeMs = 45f / displayMetrics.densityDpi
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return timeMs
        }
    }
}
