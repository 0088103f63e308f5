/*
 * A dialog that inflates DialogClearCallshowBinding and does no view setup.
 */
package com.eltaria.callmodule.ui.dialog

import android.content.Context
import android.os.Bundle
import com.eltaria.callmodule.databinding.DialogClearCallshowBinding

class ClearCallShowDialog : BindingDialog<DialogClearCallshowBinding> {

    constructor(context: Context) : super(context)

    override fun initBinding() {
        binding = DialogClearCallshowBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs after super.onCreate, so the wrap-content size and 0.5 dim replace the full
        // width set by setWindowSize.
        setWrapContent()
    }

    override fun initView() {
    }
}
