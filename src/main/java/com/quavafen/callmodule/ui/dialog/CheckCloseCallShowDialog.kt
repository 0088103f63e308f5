/*
 * A two-button confirmation dialog that inflates its binding and attaches the caller's listeners
 * to the confirm and cancel views.
 */
package com.quavafen.callmodule.ui.dialog

import android.content.Context
import android.view.View
import com.quavafen.callmodule.databinding.DialogCheckCloseCallshowBinding

class CheckCloseCallShowDialog(context: Context) :
    BindingDialog<DialogCheckCloseCallshowBinding>(context) {

    private var confirmClickListener: View.OnClickListener? = null
    private var cancelClickListener: View.OnClickListener? = null

    fun setConfirmClickListener(listener: View.OnClickListener) {
        confirmClickListener = listener
    }

    fun setCancelClickListener(listener: View.OnClickListener) {
        cancelClickListener = listener
    }

    override fun initBinding() {
        binding = DialogCheckCloseCallshowBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // The listeners are read only once, when initView runs inside onCreate. Set them before
        // the first show; a listener left null gives that view no click handler.
        binding.tvConfirm.setOnClickListener(confirmClickListener)
        binding.tvCancel.setOnClickListener(cancelClickListener)
    }
}
