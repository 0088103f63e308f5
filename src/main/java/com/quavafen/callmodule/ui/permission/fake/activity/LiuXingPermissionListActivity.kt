/*
 * Shows a centered dialog-style screen with two permission buttons. Each button's look follows one
 * check: sourceKey follows the system-settings permission and priority follows the floating-window
 * permission. A fragment starts the screen for a result. initView sets up the close button and
 * both permission buttons, then paints them once through changeUiState. Each permission button
 * hands off to a jump method of the base class. The close button reports RESULT_OK whether or not
 * anything was granted.
 */
package com.quavafen.callmodule.ui.permission.fake.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import callshow.common.function.permission.notification.LoadingViewHelper
import callshow.common.util.videoringtone.VideoRingtoneHelper

import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogLiuxingSpecialPermissionBinding
import com.quavafen.callshow.StringDecoder

/**
 * 特殊权限列表
 */
class LiuXingPermissionListActivity : BaseFakePermissionListActivity<ViewBinding>() {

    companion object {

        /**
         * Starts this screen for a result from the given fragment, so the result returns to that
         * fragment under requestCode; a null fragment launches nothing.
         */
        fun newInstance(fragment: Fragment?, requestCode: Int) {
            fragment?.apply {
                startActivityForResult(
                    Intent(
                        requireContext(),
                        LiuXingPermissionListActivity::class.java
                    ), requestCode
                )
            }

            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

    }

    /**
     * Marks a button as still actionable: enabled, with a filled background and white text, for a
     * permission that is missing.
     */
    private fun offState(textView: TextView) {
        textView.apply {
            isEnabled = true
            setBackgroundResource(R.drawable.shape_corn8_ec0c88)
            setTextColor(Color.WHITE)
        }

        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * Marks a button as done: disabled so further taps are ignored, with no background, for a
     * permission that is granted.
     */
    private fun onState(textView: TextView) {
        textView.apply {
            isEnabled = false
            setBackground(null)
            // Color.parseColor throws IllegalArgumentException on text it cannot parse, so the
            // decoded value must remain a valid color string.
            setTextColor(Color.parseColor(StringDecoder.decode("")))
        }

        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * Checks both permissions and sets each button on its own, so one grant never changes the
     * other button. For example, if settings is granted and floating window is denied, sourceKey
     * is disabled and priority stays enabled.
     */
    override fun changeUiState() {
        if (AccessibilityPermissionChecker.hasSystemSettingPermission(this)) {
            (binding as DialogLiuxingSpecialPermissionBinding).apply {
                onState(sourceKey)
            }
        } else {
            (binding as DialogLiuxingSpecialPermissionBinding).apply {
                offState(sourceKey)
            }
        }

        if (AccessibilityUtils.hasFloatWindowPermission(this)) {
            (binding as DialogLiuxingSpecialPermissionBinding).apply {
                onState(priority)
            }
        } else {
            (binding as DialogLiuxingSpecialPermissionBinding).apply {
                offState(priority)
            }
        }

        for (i in 0..9) {

        }
    }

    /**
     * Returns the concrete dialog binding, typed only as ViewBinding; every cast to
     * DialogLiuxingSpecialPermissionBinding in this class relies on this type.
     */
    override fun getBinding(inflater: LayoutInflater): ViewBinding {
        return inflateBinding(inflater).also {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
    }

    override fun getGravity(): Int {
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }

        return Gravity.CENTER
    }

    /**
     * Left and right insets both come from base_dp_44, truncated to whole pixels, and top and
     * bottom are zero.
     */
    override fun getPadding(): Rect {

        return Rect(
            resources.getDimensionPixelOffset(R.dimen.base_dp_44),
            0,
            resources.getDimensionPixelOffset(R.dimen.base_dp_44),
            0
        ).also {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
    }

    /**
     * Passes contentLayout to LoadingViewHelper only while the video ringtone feature is enabled;
     * otherwise the layout stays as inflated.
     */
    override fun initData() {
        if (VideoRingtoneHelper.isEnabled(this)) {
            (binding as DialogLiuxingSpecialPermissionBinding).apply {
                LoadingViewHelper.applyTo(contentLayout)
            }
        }
    }

    /**
     * Click handlers are set before the first changeUiState, so the buttons respond as soon as
     * their state is shown.
     */
    override fun initView() {

        (binding as DialogLiuxingSpecialPermissionBinding).apply {

            // Reports RESULT_OK no matter which permissions are granted, so the caller has to
            // re-check them itself.
            closeView.setOnClickListener {
                setResult(Activity.RESULT_OK)
                finish()
            }

            // Once the permission is granted, onState disables this button and this handler no
            // longer fires.
            sourceKey.setOnClickListener {
                jumpToSystemSettingPage()
            }

            priority.setOnClickListener {
                jumpToFlowWindowPage()
            }
        }

        // Without this first call, both buttons keep their layout defaults instead of reflecting
        // the current permissions.
        changeUiState()

    }

    /**
     * Inflates the dialog layout with no parent; getBinding hands this result on.
     */
    protected fun inflateBinding(inflater: LayoutInflater): DialogLiuxingSpecialPermissionBinding {
        return DialogLiuxingSpecialPermissionBinding.inflate(inflater).also {
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
    }
}
