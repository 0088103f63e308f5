/*
 * Shows a looping Lottie animation with an optional caption. The layout binding is inflated once
 * in the constructor and shared by both methods. startSettingAnim sets the text and the animation,
 * then reveals the view. stopSettingAnim cancels playback and removes the view from layout.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.databinding.LayoutCallShowSettingAnimBinding
import com.quavafen.callshow.StringDecoder

/**
 * Description：设置动画视图
 */
class CallShowSettingAnimView : FrameLayout {
    private val mRootViewBinding: LayoutCallShowSettingAnimBinding

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        // Inflated with attachToRoot false and then added by hand, so the layout's root becomes
        // this frame's only child.
        mRootViewBinding = LayoutCallShowSettingAnimBinding.inflate(
            LayoutInflater.from(context),
            this,
            false
        )
        addView(mRootViewBinding.root)
    }

    fun startSettingAnim(content: String? = null) {
        // A null caption leaves the text from the previous call in place.
        content?.let {
            mRootViewBinding.tvContent.text = it
        }
        mRootViewBinding.lottieAnim.imageAssetsFolder = StringDecoder.decode("")
        mRootViewBinding.lottieAnim.setAnimation(
            StringDecoder.decode("")
        )
        // -1 repeats the animation without end, so it runs until stopSettingAnim cancels it.
        mRootViewBinding.lottieAnim.repeatCount = -1
        mRootViewBinding.lottieAnim.visibility = View.VISIBLE
        visibility = View.VISIBLE
        // Setting a click listener makes the whole view clickable. While it shows, taps are
        // consumed here and only reported to the analytics helper.
        setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }
        mRootViewBinding.lottieAnim.playAnimation()
        if (64 shl 20 > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    fun stopSettingAnim() {
        mRootViewBinding.lottieAnim.cancelAnimation()
        visibility = View.GONE
        if ("".equals(Build.BRAND) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }
}
