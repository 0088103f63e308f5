/*
 * Shows a centered dialog-style list of two permissions, system setting and floating window, built
 * on BaseFakePermissionListActivity. initView sets the title, wires the close button and both
 * entries to the inherited jump methods, then calls changeUiState. changeUiState shows each
 * entry's text view while its permission is missing and swaps it for the image view once granted.
 * initData hides the floating-window row when VideoRingtoneHelper reports support.
 */
package com.eltaria.callmodule.ui.permission.fake.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import callshow.common.util.videoringtone.VideoRingtoneHelper

import com.blankj.utilcode.util.AppUtils
import com.eltaria.callmodule.R
import com.eltaria.callmodule.databinding.DialogAixiuSpecialPermissionBinding
import com.eltaria.callshow.StringDecoder
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtil

import unnamed.hide
import unnamed.show

class AiXiuPermissionListActivity :
    BaseFakePermissionListActivity<DialogAixiuSpecialPermissionBinding>() {

    companion object {
        /**
         * Starts through the fragment so that the result comes back to it; a null fragment starts
         * nothing.
         */
        fun newInstance(fragment: Fragment?, requestCode: Int) {
            fragment?.startActivityForResult(
                Intent(fragment.requireContext(), AiXiuPermissionListActivity::class.java),
                requestCode
            )
        }
    }

    /**
     * Missing permission: the tappable text is visible and the granted indicator is hidden.
     */
    private fun offState(tv: TextView, iv: ImageView) {
        tv.show()
        iv.hide()
    }

    private fun onState(tv: TextView, iv: ImageView) {
        tv.hide()
        iv.show()
    }

    /**
     * Each call queries both permissions again, so the rows match the current grant state whenever
     * it runs; the two rows are toggled independently.
     */
    override fun changeUiState() {

        if (AccessibilityChecker.hasSystemSettingPermission(this)) {
            onState(binding.tvSystemSetting, binding.ivSystemSetting)
        } else {
            offState(binding.tvSystemSetting, binding.ivSystemSetting)
        }

        if (AccessibilityUtil.hasFloatWindowPermission(this)) {
            onState(binding.tvFloatWindow, binding.ivFloatWindow)
        } else {
            offState(binding.tvFloatWindow, binding.ivFloatWindow)
        }
    }

    override fun getGravity() = Gravity.CENTER
    /**
     * The left and right insets are base_dp_32 each, with no top or bottom inset.
     */
    override fun getPadding() = Rect(
        resources.getDimensionPixelOffset(R.dimen.base_dp_32),
        0,
        resources.getDimensionPixelOffset(R.dimen.base_dp_32),
        0
    )

    /**
     * Hiding the row only removes it from view; changeUiState still updates its views.
     */
    override fun initData() {
        if (VideoRingtoneHelper.isSupported(this)) {
            binding.llFloatWindow.hide()
        }
    }

    override fun initView() {
        // The title is the app name placed between two decoded text pieces.
        binding.tvTitle.setText(
            "${StringDecoder.decode("")}${AppUtils.getAppName()}${StringDecoder.decode("")}"
        )
        binding.btnClose.setOnClickListener {
            // Closing always reports RESULT_OK, whether or not any permission was granted.
            setResult(Activity.RESULT_OK)
            finish()
        }
        binding.tvSystemSetting.setOnClickListener {
            jumpToSystemSettingPage()
        }
        binding.tvFloatWindow.setOnClickListener {
            jumpToFlowWindowPage()
        }
        changeUiState()
    }

    override fun getBinding(inflater: LayoutInflater) =
        DialogAixiuSpecialPermissionBinding.inflate(inflater)
}
