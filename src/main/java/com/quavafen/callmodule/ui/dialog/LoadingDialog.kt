/*
 * A wrap-content loading dialog that inflates dialog_call_load and starts its LoadingView. It can
 * replace the title text and add a background. On dismiss it stops the view, then closes only when
 * the owning activity is still alive, and swallows errors from the base dismiss.
 */
package com.quavafen.callmodule.ui.dialog

import android.app.Activity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import callshow.common.view.LoadingView
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder

class LoadingDialog(
    val activity: Activity,
    private val loadingText: String,
    private val showBackground: Boolean
) : AppCompatDialog(activity) {

    /**
     * This is lateinit because it is set only in init, so dismiss checks isInitialized in case it
     * runs first.
     */
    private lateinit var loadingView: LoadingView

    override fun init(view: View) {
        // A light dim of 0.2 keeps the screen behind mostly visible.
        window?.setDimAmount(0.2f)
        loadingView = view.findViewById(R.id.loading_view)
        val tv = view.findViewById<TextView>(R.id.dialog_video_loading_title)
        // An empty loadingText keeps the title that the layout defines.
        if (loadingText.isNotEmpty()) {
            tv.text = loadingText
        }
        if (showBackground) {
            loadingView.setBackgroundResource(R.drawable.bg_dialog_loading)
        }
        loadingView.start()
    }

    override fun getLayout(): Int {
        return R.layout.dialog_call_load
    }

    override fun getDialogHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    override fun getDialogWidth(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    override fun dismiss() {
        if (this::loadingView.isInitialized) {
            loadingView.stop()
        }

    // For a finishing or destroyed activity the base dismiss is skipped, but the loading view has
    // already been stopped above.
    if (activity.isDestroyed || activity.isFinishing) {
        return
    }
        try {
            // Any exception from the base dismiss is printed and not rethrown.
            super.dismiss()
        } catch (e: Exception) {
            StringDecoder.decode("")
            StringDecoder.decode("")
            e.printStackTrace()
        }
   }
}
