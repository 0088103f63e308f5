/*
 * An AppCompatDialog base for ViewBinding layouts. In onCreate, the subclass builds binding, its
 * root becomes the content, initView wires it, and setWindowSize finally adjusts the window.
 * setFullScreen and setWrapContent can change the window layout afterwards, and subclasses call
 * them after super.onCreate.
 */
package com.quavafen.callmodule.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import com.quavafen.callmodule.R

abstract class BindingDialog<V : ViewBinding>(context: Context) : androidx.appcompat.app.AppCompatDialog(context) {
    lateinit var binding: V

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initBinding must assign binding here, or reading binding.root on the next line throws an
        // uninitialized lateinit error.
        initBinding()
        setContentView(binding.root)
        initView()
        setWindowSize()
    }

    abstract fun initBinding()
    abstract fun initView()

    /**
     * 设置dialog window大小
     */
    open fun setWindowSize() {
        window?.apply {
            setBackgroundDrawableResource(R.color.transparent)
            // Only the width and gravity change; the height keeps the window's existing value.
            val wlp = attributes?.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                gravity = Gravity.CENTER
            }
            attributes = wlp
        }
    }

    fun setFullScreen() {
        window?.apply {
            // The dim is 0.7 for full screen and 0.5 in setWrapContent, so the full-screen variant
            // darkens the background more.
            setDimAmount(0.7f)
            setBackgroundDrawableResource(R.color.transparent)
            val wlp = attributes
            wlp?.width = WindowManager.LayoutParams.MATCH_PARENT
            wlp?.height = WindowManager.LayoutParams.MATCH_PARENT
            attributes = wlp
        }
    }

    fun setWrapContent() {
        window?.apply {
            setDimAmount(0.5f)
            setBackgroundDrawableResource(R.color.transparent)
            val wlp = attributes
            wlp?.width = WindowManager.LayoutParams.WRAP_CONTENT
            wlp?.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = wlp
        }
    }

    fun showAndGetBinding(): V {
        // On its first call, show runs onCreate synchronously, so binding is already assigned when
        // it is returned below.
        show()
        return binding
    }
}
