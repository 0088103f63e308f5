/*
 * Load-more footer for a pull-to-refresh layout: it inflates its own layout, sets a looping Lottie
 * animation, starts it when onStartAnimator is called, and swaps the animation for a no-more text
 * when setNoMoreData flips. Most other callbacks are left empty, horizontal drag is declined, and
 * onFinish always returns 0.
 */
package com.eltaria.callmodule.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.eltaria.callmodule.R
import com.eltaria.callshow.StringDecoder
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import unnamed.RefreshFooter
import unnamed.RefreshKernel
import unnamed.RefreshLayout
import unnamed.UiHelper

class CallShowRefreshFooter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), RefreshFooter {
    private val lottieAnimationView: LottieAnimationView
    private val tvNoMore: TextView
    /**
     * Starts false, so a first call with false changes nothing and the layout's own initial
     * visibility stays.
     */
    private var mNoMoreData = false

    init {
        // attachToRoot is true, so the inflated children join this layout directly and the
        // findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.view_refresh_footer, this, true)
        lottieAnimationView = findViewById(R.id.lottieAnimationView)
        lottieAnimationView.setAnimation(StringDecoder.decode(""))
        // Loops indefinitely once playAnimation runs in onStartAnimator.
        lottieAnimationView.repeatCount = LottieDrawable.INFINITE
        tvNoMore = findViewById(R.id.tv_no_more)
    }

    override fun getView(): View {
        return this
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        return SpinnerStyle.Translate
    }

    override fun setPrimaryColors(vararg colors: Int) {
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        lottieAnimationView.playAnimation()
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        return 0
    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
    }

    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        // Visibility changes only on a real transition: false to true shows tvNoMore and hides the
        // animation, a second true does nothing, and the method returns true in every case.
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData
            if (noMoreData) {
                UiHelper.show(tvNoMore)
                UiHelper.hide(lottieAnimationView)
            } else {
                UiHelper.show(lottieAnimationView)
                UiHelper.hide(tvNoMore)
            }
        }
        return true
    }
}
