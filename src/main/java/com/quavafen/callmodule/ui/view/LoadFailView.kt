/*
 * Shows a full-size failure panel with a looping Lottie animation and a refresh button whose
 * clicks go to an optional listener. Every constructor runs the same init, so the child view and
 * click handling exist before show, hide or setOnRefreshListener is called.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder

/**
 * 描述：加载失败
 */
class LoadFailView : FrameLayout {

    /**
     * A single-method callback, so callers can pass a Kotlin lambda.
     */
    fun interface OnRefreshListener {
        fun onRefresh()
    }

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

    private var mBtnRefresh: TextView? = null

    private var mOnRefreshListener: OnRefreshListener? = null

    private fun init() {
        // Inflated with no parent, so the layout's root params are dropped and replaced below by
        // match-parent params centered in this frame.
        var contentView = LayoutInflater.from(context)
            .inflate(R.layout.load_fail_view, null)
        val layoutParams =
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        layoutParams.gravity = Gravity.CENTER
        addView(contentView, layoutParams)

        mBtnRefresh = findViewById(R.id.btn_refresh)

        // The listener is read at click time, so setting or clearing it later takes effect without
        // rewiring the button; with no listener a click does nothing.
        mBtnRefresh?.setOnClickListener {
            mOnRefreshListener?.onRefresh()
        }

        var lottie: LottieAnimationView = findViewById(R.id.la_refresh)
        // Playback starts at construction and repeats without end, whether or not the view is
        // visible.
        lottie.run {
            imageAssetsFolder = StringDecoder.decode("")
            setAnimation(StringDecoder.decode(""))
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }
    }

    fun show() {
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }

    fun setOnRefreshListener(listener: OnRefreshListener?) {
        mOnRefreshListener = listener
    }
}
