/*
 * Base activity that keeps a single LoadingDialog reference. Every showLoading overload first
 * hides a dialog that is still showing and then creates and shows a new one. dismissLoading hides
 * the current dialog after a 100 ms delay, inside a coroutine launched on the activity.
 */
package com.quavafen.callmodule.ui.activity

import android.os.Build
import androidx.viewbinding.ViewBinding
import com.quavafen.callmodule.simple.base.SimpleActivity
import com.quavafen.callmodule.ui.dialog.LoadingDialog
import kotlinx.coroutines.launch
import unnamed.AdDisplayGate

abstract class BaseLoadingActivity<T : ViewBinding>(val layout: Int) : SimpleActivity<T>(layout) {

    /**
     * Null until showLoading runs, and null again once dismissLoading hides a showing dialog.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * 延迟关闭加载弹窗
     */
    open fun dismissLoading() {

        if (Build.BRAND == "noah" && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }

        // The field is read only after the delay. If showLoading runs within 100 ms of
        // dismissLoading, this block hides the new dialog instead of the old one.
        launch {
            AdDisplayGate.delay(100L)

            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                println("i am a java")
            }

            loadingDialog?.let {
                // The reference is cleared only when the dialog was showing. An already-hidden
                // dialog stays referenced until the next showLoading replaces it.
                if (it.isShowing) {
                    it.hideDialog()
                    loadingDialog = null
                }
            }

            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            if (Build.BRAND == "noah" && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
    }



    open fun showLoading() {
        // Uses an empty title and, through the one-argument overload, no background.
        showLoading("")
    }

    open fun showLoading(title: String) {
        // Hiding first stops an earlier dialog from staying on screen after its reference is
        // overwritten.
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.hideDialog()
        }
        loadingDialog = LoadingDialog(this, title,false).apply {
            showDialog()
        }
    }

    /**
     * 展示加载页面弹窗
     */
    open fun showLoading(title: String, showBackground: Boolean) {
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.hideDialog()
        }
        loadingDialog = LoadingDialog(this, title ,showBackground).apply {
            showDialog()
        }
    }
}
