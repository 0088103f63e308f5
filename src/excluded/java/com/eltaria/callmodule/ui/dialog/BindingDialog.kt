/*
 * A plain AppCompatDialog base whose content comes from a ViewBinding. onCreate calls initBinding,
 * which must assign binding, then sets binding.root as content, calls initView and finally
 * setWindowSize. This order matters because binding is lateinit, so reading it before initBinding
 * throws. setFullScreen and setWrapContent reshape the window afterwards.
 */
package com.eltaria.callmodule.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import com.eltaria.callmodule.R

abstract class BindingDialog<V : ViewBinding> : androidx.appcompat.app.AppCompatDialog {
    lateinit var binding: V

    constructor(context: Context) : super(context)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding()
        setContentView(binding.root)
        initView()
        setWindowSize()
    }

    fun setFullScreen() {
        window?.apply {
            setDimAmount(0.7f)
            setBackgroundDrawableResource(R.color.transparent)
            val lp: WindowManager.LayoutParams = getAttributes()
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            attributes = lp
        }
    }

    abstract fun initBinding()

    abstract fun initView()

    /**
     * Sets only the width and gravity, so the height keeps the window's default.
     */
    open fun setWindowSize() {
        window?.apply {
            setBackgroundDrawableResource(R.color.transparent)
            val lp: WindowManager.LayoutParams = getAttributes()
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.gravity = Gravity.CENTER
            attributes = lp
        }
    }


    fun setWrapContent() {
        window?.apply {
            setDimAmount(0.5f)
            setBackgroundDrawableResource(R.color.transparent)
            val lp: WindowManager.LayoutParams = getAttributes()
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = lp
        }
    }

    /**
     * On the first call, show() runs onCreate synchronously, so binding is already assigned when
     * it is returned.
     */
    fun showAndGetBinding(): V {
        show()
        return binding
    }
}
