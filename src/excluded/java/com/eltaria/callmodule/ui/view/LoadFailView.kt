/*
 * Provides a full-size overlay for a failed load: it inflates load_fail_view into itself, forwards
 * taps on btn_refresh to an optional OnRefreshListener, and keeps a Lottie animation running on
 * la_refresh. hide and show only toggle visibility, so the animation and the listener stay set up
 * between uses.
 */
package com.eltaria.callmodule.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.eltaria.callmodule.R
import com.eltaria.callshow.StringDecoder

class LoadFailView : FrameLayout {

    private var mBtnRefresh: TextView? = null
    private var mOnRefreshListener: OnRefreshListener? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        // Inflated without a parent and then added with MATCH_PARENT and centered, so the layout
        // fills this frame whichever constructor ran.
        val v = LayoutInflater.from(context).inflate(R.layout.load_fail_view, null)
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        layoutParams.gravity = Gravity.CENTER
        addView(v, layoutParams)

        mBtnRefresh = findViewById(R.id.btn_refresh)
        // The listener is read at click time, so setOnRefreshListener works whether it is called
        // before or after init, and a null listener makes the click do nothing.
        mBtnRefresh?.setOnClickListener {
            mOnRefreshListener?.onRefresh()
        }
        val loadView = findViewById<LottieAnimationView>(R.id.la_refresh)
        loadView.setImageAssetsFolder(StringDecoder.decode(""))
        loadView.setAnimation(StringDecoder.decode(""))
        // After the asset folder and animation file are set, the animation repeats without end.
        loadView.setRepeatCount(ValueAnimator.INFINITE)
        loadView.oo0o0OOO()
    }

    /**
     * 隐藏view
     */
    fun hide() {
        visibility = GONE
    }

    /**
     * 显示view
     */
    fun show() {
        visibility = VISIBLE
    }

    /**
     * 刷新
     */
    fun setOnRefreshListener(listener: OnRefreshListener?) {
        mOnRefreshListener = listener
    }

    interface OnRefreshListener {
        /**
         * 点击刷新事件
         */
        fun onRefresh()
    }
}
