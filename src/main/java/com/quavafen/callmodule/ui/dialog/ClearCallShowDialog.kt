/*
 * A dialog that only inflates its binding and shows it at wrap-content size with a lighter dim.
 */
package com.quavafen.callmodule.ui.dialog

import android.content.Context
import android.os.Build
import android.os.Bundle
import com.quavafen.callmodule.databinding.DialogClearCallshowBinding

class ClearCallShowDialog(context: Context) :
    BindingDialog<DialogClearCallshowBinding>(context) {

    override fun initBinding() {
        binding = DialogClearCallshowBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs after the base setWindowSize has made the window full-width, so it replaces
        // that width with wrap-content.
        setWrapContent()
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * The layout needs no listeners, so nothing is wired here.
     */
    override fun initView() {
    }
}
