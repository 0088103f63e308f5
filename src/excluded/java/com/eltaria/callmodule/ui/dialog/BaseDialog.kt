/*
 * A DialogFragment base whose subclasses give a layout id, wire their views in init and handle
 * clicks by view id. onCreateView drops the title bar and inflates layoutId, then onViewCreated
 * calls init and reports the new view to the Sensors analytics helper. The resume, pause, hidden
 * and visibility overrides forward those changes to the same helper. show(tag) works through the
 * activity passed to the second constructor, and dismiss clears that activity reference before
 * dismissing with state loss allowed.
 */
package com.eltaria.callmodule.ui.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper
import java.lang.ref.WeakReference

@Deprecated("Stop Use,exit for history class")
abstract class BaseDialog : DialogFragment, View.OnClickListener {
    /**
     * Held weakly, so this dialog does not keep the activity from being collected; show(tag) reads
     * it and dismiss clears it.
     */
    private var mActivity: WeakReference<FragmentActivity>? = null

    protected var mOnActionListener: OnActionListener? = null

    abstract val layoutId: Int

    constructor() : super() {}

    constructor(activity: FragmentActivity?) : super() {
        mActivity = WeakReference<FragmentActivity>(activity)
    }

    abstract fun init(view: View?)
    /**
     * Each view registered through setOnClickListener(id) lands here: the subclass handles
     * onClick(id) first, and the click is then reported to analytics.
     */
    override fun onClick(v: View) {
        onClick(v.id)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    abstract fun onClick(@IdRes id: Int)
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The title feature has to be requested before any content is set, which is why it runs
        // here before the inflated view is returned.
        getDialog()!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(layoutId, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        init(view)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    /**
     * Clearing the reference means a later show(tag) on the same instance finds get() null and
     * adds nothing.
     */
    override fun dismiss() {
        if (mActivity != null) {
            mActivity!!.clear()
        }
        dismissAllowingStateLoss()
    }

    /**
     * Returns null until the fragment's view exists, for example before onCreateView or after the
     * view is destroyed; the cast to T is unchecked.
     */
    fun <T : View?> findViewById(@IdRes id: Int): T? {
        if (view == null) {
            return null
        }
        return requireView().findViewById(id)
    }

    /**
     * The runtime subclass's simple name, so a subclass named ConfirmDialog yields
     * "ConfirmDialog".
     */
    val customTag: String get() = this.javaClass.getSimpleName()

    fun setBackgroundColor(@ColorInt color: Int) {
        // Unlike setDimAmount and setSize, this does not check for a null dialog first.
        val window = dialog!!.getWindow() ?: return
        window.setBackgroundDrawable(ColorDrawable(color))
    }

    fun setDimAmount(amount: Float) {
        if (dialog == null) {
            return
        }
        val window = dialog!!.getWindow() ?: return
        window.setDimAmount(amount)
    }

    fun setOnActionListener(listener: OnActionListener?) {
        mOnActionListener = listener
    }

    /**
     * Must be called once the view exists, typically from init; before that findViewById returns
     * null and nothing is registered.
     */
    fun setOnClickListener(@IdRes id: Int) {
        val view = findViewById<View>(id) ?: return
        view.setOnClickListener(this)
    }

    fun setSize(width: Int, height: Int) {
        if (dialog == null) {
            return
        }
        val window = dialog!!.getWindow() ?: return
        window.setLayout(width, height)
    }

    /**
     * commitAllowingStateLoss lets the add go through even after the activity has saved its state.
     */
    fun show(tag: String?) {
        if (mActivity!!.get() != null) {
            val transaction =
                mActivity!!.get()!!.supportFragmentManager.beginTransaction()
            transaction.add(this, tag)
            transaction.commitAllowingStateLoss()
        }
    }

    /**
     * Kept in mOnActionListener for subclasses to call; nothing in this class invokes it.
     */
    interface OnActionListener {
        fun onPositive()
        fun onNegative()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }
}
