/*
 * Base for the new-user dialogs. It stretches the window to fill the screen with no padding, a
 * transparent background and no dimming, so each subclass lays out its own visible area. It also
 * turns off back-press and outside-touch cancelling, so subclasses must dismiss themselves.
 */
package com.eltaria.callmodule.ui.dialog.newprocess

import android.app.Activity
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.eltaria.callmodule.R
import com.eltaria.callmodule.ui.dialog.BindingDialog

/**
 * dialog尺寸占满全屏可以自行定义弹窗区域
 *
 */
abstract class NewPeopleDialog<V : ViewBinding>(val activity: Activity) : BindingDialog<V>(activity) {

    /**
     * Subclasses call super.initView() so that these flags are set.
     */
    override fun initView() {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun setWindowSize() {
        val params = window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.MATCH_PARENT
        // Assigning the attributes back applies the changed width and height.
        window?.attributes = params
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setBackgroundDrawableResource(R.color.transparent)
        window?.setDimAmount(0f)
    }
}
