/*
 * Shows a bottom-anchored variant of the same two-permission list on
 * BaseFakePermissionListActivity. Each entry is a single TextView styled as a button. While its
 * permission is missing, the entry is enabled with a drawable background and white text. Once the
 * permission is granted, the entry is disabled, loses its background and takes a decoded color.
 * The flow matches the other variants: initData may hide the floating-window row, then initView
 * wires the clicks and applies changeUiState.
 */
package com.eltaria.callmodule.ui.permission.fake.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView

import androidx.fragment.app.Fragment

import callshow.common.util.videoringtone.VideoRingtoneHelper

import com.eltaria.callmodule.R
import com.eltaria.callmodule.databinding.DialogAixuanSpecialPermissionBinding
import com.eltaria.callshow.StringDecoder
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtil

import unnamed.hide

class AiXuanPermissionListActivity :
    BaseFakePermissionListActivity<DialogAixuanSpecialPermissionBinding>() {

    companion object {
        fun newInstance(fragment: Fragment?, requestCode: Int) {
            fragment?.startActivityForResult(
                Intent(fragment.requireContext(), AiXuanPermissionListActivity::class.java),
                requestCode
            )
        }
    }

    /**
     * Enabled state lets the click listener open the permission page.
     */
    private fun offState(view: TextView) {
        view.isEnabled = true
        view.setBackgroundResource(R.drawable.bg_aixuan_permission_btn)
        view.setTextColor(Color.WHITE)
    }

    /**
     * Disabling blocks further taps on a granted entry; Color.parseColor throws
     * IllegalArgumentException if the decoded text is not a valid color string.
     */
    private fun onState(view: TextView) {
        view.isEnabled = false
        view.background = null
        view.setTextColor(Color.parseColor(StringDecoder.decode("")))
    }

    /**
     * Re-queries both permissions on every call and restyles each entry independently, so it can
     * move an entry in either direction.
     */
    override fun changeUiState() {
        if (AccessibilityChecker.hasSystemSettingPermission(this)) {
            onState(binding.tvSystemSetting)
        } else {
            offState(binding.tvSystemSetting)
        }
        if (AccessibilityUtil.hasFloatWindowPermission(this)) {
            onState(binding.tvFloatWindow)
        } else {
            offState(binding.tvFloatWindow)
        }
    }

    /**
     * BOTTOM anchors this list to the lower edge, unlike the centered variant.
     */
    override fun getGravity() = Gravity.BOTTOM

    override fun initData() {
        if (VideoRingtoneHelper.isSupported(this)) {
            binding.llFloatWindow.hide()
        }
    }

    override fun initView() {
        binding.btnClose.setOnClickListener {
            // Closing reports RESULT_OK regardless of the permission state.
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
        DialogAixuanSpecialPermissionBinding.inflate(inflater)


}
