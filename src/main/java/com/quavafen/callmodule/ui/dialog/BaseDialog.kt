/*
 * A DialogFragment base that inflates layoutId and calls init with the view. Views registered
 * through setOnClickListener send their clicks to the abstract onClick(id). show needs the
 * activity constructor, because it adds the fragment through the weakly held activity's fragment
 * manager; with the no-arg constructor, mActivity is null and the !! in show throws. The lifecycle
 * and click overrides also report each event to the Sensors Analytics fragment-tracking helpers.
 */
package com.quavafen.callmodule.ui.dialog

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
import androidx.fragment.app.FragmentTransaction
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper
import java.lang.ref.WeakReference

@Deprecated("Stop Use,exit for history class")
abstract class BaseDialog : DialogFragment, View.OnClickListener {

    /**
     * This is a weak reference, so the fragment does not keep the activity reachable. dismiss
     * clears it, after which show does nothing.
     */
    private var mActivity: WeakReference<FragmentActivity?>? = null
    protected var mOnActionListener: OnActionListener? = null

    /**
     * For a subclass named FooDialog, this yields "FooDialog"; show takes its tag separately and
     * does not read this value.
     */
    val customTag: String
        get() = this::class.java.simpleName

    constructor() : super()

    constructor(activity: FragmentActivity?) {
        mActivity = WeakReference(activity)
    }

    abstract val layoutId: Int
    abstract fun init(view: View?)
    abstract fun onClick(@IdRes id: Int)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The no-title feature must be requested before content is set on the dialog; if the
        // dialog does not exist yet, the !! throws.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // When the fragment is added with only a tag, as show does, container is null, so the
        // inflated root is returned without being attached to a parent.
        return inflater.inflate(layoutId, container)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        init(view)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    override fun dismiss() {
        if (mActivity != null) {
            mActivity!!.clear()
        }
        // Allowing state loss avoids the exception that a normal dismiss throws after the activity
        // has saved its state.
        dismissAllowingStateLoss()
    }

    fun setBackgroundColor(@ColorInt color: Int) {
        val window = dialog!!.window ?: return
        window.setBackgroundDrawable(ColorDrawable(color))
    }

    fun setOnClickListener(@IdRes id: Int) {
        // Before the view exists this returns null and nothing is registered, so call it from init
        // or later.
        val v = findViewById<View>(id) ?: return
        v.setOnClickListener(this)
    }

    fun setDimAmount(amount: Float) {
        if (dialog == null) {
            return
        }
        val window = dialog!!.window
        window?.setDimAmount(amount)
    }

    fun setSize(width: Int, height: Int) {
        if (dialog == null) {
            return
        }
        val window = dialog!!.window
        window?.setLayout(width, height)
    }

    fun setOnActionListener(listener: OnActionListener?) {
        mOnActionListener = listener
    }

    fun show(tag: String?) {
        // If the activity was collected, or the reference was cleared by dismiss, nothing happens
        // and no error is raised.
        if (mActivity!!.get() != null) {
            val transaction: FragmentTransaction =
                mActivity!!.get()!!.supportFragmentManager.beginTransaction()
            transaction.add(this, tag)
            transaction.commitAllowingStateLoss()
        }
    }

    fun <T : View> findViewById(@IdRes id: Int): T? {
        return view?.findViewById(id)
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // The subclass handles the click by view id first, then the click is reported for
        // tracking.
        onClick(v.id)
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    interface OnActionListener {
        fun onPositive()
        fun onNegative()
    }
}
