/*
 * An abstract dialog base tied to an Activity. onCreate inflates the subclass layout, sizes the
 * window from overridable getters, passes the view to init and then attaches the stored dismiss
 * listener. The builder-style setters only store values, so they must be called before the first
 * show triggers onCreate. showDialog and hideDialog do nothing while the activity is finishing or
 * destroyed, so the dialog is never shown on, or dismissed from, a dead window.
 */
package com.quavafen.callmodule.ui.dialog

import android.app.Activity
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt

@Deprecated("Stop Use,exit for history class")
abstract class AppCompatDialog(private val activity: Activity) : androidx.appcompat.app.AppCompatDialog(activity) {

    private var isAutoDismiss = true
    private var mDismissListener: DialogInterface.OnDismissListener? = null
    private var mConfirmClickListener: View.OnClickListener? = null
    private var mCloseClickListener: View.OnClickListener? = null
    private var mCancelClickListener: View.OnClickListener? = null

    abstract fun getLayout(): Int
    abstract fun init(view: View)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layoutId = getLayout()
        // A layout id of 0 skips inflation, window sizing, init and listener wiring, which leaves
        // the dialog with no content.
        if (layoutId != 0) {
            val view = LayoutInflater.from(context).inflate(layoutId, null)
            setContentView(view)
            setWindowSize()
            init(view)
            initDefaultClick()
        }
    }

    private fun initDefaultClick() {
        // This runs once, during onCreate, so a listener set through dismissCallback after the
        // first show is never applied; if none was set, null is passed and no listener is
        // attached.
        setOnDismissListener(mDismissListener)
    }

    open fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    open fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    open fun getDialogGravity(): Int {
        return Gravity.CENTER
    }

    open fun getDialogAnimation(): Int {
        return 0
    }

    open fun getDistanceY(): Int {
        return 0
    }

    open fun setBackgroundColor(@ColorInt color: Int) {
        val window = window ?: return
        window.setBackgroundDrawable(ColorDrawable(color))
    }

    /**
     * The animation is applied only for a positive resource id. The background is made transparent
     * so the layout draws its own shape. The attributes are edited and then assigned back, because
     * changes take effect only on assignment.
     */
    open fun setWindowSize() {
        val window = window
        if (getDialogAnimation() > 0 && window != null) {
            window.setWindowAnimations(getDialogAnimation())
        }
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val mLp = window?.attributes
        mLp?.width = getDialogWidth()
        mLp?.height = getDialogHeight()
        mLp?.gravity = getDialogGravity()
        // This is a pixel offset applied relative to the gravity; with the default of 0 and
        // CENTER, the dialog sits exactly centered.
        mLp?.y = getDistanceY()
        window?.attributes = mLp
    }

    fun setAutoDissmiss(value: Boolean): androidx.appcompat.app.AppCompatDialog {
        isAutoDismiss = value
        return this
    }

    fun confirmClickCallback(clickListener: View.OnClickListener): AppCompatDialog {
        mConfirmClickListener = clickListener
        return this
    }

    fun closeBtnCallback(clickListener: View.OnClickListener): androidx.appcompat.app.AppCompatDialog {
        mCloseClickListener = clickListener
        return this
    }

    fun cancelClickCallback(clickListener: View.OnClickListener): androidx.appcompat.app.AppCompatDialog {
        mCancelClickListener = clickListener
        return this
    }

    fun dismissCallback(listener: DialogInterface.OnDismissListener): androidx.appcompat.app.AppCompatDialog {
        mDismissListener = listener
        return this
    }

    fun hideDialog() {
        // Without these checks, dismissing after the activity is destroyed could touch a window
        // that no longer exists.
        if (!isShowing || activity.isDestroyed || activity.isFinishing)
            return
        dismiss()
    }

    fun showDialog() {
        if (isShowing || activity.isDestroyed || activity.isFinishing) return
        show()
    }
}
