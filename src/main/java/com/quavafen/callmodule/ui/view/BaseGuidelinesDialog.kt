/*
 * Popup dialog that ignores ordinary dismissal. dismiss only closes the window after dismissDialog
 * has set a flag, and closing also restores the host activity's window alpha and removes its dim
 * flag. The constructor makes the popup focusable, ignores outside touches and stores false in
 * MmkvSettings under the class's simple name.
 */
package com.quavafen.callmodule.ui.view

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import android.view.WindowManager
import com.quavafen.callmodule.util.MmkvSettings

open class BaseGuidelinesDialog : RelativePopupWindow {
    constructor(context: Activity) : super(context) {
        isFocusable = true
        isOutsideTouchable = false
        // The key is the runtime class's simple name, so each subclass writes its own entry.
        MmkvSettings.putBoolean(getTag(), false)
        activity = context
    }

    private lateinit var activity: Activity
    private fun getTag(): String {
        val simpleName = javaClass.simpleName
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return simpleName
    }

    private var isCanDismiss = false
    /**
     * Does nothing while isCanDismiss is false. Once dismissDialog sets it, this call and every
     * later call close the popup and reset the activity's alpha to 1.
     */
    override fun dismiss() {
        if (isCanDismiss) {
            super.dismiss()

            setBackgroundAlpha(activity, 1F)
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    fun dismissDialog() {
        isCanDismiss = true
        this.dismiss()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun getContentView(): View {
        // Set each time the content view is requested, so the popup background stays transparent.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val contentView = super.getContentView()
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return contentView
    }

    fun setBackgroundAlpha(activity: Activity, bgAlpha: Float) {
        val lp = activity.window.attributes
        lp.alpha = bgAlpha
        // Exactly 1F counts as fully opaque and clears dimming. Any other value, such as 0.5F,
        // adds FLAG_DIM_BEHIND.
        if (bgAlpha == 1F) {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        } else {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        // The attributes must be assigned back to the window for the changed alpha to take effect.
        activity.window.attributes = lp
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}
