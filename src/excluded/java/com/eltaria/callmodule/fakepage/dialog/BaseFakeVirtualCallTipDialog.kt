/*
 * Abstract dialog base that, in initData, subscribes a TipDialogEventObserver for this dialog to
 * an EventBus key, bound to the view lifecycle. It reports true for cancel-on-outside-touch.
 */
package com.eltaria.callmodule.fakepage.dialog

import androidx.viewbinding.ViewBinding
import callshow.common.base.BaseFragmentDialog
import com.telravik.tool.core.bus.EventBus
import com.eltaria.callshow.StringDecoder

abstract class BaseFakeVirtualCallTipDialog<VB : ViewBinding> : BaseFragmentDialog<VB>() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun initData() {
        EventBus.observe(StringDecoder.decode(""), viewLifecycleOwner, TipDialogEventObserver(this))
    }

    override fun isCanceledOnTouchOutsize(): Boolean {
        return true
    }
}
