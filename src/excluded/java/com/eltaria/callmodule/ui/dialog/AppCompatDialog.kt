package com.eltaria.callmodule.ui.dialog

import android.app.Activity
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt

@Deprecated(message = "Stop Use,exit for history class")
abstract class AppCompatDialog(private val activity: Activity) : androidx.appcompat.app.AppCompatDialog(activity) {

    private var isAutoDismiss = true

    private var mDismissListener: DialogInterface.OnDismissListener? = null
    private var mCancelClickListener: View.OnClickListener? = null
    private var mConfirmClickListener: View.OnClickListener? = null
    private var mCloseClickListener: View.OnClickListener? = null

    //the layout id of dialog window contentView / dialog window contentView에 layout
    abstract val layout: Int

    /**
     * the animation id of dialog window / Dialog window style
     */
    open val dialogAnimation: Int //the animation id of dialog window
        get() = 0

    /**
     * the gravity of dialog window / dialog window 对齐方式
     */
    open val dialogGravity: Int
        get() = Gravity.CENTER

    /**
     * the width of dialog window / dialog window width
     */
    open val dialogWidth: Int
        get() = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * the height of dialog window / dialog window height
     */
    open val dialogHeight: Int
        get() = ViewGroup.LayoutParams.WRAP_CONTENT

    /**
     * Y coordinate offset from the gravity direction / the y coordinate offset from the gravity direction
     */
    open val distanceY: Int
        get() = 0

    /* 추상 함수 */
    abstract fun init(view: View) //setUp

    private fun initDefaultClick() {
        setOnDismissListener(mDismissListener)
    }

    fun cancelClickCallback(clickListener: View.OnClickListener): androidx.appcompat.app.AppCompatDialog {
        mCancelClickListener = clickListener
        return this
    }

    fun closeBtnCallback(clickListener: View.OnClickListener): androidx.appcompat.app.AppCompatDialog {
        mCloseClickListener = clickListener
        return this
    }

    fun confirmClickCallback(clickListener: View.OnClickListener): AppCompatDialog {
        mConfirmClickListener = clickListener
        return this
    }

    fun dismissCallback(listener: DialogInterface.OnDismissListener): androidx.appcompat.app.AppCompatDialog {
        mDismissListener = listener
        return this
    }

    fun hideDialog() {
        if (isShowing && !activity.isDestroyed && !activity.isFinishing) {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (layout != 0) {
            val view = LayoutInflater.from(context).inflate(layout, null)
            setContentView(view)
            setWindowSize()
            init(view)
            initDefaultClick()
        }
    }

    fun setAutoDissmiss(value: Boolean): androidx.appcompat.app.AppCompatDialog {
        this.isAutoDismiss = value
        return this
    }

    open fun setBackgroundColor(@ColorInt color: Int) {
        val window = window ?: return
        window.setBackgroundDrawable(ColorDrawable(color))
    }

    open fun setWindowSize() {
        val window = window
        //set animation / 添加动画效果
        if (dialogAnimation > 0 && window != null) {
            window.setWindowAnimations(dialogAnimation)
        }
        //set gravity / 设置对齐方式
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val lp = window?.attributes
        lp?.width = dialogWidth
        lp?.height = dialogHeight
        lp?.gravity = dialogGravity
        lp?.y = distanceY
        window?.attributes = lp
    }

    fun showDialog() {
        if (!isShowing && !activity.isDestroyed && !activity.isFinishing) {
            show()
        }
    }
}
