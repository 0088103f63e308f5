/*
 * Dismisses its dialog, allowing state loss, on each event, and the value must be a String or the
 * cast throws first.
 */
package com.quavafen.callmodule.fakepage.dialog

import androidx.lifecycle.Observer

class DialogDismissObserver(
    val dialog: BaseFakeVirtualCallTipDialog<*>
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        t as String
        dialog.dismissAllowingStateLoss()
    }
}
