/*
 * Prompts the user to open the system notification settings for this app, offering a close button
 * and a settings button. BindingDialog calls initBinding to create the binding and then initView
 * to wire the listeners. The settings button builds an intent whose contents depend on the API
 * level, starts it and then closes the dialog.
 */
package com.eltaria.callmodule.ui.dialog

import android.content.Context
import android.content.Intent
import android.os.Build
import com.eltaria.callmodule.databinding.DialogMineNotifyBinding
import com.eltaria.callshow.StringDecoder

class MineNotifyDialog(context: Context) : BindingDialog<DialogMineNotifyBinding>(context) {
    override fun initBinding() {
        val inflate = DialogMineNotifyBinding.inflate(layoutInflater)
        binding = inflate
    }

    override fun initView() {
        setWrapContent()
        binding.btnClose.setOnClickListener {
            dismiss()
        }
        binding.btnSetting.setOnClickListener {
            val context = context

            // Open the notification settings of this app
            val intent = Intent()
            // From Android O the intent carries one action with the package name as its only
            // extra. Older versions use a different action with both the package name and the
            // app's uid as extras.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.action = StringDecoder.decode("")
                intent.putExtra(StringDecoder.decode(""), context.packageName)
            } else {
                intent.action = StringDecoder.decode("")
                intent.putExtra(StringDecoder.decode(""), context.packageName)
                intent.putExtra(StringDecoder.decode(""), context.applicationInfo.uid)
            }
            // The flag is needed because startActivity is called on the dialog's plain Context,
            // which need not be an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
            dismiss()
        }
    }
}
