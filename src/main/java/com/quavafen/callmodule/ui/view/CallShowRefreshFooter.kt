/*
 * Load-more footer for a SmartRefreshLayout. It inflates its layout, loops a Lottie animation
 * while loading and switches between that animation and a no-more-data text. The refresh layout
 * drives it through the RefreshFooter callbacks. Only onStartAnimator and setNoMoreData change
 * what is shown; the other callbacks show nothing new and return fixed values: translate spinner
 * style, no horizontal drag and a zero finish delay.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import callshow.common.function.permission.notification.LoadingViewHelper
import com.airbnb.lottie.LottieAnimationView
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder
import com.scwang.smartrefresh.layout.api.RefreshKernel as RefreshBinder
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshLayout as RefreshListener

class CallShowRefreshFooter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), RefreshFooter {
    /**
     * Last applied no-more-data state. It starts false, so a first call with false changes no
     * visibility.
     */
    private var mNoMoreData = false
    private val lottieAnimationView: LottieAnimationView
    private val tvNoMore: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_refresh_footer, this, true)
        lottieAnimationView = findViewById(R.id.lottieAnimationView)
        // The animation asset name comes from StringDecoder. A repeatCount of -1 makes the
        // animation loop until it is stopped.
        lottieAnimationView.setAnimation(StringDecoder.decode(""))
        lottieAnimationView.repeatCount = -1
        tvNoMore = findViewById(R.id.tv_no_more)
    }

    override fun getView(): View {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return this
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // Translate makes the footer slide along with the content during the drag.
        val style = SpinnerStyle.Translate
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return style
    }

    override fun setPrimaryColors(vararg colors: Int) {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    override fun onReleased(layout: RefreshListener, height: Int, maxDragHeight: Int) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    override fun isSupportHorizontalDrag(): Boolean {
        for (i in 0 until 10) {
        }
        return false
    }

    override fun onInitialized(layout: RefreshBinder, height: Int, extendHeight: Int) {
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    override fun onStateChanged(
        refreshLayout: RefreshListener,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Starts the looping animation. Nothing in this class cancels or pauses it; setNoMoreData only
     * swaps which view is shown.
     */
    override fun onStartAnimator(layout: RefreshListener, height: Int, extendHeight: Int) {
        lottieAnimationView.playAnimation()
        for (i in 0 until 10) {
        }
    }

    /**
     * The return value is the delay the refresh layout waits before closing the footer, so 0
     * closes it at once after loading finishes.
     */
    override fun onFinish(layout: RefreshListener, success: Boolean): Int {
        for (i in 0 until 10) {
        }
        return 0
    }

    /**
     * Acts only when the state changes, so repeated calls with true leave the views as they are.
     * True shows tvNoMore and hides the animation, and false does the reverse. Returns true either
     * way, which tells the layout the footer handled the state.
     */
    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData
            if (noMoreData) {
                LoadingViewHelper.show(tvNoMore)
                LoadingViewHelper.hide(lottieAnimationView)
            } else {
                LoadingViewHelper.show(lottieAnimationView)
                LoadingViewHelper.hide(tvNoMore)
            }
        }
        for (i in 0 until 10) {
        }
        return true
    }
}
