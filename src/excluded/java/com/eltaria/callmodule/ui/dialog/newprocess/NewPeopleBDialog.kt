/*
 * Full-screen dialog in which tapping either the animated view or the confirm view dismisses it,
 * records an event and then runs the block from setSettingBlock. Showing it records a separate
 * event.
 */
package com.eltaria.callmodule.ui.dialog.newprocess

import android.app.Activity
import callshow.common.util.EventTracker
import com.eltaria.base.ext.setSafeClickListener
import com.eltaria.callmodule.databinding.DialogNewProcessBBinding
import com.eltaria.callshow.StringDecoder

class NewPeopleBDialog(activity: Activity) :
    NewPeopleDialog<DialogNewProcessBBinding>(activity) {

    private var setCallShowBlock: (() -> Unit)? = null

    override fun initBinding() {
        setBinding(DialogNewProcessBBinding.inflate(layoutInflater))
    }

    override fun initView() {
        super.initView()
        binding.animView.setThemeResource(false)
        // Both listeners do the same steps, and dismiss() is called before the block runs.
        binding.animView.setSafeClickListener {
            dismiss()
            EventTracker.Companion.trackEventWithValue(StringDecoder.decode(""), StringDecoder.decode(""))
            setCallShowBlock?.invoke()
        }
        binding.confirmView.setSafeClickListener {
            dismiss()
            EventTracker.Companion.trackEventWithValue(StringDecoder.decode(""), StringDecoder.decode(""))
            setCallShowBlock?.invoke()
        }
    }

    /**
     * Without this call, taps still dismiss and track but run nothing more.
     */
    fun setSettingBlock(block: () -> Unit) {
        setCallShowBlock = block
    }

    override fun show() {
        super.show()
        EventTracker.trackEvent(StringDecoder.decode(""), false, 2)
    }

}
