/*
 * Shows a wrap-content loading dialog over an activity, with a light dim, an optional title and an
 * animated loading view. The base class takes the layout and size from getLayout, getDialogWidth
 * and getDialogHeight and hands the inflated view to init. init starts the animation, and dismiss
 * stops it before closing the window, but only while the activity is still alive.
 */
package com.eltaria.callmodule.ui.dialog

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import callshow.common.view.LoadingView
import com.eltaria.callmodule.R
import com.eltaria.callshow.StringDecoder

class LoadingDialog(
    val activity: Activity, private val loadingText: String, private val showBackground: Boolean,) : AppCompatDialog(activity) {
    /**
     * This is lateinit because it is assigned only in init, which is why dismiss checks
     * isInitialized before stopping the animation.
     */
    private lateinit var loadingView: LoadingView


    override fun getLayout(): Int {
        return R.layout.dialog_call_load
    }

    override fun init(view: View) {
        // A dim of 0.2 leaves the screen behind the dialog mostly visible.
        window?.setDimAmount(0.2f)
        loadingView = view.findViewById(R.id.loading_view)
        val tvTitle = view.findViewById<TextView>(R.id.dialog_video_loading_title)
        // An empty loadingText keeps whatever title the layout already defines.
        if (loadingText.isNotEmpty()) {
            tvTitle.text = loadingText
        }
        if(showBackground){
        loadingView.setBackgroundResource(R.drawable.bg_dialog_loading)
        }
        loadingView.startAnimation()
    }

    override fun dismiss() {
        if (::loadingView.isInitialized) {
            loadingView.stopAnimation()
        }
        // A finishing or destroyed activity skips super.dismiss entirely, and any exception thrown
        // by it is printed instead of propagated.
        if (!activity.isDestroyed && !activity.isFinishing) {
            try {
                super.dismiss()
            } catch (e: Exception) {
                StringDecoder.decode("")
                StringDecoder.decode("")
                e.printStackTrace()
            }
        }
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
