/*
 * Watches a boolean signal and, when it turns true, shows an UnlockSuccessDialog over the
 * activity, with a NewUserUnlockFinishAction for that activity as its dismiss listener.
 */
package com.quavafen.callmodule.guide.unlock

import androidx.lifecycle.Observer

import com.quavafen.callshow.StringDecoder

class UnlockDialogObserver(
    private val activity: NewUserUnlockActivity
) : Observer<Any> {
    override fun onChanged(t: Any) {
        // Any value that is not a Boolean makes this cast throw, and a false value does nothing.
        if (t as Boolean) {
            val fragmentManager = activity.supportFragmentManager
            val action = NewUserUnlockFinishAction(activity)
            UnlockSuccessDialog()
                .apply {
                    dismissListener = action
                    show(
                        fragmentManager,
                        StringDecoder.decode("")
                    )
                }
        }
    }
}
