/*
 * Keeps at most one loading dialog visible per activity. Every showLoading overload hides a dialog
 * that is still showing before creating and showing a new one, and dismissLoading hides it from a
 * coroutine after a short delay.
 */
package com.eltaria.callmodule.ui.activity

import androidx.viewbinding.ViewBinding
import com.eltaria.callmodule.simple.base.SimpleActivity
import com.eltaria.callmodule.ui.dialog.LoadingDialog
import kotlinx.coroutines.launch
import unnamed.AdDisplayPolicy

abstract class BaseLoadingActivity<T : ViewBinding>(val layout: Int) : SimpleActivity<T>(layout) {
    private var loadingDialog: LoadingDialog? = null

    open fun dismissLoading() {
        launch {
            AdDisplayPolicy.delay(100)
            // The reference is cleared only while the dialog is still showing. A dialog that is
            // already hidden stays referenced until the next showLoading replaces it.
            loadingDialog?.takeIf { it.isShowing }?.let {
                it.hideDialog()
                loadingDialog = null
            }
        }
    }

    open fun showLoading() {
        showLoading("")
    }

    open fun showLoading(title: String) {
        loadingDialog?.takeIf { it.isShowing }?.hideDialog()
        loadingDialog = LoadingDialog(this, title, false).apply { showDialog() }
    }

    open fun showLoading(title: String, showBackground: Boolean) {
        loadingDialog?.takeIf { it.isShowing }?.hideDialog()
        loadingDialog = LoadingDialog(this, title, showBackground).apply { showDialog() }
    }

}
