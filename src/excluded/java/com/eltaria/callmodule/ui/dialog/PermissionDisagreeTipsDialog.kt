/*
 * Full-screen dialog that inflates its layout in initBinding, makes the close button dismiss it in
 * initView, and sends one tracking event when it is created.
 */
package com.eltaria.callmodule.ui.dialog

import android.content.Context
import android.os.Bundle
import com.eltaria.callmodule.databinding.DialogPermissionDisagreeTipsBinding
import com.eltaria.callshow.StringDecoder
import unnamed.EventTracker

class PermissionDisagreeTipsDialog(context: Context) : BindingDialog<DialogPermissionDisagreeTipsBinding>(context) {

    override fun initBinding() {
        val binding = DialogPermissionDisagreeTipsBinding.inflate(layoutInflater)
        setBinding(binding)
    }
    
    
    override fun initView() {
        binding.closeButton.setOnClickListener {

            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The event is recorded before setFullScreen, once super.onCreate has run.
        EventTracker.track(StringDecoder.decode(""))
        setFullScreen()
    }
}
