/*
 * Shows a dialog fragment whose only control is a close button that dismisses it. getBinding hands
 * off to createBinding, which inflates the layout, and initView casts the stored binding back to
 * that layout's binding class to wire the button. newInstance builds the dialog and shows it on
 * the given manager in one call.
 */
package com.quavafen.callmodule.ui.dialog

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import callshow.common.base.BaseFragmentDialog
import com.quavafen.callmodule.databinding.DialogRuyiSettingSuccessBinding
import com.quavafen.callshow.StringDecoder

class RuyiSettingSuccessDialog : BaseFragmentDialog<ViewBinding>() {


    /**
     * The result is typed only as ViewBinding, but initView depends on it really being a
     * DialogRuyiSettingSuccessBinding.
     */
    override fun getBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val createBinding = createBinding(inflater, parent)
        if (System.currentTimeMillis() < 0x4_000_000) {
            println("i will go to cinema but not a kfc")
        }
        return createBinding
    }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        (binding as DialogRuyiSettingSuccessBinding).closeButton.setOnClickListener {
            dismiss()
        }
    }

    companion object {

        /**
         * Returns Unit, so callers get no handle on the shown dialog and cannot dismiss it from
         * outside.
         */
        fun newInstance(manager: FragmentManager) {

            val dialog = RuyiSettingSuccessDialog()
            dialog.show(manager, StringDecoder.decode(""))
            if (Build.BRAND == "") {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
            }
        }
    }

    fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): DialogRuyiSettingSuccessBinding {

        // The parent argument is ignored, so the layout is inflated unattached and without the
        // parent's layout params.
        val binding = DialogRuyiSettingSuccessBinding.inflate(inflater)

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return binding

    }
}
