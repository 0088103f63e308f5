/*
 * Popup window that refuses ordinary dismissal: dismiss does nothing until dismissDialog sets
 * isCanDismiss, and a real dismissal resets the activity window to full alpha without dimming.
 * Construction makes it focusable and not outside-touchable, and passes the runtime class name
 * with false to CallRecordHelper.setRecordEnabled.
 */
package com.eltaria.callmodule.ui.view

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import com.eltaria.callmodule.util.CallRecordHelper

open class BaseGuidelinesDialog(context: Activity) : RelativePopupWindow(context) {
    private var isCanDismiss: Boolean
    private var activity: Activity

    /**
     * javaClass is the runtime class, so subclasses report their own simple name.
     */
    private val tag: String
        private get() = javaClass.simpleName

    init {
        isFocusable = true
        isOutsideTouchable = false
        isCanDismiss = false
        CallRecordHelper.setRecordEnabled(tag, false)
        activity = context
    }

    override fun dismiss() {
        if (isCanDismiss) {
            super.dismiss()
            setBackgroundAlpha(activity, 1.0f)
        }
    }

    fun dismissDialog() {
        isCanDismiss = true
        dismiss()
    }

    override fun getContentView(): View {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return super.getContentView()
    }

    fun setBackgroundAlpha(activity: Activity, bgAlpha: Float) {
        val lp: WindowManager.LayoutParams = activity.getWindow().attributes
        lp.alpha = bgAlpha
        // Exactly 1f clears FLAG_DIM_BEHIND; any other value, such as 0.5f, adds it and applies
        // that alpha.
        if (bgAlpha == 1f) {
            activity.getWindow()
                .clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        activity.getWindow().attributes = lp
    }
}
