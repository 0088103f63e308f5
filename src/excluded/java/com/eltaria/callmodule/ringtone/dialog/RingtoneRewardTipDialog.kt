/*
 * Shows a confirmation dialog for a ringtone, with 32dp side padding, and reports the user's
 * choice through one optional callback. The confirm and cancel views each dismiss the dialog and
 * then pass true or false to that callback. The callback must be set with setResultCallback before
 * a click, or the choice is dropped and the dialog only closes.
 */
package com.eltaria.callmodule.ringtone.dialog

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import callshow.common.base.BaseFragmentDialog
import com.eltaria.callmodule.R
import com.eltaria.callmodule.databinding.DialogRingtoneRewardTipBinding

/**
 * 铃声确认弹窗
 */
class RingtoneRewardTipDialog : BaseFragmentDialog() {

    /**
     * Stays null until setResultCallback is called, and the safe calls below then make each click
     * only dismiss.
     */
    private var resultCallback: ((Boolean) -> Unit)? = null

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return DialogRingtoneRewardTipBinding.inflate(inflater)
    }

    override fun getPadding(): Rect {
        return Rect(
            resources.getDimensionPixelOffset(R.dimen.base_dp_32),
            0,
            resources.getDimensionPixelOffset(R.dimen.base_dp_32),
            0
        )
    }

    override fun initData() {}

    override fun initView(savedInstanceState: Bundle?) {
        (binding as DialogRingtoneRewardTipBinding).confirmView.setRingtoneTipDialog()

        (binding as DialogRingtoneRewardTipBinding).confirmView.setOnClickListener {
            // Dismiss runs before the result is delivered, so the callback runs with this dialog
            // already asked to close.
            dismiss()
            resultCallback?.invoke(true)
        }

        (binding as DialogRingtoneRewardTipBinding).cancelView.setOnClickListener {
            dismiss()
            // Cancel reports false, so callers tell the two outcomes apart only by this flag.
            resultCallback?.invoke(false)
        }
    }

    /**
     * Only one listener is held, and a later call replaces the earlier one.
     */
    fun setResultCallback(callback: (Boolean) -> Unit) {
        resultCallback = callback
    }
}
