/*
 * Shows a centered permission dialog with a label built around the app name and two buttons.
 * sourceKey tracks the system-settings permission and priority tracks the floating-window
 * permission. A fragment starts the screen for a result. initView fills the label, sets up the
 * close button and both permission buttons, then calls changeUiState so each button matches its
 * current check. Tapping a permission button opens the matching system page through the base
 * class. Closing returns RESULT_OK in every case.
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

import com.blankj.utilcode.util.AppUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogQingkongSpecialPermissionBinding
import com.quavafen.callshow.StringDecoder

/**
 * 特殊权限列表
 */
class QingKongPermissionListActivity : BaseFakePermissionListActivity<ViewBinding>() {

    companion object {

        /**
         * Launches this screen from the fragment for a result under requestCode; nothing happens
         * when the fragment is null.
         */
        fun newInstance(fragment: Fragment?, requestCode: Int) {
            fragment?.apply {
                startActivityForResult(
                    Intent(
                        requireContext(),
                        QingKongPermissionListActivity::class.java
                    ), requestCode
                )
            }

            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }

    }

    /**
     * Enabled state with the bg_qingkong_permission_btn background and white text, used while the
     * permission is missing.
     */
    private fun offState(textView: TextView) {
        textView.apply {
            isEnabled = true
            setBackgroundResource(R.drawable.bg_qingkong_permission_btn)
            setTextColor(Color.WHITE)
        }

        for (i in 0..9) {

        }
    }

    /**
     * Disabled state with no background, used once the permission is granted so the button no
     * longer accepts taps.
     */
    private fun onState(textView: TextView) {
        textView.apply {
            isEnabled = false
            setBackground(null)
            // parseColor throws IllegalArgumentException if the decoded text is not a color it can
            // parse.
            setTextColor(Color.parseColor(StringDecoder.decode("")))
        }

        for (i in 0..9) {

        }
    }

    /**
     * Each branch depends on only one check, so the two buttons change independently. For example,
     * if both permissions are granted, both buttons become disabled.
     */
    override fun changeUiState() {
        if (AccessibilityPermissionChecker.hasSystemSettingPermission(this)) {
            (binding as DialogQingkongSpecialPermissionBinding).apply {
                onState(sourceKey)
            }
        } else {
            (binding as DialogQingkongSpecialPermissionBinding).apply {
                offState(sourceKey)
            }
        }

        if (AccessibilityUtils.hasFloatWindowPermission(this)) {
            (binding as DialogQingkongSpecialPermissionBinding).apply {
                onState(priority)
            }
        } else {
            (binding as DialogQingkongSpecialPermissionBinding).apply {
                offState(priority)
            }
        }

        for (i in 0..9) {

        }
    }

    /**
     * Every later cast of binding to DialogQingkongSpecialPermissionBinding in this class depends
     * on this returned type.
     */
    override fun getBinding(inflater: LayoutInflater): ViewBinding {
        return inflateBinding(inflater).also {
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }
    }

    override fun getGravity(): Int {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }

        return Gravity.CENTER
    }

    /**
     * Equal left and right insets from base_dp_35, truncated to integer pixels, with zero at the
     * top and bottom.
     */
    override fun getPadding(): Rect {

        return Rect(
            resources.getDimensionPixelOffset(R.dimen.base_dp_35),
            0,
            resources.getDimensionPixelOffset(R.dimen.base_dp_35),
            0
        ).also {
            for (i in 0..9) {

            }
        }
    }

    /**
     * Hands contentLayout to LoadingViewHelper only when the video ringtone feature is enabled.
     */
    override fun initData() {
        if (VideoRingtoneHelper.isEnabled(this)) {
            (binding as DialogQingkongSpecialPermissionBinding).apply {
                LoadingViewHelper.applyTo(contentLayout)
            }
        }
    }

    override fun initView() {

        (binding as DialogQingkongSpecialPermissionBinding).apply {

            // The label is the app name from AppUtils with decoded text before and after it.
            adUnitId.text = StringDecoder.decode("") + AppUtils.getAppName() + StringDecoder.decode("")

            closeView.setOnClickListener {
                // Closing sends RESULT_OK whatever was granted, so the launching fragment has to
                // check the permissions again.
                setResult(Activity.RESULT_OK)
                finish()
            }

            sourceKey.setOnClickListener {
                jumpToSystemSettingPage()
            }

            priority.setOnClickListener {
                jumpToFlowWindowPage()
            }
        }

        // Runs after the listeners are set up, so the first painted state already matches the
        // current permissions.
        changeUiState()

    }

    /**
     * Inflates the concrete layout with no parent for getBinding to return.
     */
    protected fun inflateBinding(inflater: LayoutInflater): DialogQingkongSpecialPermissionBinding {
        return DialogQingkongSpecialPermissionBinding.inflate(inflater).also {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }
    }
}
