/*
 * A wrap-content dialog with two buttons. Close only dismisses. The settings button starts an
 * activity for a decoded action, passes this app's package name as an extra, and then dismisses.
 */
package com.quavafen.callmodule.ui.dialog

import android.content.Context
import android.content.Intent
import com.quavafen.callmodule.databinding.DialogMineNotifyBinding
import com.quavafen.callshow.StringDecoder

class MineNotifyDialog(context: Context) : BindingDialog<DialogMineNotifyBinding>(context) {
    override fun initBinding() {
        binding = DialogMineNotifyBinding.inflate(layoutInflater)
    }

    override fun initView() {
        setWrapContent()
        binding.closeButton.setOnClickListener {
            dismiss()
        }
        binding.openSettingsButton.setOnClickListener {
            // Inside apply, packageName and startActivity resolve on the dialog's context.
            context.apply {
                val intent = Intent()
                intent.action = StringDecoder.decode("")
                intent.putExtra(StringDecoder.decode(""), packageName)
                // NEW_TASK lets startActivity work even when the context is not an Activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }

            dismiss()
        }
    }
}
