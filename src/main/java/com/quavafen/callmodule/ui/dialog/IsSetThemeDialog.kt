/*
 * A wrap-content confirmation dialog that reports a show event when its view is set up. It reports
 * a click event before closing when the confirm button is pressed.
 */
package com.quavafen.callmodule.ui.dialog

import android.content.Context
import android.os.Bundle
import com.quavafen.callmodule.databinding.DialogIsSetThemeBinding
import com.quavafen.callshow.StringDecoder
import unnamed.EventTracker2

class IsSetThemeDialog(context: Context) : BindingDialog<DialogIsSetThemeBinding>(context) {
    override fun initBinding() {
        binding = DialogIsSetThemeBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sizing is applied after the base onCreate has run.
        setWrapContent()
    }

    override fun initView() {
        EventTracker2.trackShow(StringDecoder.decode(""))
        binding.confirmButton.setOnClickListener {
            // The click is tracked before dismiss, so the event is sent even as the dialog closes.
            EventTracker2.trackClick(StringDecoder.decode(""), StringDecoder.decode(""))
            dismiss()
        }
    }
}
