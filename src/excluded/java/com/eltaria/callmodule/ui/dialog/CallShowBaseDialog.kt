/*
 * A DialogFragment base built on a ViewBinding. onCreate applies a no-title style with the
 * dialog_center theme, and onCreateView calls initBinding, which must assign binding before its
 * root is returned. onViewCreated then calls init and reports the view to analytics. Every onStart
 * forces a full-width, wrap-height, centered window that cannot be cancelled. show adds the
 * fragment through the given manager with state loss allowed, and dismiss does nothing when the
 * fragment has no activity.
 */
package com.eltaria.callmodule.ui.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.eltaria.callmodule.R
import com.eltaria.callshow.StringDecoder
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper

abstract class CallShowBaseDialog<V : ViewBinding> : DialogFragment() {
    lateinit var binding: V

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_center)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        initBinding(inflater, container)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return binding.root
    }

    /**
     * The attributes are set before super.onStart, which shows the dialog, so the dialog already
     * has this size when it appears.
     */
    override fun onStart() {
        dialog?.window?.let {
            val lp: WindowManager.LayoutParams = it.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.CENTER
            it.attributes = lp
            // With this false, back presses and touches outside do not dismiss the dialog, so only
            // code can close it.
            isCancelable = false
            isCancelable = false
        }
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init(view)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    open fun setBackgroundColor(@ColorInt color: Int) {
        val window = dialog!!.window ?: return
        window.setBackgroundDrawable(ColorDrawable(color))
    }

    open fun setDimAmount(amount: Float) {
        val window = dialog!!.window ?: return
        window.setDimAmount(amount)
    }

    /**
     * onStart resets the width and height, so a size set before onStart is replaced by
     * MATCH_PARENT and WRAP_CONTENT.
     */
    open fun setSize(width: Int, height: Int) {
        val window = dialog!!.window ?: return
        window.setLayout(width, height)
    }

    abstract fun init(view: View)

    /**
     * 初始化ViewBinding
     */
    abstract fun initBinding(inflater: LayoutInflater, container: ViewGroup?)

    fun show(fragmentManager: FragmentManager?) {
        // A null manager fails immediately with a NullPointerException instead of adding nothing.
        if (fragmentManager == null) {
            throw NullPointerException(StringDecoder.decode(""))
        }
        val transaction = fragmentManager.beginTransaction()
        // the tag is the string form of the function reference, not the class name itself
        transaction.add(this, (javaClass::getSimpleName).toString())
        transaction.commitAllowingStateLoss()
    }

    override fun dismiss() {
        // Returns without dismissing when the fragment is not attached to an activity.
        if (activity == null) return
        dismissAllowingStateLoss()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
