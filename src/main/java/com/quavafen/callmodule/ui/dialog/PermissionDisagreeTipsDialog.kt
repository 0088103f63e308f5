/*
 * Full-screen dialog, built from DialogPermissionDisagreeTipsBinding, that reports a tracking
 * event each time it is created and closes when its close button is tapped.
 */
package com.quavafen.callmodule.ui.dialog

import android.content.Context
import android.os.Bundle

import com.quavafen.callmodule.databinding.DialogPermissionDisagreeTipsBinding
import com.quavafen.callshow.StringDecoder

import unnamed.EventTracker

class PermissionDisagreeTipsDialog: BindingDialog<DialogPermissionDisagreeTipsBinding> {
    constructor(context: Context) : super(context)

    override fun initBinding() {
        val binding = DialogPermissionDisagreeTipsBinding.inflate(layoutInflater)
        this.binding = binding
    }

    override fun initView() {
        binding.btnClose.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fires on every creation, before the window is made full screen.
        EventTracker.trackEvent(StringDecoder.decode(""))
        setFullScreen()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}
