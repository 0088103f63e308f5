/*
 * A DialogFragment base for ViewBinding layouts. onCreate applies a centered, untitled style;
 * onCreateView asks the subclass to build binding and returns its root; onViewCreated calls init
 * and reports the view to analytics. onStart makes the window full-width, wrap-height and
 * centered, and makes the dialog non-cancelable. show adds the fragment through a caller-supplied
 * FragmentManager with a state-loss-tolerant commit.
 */
package com.quavafen.callmodule.ui.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.ColorInt
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder

abstract class CallShowBaseDialog<V : ViewBinding> : DialogFragment() {

    lateinit var binding: V

    abstract fun initBinding(inflater: LayoutInflater, container: ViewGroup?)

    /**
     * override Style
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the fragment creates its Dialog, or it has no effect.
        setStyle(STYLE_NO_TITLE, R.style.dialog_center)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The subclass must assign binding here, because the return below reads it.
        initBinding(inflater, container)
        //去除Dialog的Title Bar
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return binding.root

    }

    override fun onStart() {
        // Sizing happens before super.onStart shows the dialog, so the window first appears with
        // these attributes.
        dialog?.window?.let { wd ->
            wd.attributes?.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                gravity = Gravity.CENTER
                wd.attributes = this
            }
            // Back presses and outside taps no longer close the dialog, so only dismiss() or a
            // subclass action can close it.
            isCancelable = false
            isCancelable = false
        }
        super.onStart()
    }

    abstract fun init(view: View)

    open fun setBackgroundColor(@ColorInt color: Int) {
        // These setters use dialog!!, so calling them before the dialog is created throws.
        val window = dialog!!.window ?: return
        window.setBackgroundDrawable(ColorDrawable(color))
    }

    open fun setDimAmount(amount: Float) {
        val window = dialog!!.window ?: return
        window.setDimAmount(amount)
    }

    open fun setSize(width: Int, height: Int) {
        val window = dialog!!.window ?: return
        window.setLayout(width, height)
    }

    fun show(fragmentManager: FragmentManager?) {
        if (fragmentManager == null)
            // A null manager throws instead of silently skipping the show.
            throw NullPointerException(StringDecoder.decode(""))
        val transaction = fragmentManager.beginTransaction()
        transaction.add(this, javaClass::getSimpleName.toString())
        transaction.commitAllowingStateLoss()
    }

    override fun dismiss() {
        // Without an attached activity there is nothing to dismiss from, so the call is ignored.
        if (activity == null) {
            return
        }
        dismissAllowingStateLoss()
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init(view)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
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
}
