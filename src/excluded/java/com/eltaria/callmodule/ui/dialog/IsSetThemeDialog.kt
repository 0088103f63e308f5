/*
 * Shows a dialog with only a confirm button. It reports a show event to EventTracker when its view
 * is set up and reports a click event before closing on confirm. onCreate switches the window to
 * wrap-content sizing after the base setup.
 */
package com.eltaria.callmodule.ui.dialog

import android.content.Context
import android.os.Bundle

import com.eltaria.callmodule.databinding.DialogIsSetThemeBinding
import com.eltaria.callshow.StringDecoder

import unnamed.EventTracker

class  IsSetThemeDialog  : BindingDialog<DialogIsSetThemeBinding> {

    constructor(context :Context) : super(context) {

    }


    override fun initBinding() {
        binding = DialogIsSetThemeBinding.inflate(layoutInflater)
    }


    override fun initView() {
        EventTracker.trackShow(StringDecoder.decode(""))
        // The click is tracked before dismiss, so the event is sent even as the dialog closes.
        binding.btnConfirm.setOnClickListener {
            EventTracker.trackClick(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setWrapContent()

    }
}
