/*
 * A base dialog that closes when touched outside. In initData it subscribes a dismiss observer to
 * an event-bus channel tied to the view lifecycle, so an event on that channel closes the dialog.
 */
package com.quavafen.callmodule.fakepage.dialog

import androidx.viewbinding.ViewBinding
import callshow.common.base.BaseFragmentDialog
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.core.bus.EventBus

abstract class BaseFakeVirtualCallTipDialog<VB : ViewBinding> : BaseFragmentDialog<VB>() {

    override fun isCanceledOnTouchOutsize(): Boolean {
        return true
    }

    override fun initData() {
        EventBus.observe(StringDecoder.decode(""), viewLifecycleOwner, DialogDismissObserver(this))
    }

    companion object {

        const val DEFAULT_FLAG = 0
    }
}
