/*
 * Acts as the base for the new-user guide dialogs. It blocks back-press and outside-touch
 * dismissal, and turns the window into a full-screen, unpadded, transparent layer with no dimming,
 * so the subclass layout covers the whole activity.
 */
package com.quavafen.callmodule.ui.dialog.newprocess

import android.app.Activity
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.quavafen.callmodule.R
import com.quavafen.callmodule.ui.dialog.BindingDialog

abstract class NewPeopleDialog<V : ViewBinding>(val activity: Activity) : BindingDialog<V>(activity) {


    override fun initView() {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun setWindowSize(){
        val params = window?.attributes
        params?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        window?.attributes = params
        // Clears decor padding so content reaches every screen edge.
        window?.decorView?.setPadding(0,0,0,0)
        window?.setBackgroundDrawableResource(R.color.transparent )
        window?.setDimAmount(0f)
    }
}
