/*
 * Asks a new user to agree or disagree and reports the answer to the caller through block. Each
 * button logs an event, calls block with true or false and then dismisses the dialog.
 */
package com.eltaria.callmodule.ui.dialog

import android.app.Activity
import callshow.common.util.EventTracker
import com.eltaria.callmodule.databinding.DialogNewUserPermissionBinding
import com.eltaria.callshow.StringDecoder

class NewUserPermissionDialog(val activity: Activity, val block: (Boolean) -> Unit) : BindingDialog<DialogNewUserPermissionBinding>(activity) {
    override fun initBinding() {
        val inflate = DialogNewUserPermissionBinding.inflate(layoutInflater)
        binding = inflate
    }

    override fun initView() {
        // Back presses and outside taps are ignored, so one of the two buttons must close the
        // dialog and block always gets an answer.
        setCancelable(false)
        binding.btnAgree.setOnClickListener {
            EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""))
            block.invoke(true)
            dismiss()
        }
        binding.btnDisagree.setOnClickListener {
            EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""))
            block.invoke(false)
            dismiss()
        }
    }
}
