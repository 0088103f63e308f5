/*
 * Shows a dialog whose layout comes from a generated view binding and whose close button dismisses
 * it; newInstance builds and shows it on the given FragmentManager in one call and returns
 * nothing, so callers keep no reference to it.
 */
package com.eltaria.callmodule.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import callshow.common.base.BaseFragmentDialog
import com.eltaria.callmodule.databinding.DialogRuyiSettingSuccessBinding
import com.eltaria.callshow.StringDecoder

class RuyiSettingSuccessDialog: BaseFragmentDialog<DialogRuyiSettingSuccessBinding>() {

    companion object {
        fun newInstance(manager: FragmentManager) {
            val dialog = RuyiSettingSuccessDialog()
            dialog.show(manager, StringDecoder.decode(""))
        }
    }

    override fun getBinding(
        inflate: LayoutInflater,
        container: ViewGroup?,
    ): DialogRuyiSettingSuccessBinding {
        // The container is not passed to inflate, so the root view is not attached to any parent
        // at this point.
        return DialogRuyiSettingSuccessBinding.inflate(inflate)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.btnClose.setOnClickListener {
            dismiss()
        }
    }

    override fun initData() {
    }

}
