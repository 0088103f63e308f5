/*
 * A non-cancelable retain dialog asks the user a second time to grant a permission. show builds
 * the dialog, stores the open callback, puts the isRingtone flag into the dialog's arguments and
 * displays it. On init the dialog logs an event and, in the ringtone case, rewrites the text of
 * its direct TextView children. Each handled button logs a click, reports true or false to open,
 * and then dismisses the dialog.
 */
package com.quavafen.callmodule.ui.permission

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import callshow.common.util.ext.params
import callshow.common.util.ext.putArgs
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.dialog.PermissionRetainDialog
import unnamed.EventTracker2

class PermissionRequestAgainDialog(activity: FragmentActivity) : PermissionRetainDialog(activity) {
    /**
     * Receives true when the open button is pressed and false for giveup or close. show assigns
     * it, but it is not kept in the dialog arguments.
     */
    var open : ((Boolean) -> Unit) ? = null
        get() {
            for (i in 0 until 10) {
            }
            return field
        }
        set(value) {
            field = value
            for (i in 0 until 10) {
            }
        }
    /**
     * Read from the dialog arguments through params. show supplies the value with putArgs before
     * the dialog is displayed.
     */
    private val isRingtone: Boolean by params(StringDecoder.decode(""))

    override fun init(view: View?) {
        super.init(view)
        EventTracker2.track(StringDecoder.decode(""))
        if (isRingtone && view is ViewGroup) {
            // Only direct children are scanned, so TextViews nested inside inner layouts keep
            // their original text.
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                if (child is TextView) {
                    child.text = StringDecoder.decode("")
                }
            }
        }

    }

    override fun onClick(viewId: Int) {
        when (viewId) {
            R.id.open -> {
                EventTracker2.trackClick(StringDecoder.decode(""), StringDecoder.decode(""))
                // The callback runs before dismiss, so the caller gets the answer while the dialog
                // is still attached.
                open?.invoke(true)
                dismiss()
            }
            R.id.giveup, R.id.close_iv -> {
                EventTracker2.trackClick(StringDecoder.decode(""), StringDecoder.decode(""))
                open?.invoke(false)
                dismiss()
            }
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    companion object {
        fun show(activity: FragmentActivity, isRingtone: Boolean, open: ((Boolean) -> Unit)): PermissionRequestAgainDialog {
            val dialog = PermissionRequestAgainDialog(activity)
            dialog.open = open
            // With cancel turned off, the dialog is left to close through the three buttons that
            // onClick handles.
            dialog.isCancelable = false
            dialog.putArgs(StringDecoder.decode("") to isRingtone)
            dialog.show(StringDecoder.decode(""))
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return dialog
        }
    }
}
