/*
 * A dialog built on PermissionRetainDialog asks the user to turn a permission on again and passes
 * their answer to a callback. The companion show sets the callback, makes the dialog
 * non-cancelable, stores the ringtone flag as an argument and then shows the dialog. init reads
 * the flag back through params and, when it is true, replaces the text of each direct TextView
 * child. Give-up and close pass false, open passes true, and each of these logs an event and
 * dismisses.
 */
package com.eltaria.callmodule.ui.permission

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import callshow.common.util.ext.params
import callshow.common.util.ext.putArgs

import com.eltaria.callmodule.R
import com.eltaria.callshow.StringDecoder
import com.test.rommatch.dialog.PermissionRetainDialog

import unnamed.EventTracker

/**
 * 授权引导弹窗
 */
class PermissionRequestAgainDialog(
    activity: FragmentActivity
) : PermissionRetainDialog(
    activity
) {

    /**
     * The callback is called with a safe call, so clicks still log and dismiss if it was never
     * set.
     */
    var open: ((Boolean) -> Unit)? = null
    private val isRingtone: Boolean by params(StringDecoder.decode(""))

    companion object {
        fun show(
            activity: FragmentActivity,
            isRingtone: Boolean,
            open: (Boolean) -> Unit
        ): PermissionRequestAgainDialog {

            val dialog = PermissionRequestAgainDialog(activity)
            dialog.open = open
            dialog.isCancelable = false
            // The flag is put into the arguments before show, so init can read isRingtone through
            // the params delegate.
            dialog.putArgs(StringDecoder.decode("") to isRingtone)
            dialog.show(StringDecoder.decode(""))
            return dialog
        }
    }

    override fun init(view: View?) {
        super.init(view)
        EventTracker.report(StringDecoder.decode(""))
        // Only direct children are checked, so a TextView nested deeper keeps its layout text.
        if (isRingtone && view != null && view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val childAt = view.getChildAt(i)
                if (childAt is TextView) {
                    childAt.text = StringDecoder.decode("")
                }
            }
        }
    }

    override fun onClick(id: Int) {
        when (id) {
            R.id.giveup,
            R.id.close_iv -> {
                EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""))
                open?.invoke(false)
                dismiss()
            }
            R.id.open -> {
                EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""))
                open?.invoke(true)
                dismiss()
            }
        }
    }
}
