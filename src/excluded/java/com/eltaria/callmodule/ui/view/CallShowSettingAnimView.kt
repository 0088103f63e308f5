/*
 * Full-size overlay that plays a looping Lottie animation with an optional message:
 * startSettingAnim configures and shows it and blocks clicks beneath, stopSettingAnim hides it
 * with GONE.
 */
package com.eltaria.callmodule.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.airbnb.lottie.LottieDrawable
import com.eltaria.callmodule.databinding.LayoutCallShowSettingAnimBinding
import com.eltaria.callshow.StringDecoder

class CallShowSettingAnimView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Inflated without attaching, then added in init; the property initializer runs first because
     * it is declared above the init block.
     */
    private val mRootViewBinding =
        LayoutCallShowSettingAnimBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        addView(mRootViewBinding.root)
    }

    fun startSettingAnim(content: String? = null) {
        // A null content keeps whatever text was shown before.
        if (content != null) {
            mRootViewBinding.tvContent.text = content
        }
        // Asset folder and animation are set again on every start.
        mRootViewBinding.animView.imageAssetsFolder = StringDecoder.decode("")
        mRootViewBinding.animView.setAnimation(StringDecoder.decode(""))
        mRootViewBinding.animView.repeatCount = LottieDrawable.INFINITE
        mRootViewBinding.animView.visibility = View.VISIBLE
        visibility = View.VISIBLE
        // Swallow clicks so they do not reach the views underneath.
        setOnClickListener { }
        mRootViewBinding.animView.playAnimation()
    }

    fun stopSettingAnim() {
        mRootViewBinding.animView.o0oo00o0()
        visibility = View.GONE
    }
}
