/*
 * A dialog that inflates DialogCheckCloseCallshowBinding and does no view setup, so it keeps
 * BindingDialog's full-width centered window.
 */
package com.eltaria.callmodule.ui.dialog

import android.content.Context
import com.eltaria.callmodule.databinding.DialogCheckCloseCallshowBinding

class CheckCloseCallShowDialog : BindingDialog<DialogCheckCloseCallshowBinding> {

    constructor(context: Context) : super(context)


    override fun initBinding() {
        binding = DialogCheckCloseCallshowBinding.inflate(layoutInflater)
    }

    override fun initView() {
    }
}
