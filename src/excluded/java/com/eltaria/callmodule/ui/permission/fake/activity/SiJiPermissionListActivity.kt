/*
 * Presents a centred permission dialog with two rows, system settings and floating window. The
 * button on each row calls a base-class method for that permission. changeUiState turns a row's
 * button off once its permission is granted and back on when it is not. initView attaches the
 * listeners and applies that state, and the done button reports RESULT_OK to the launching
 * fragment.
 */
package com.eltaria.callmodule.ui.permission.fake.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import androidx.fragment.app.Fragment
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.eltaria.callmodule.R
import com.eltaria.callmodule.databinding.DialogSijiSpecialPermissionBinding
import com.eltaria.callshow.StringDecoder
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.UiHelper

/**
 * 以居中弹窗样式展示的特殊权限引导页：系统设置权限与悬浮窗权限。
 */
class SiJiPermissionListActivity : BaseFakePermissionListActivity<DialogSijiSpecialPermissionBinding>() {

    companion object {
        /**
         * Nothing starts when fragment is null. Otherwise the launch goes through the fragment, so
         * its onActivityResult receives requestCode. requireContext throws on a detached fragment.
         */
        fun newInstance(fragment: Fragment?, requestCode: Int) {
            fragment?.startActivityForResult(
                Intent(fragment.requireContext(), SiJiPermissionListActivity::class.java),
                requestCode
            )
        }
    }

    override fun getGravity(): Int = Gravity.CENTER

    override fun getBinding(inflater: LayoutInflater): DialogSijiSpecialPermissionBinding {
        return DialogSijiSpecialPermissionBinding.inflate(inflater)
    }

    override fun getPadding(): Rect {
        // Horizontal-only inset: the dimension becomes an integer pixel offset for left and right,
        // with zero above and below.
        val padding = resources.getDimensionPixelOffset(R.dimen.base_dp_34)
        return Rect(padding, 0, padding, 0)
    }

    override fun changeUiState() {
        // The two checks do not depend on each other, so every mix of granted and missing
        // permissions gets its own styling.
        if (AccessibilityChecker.isSystemSettingGranted(this)) {
            onState(binding.tvSystemSetting)
        } else {
            offState(binding.tvSystemSetting)
        }

        if (AccessibilityUtil.isFloatWindowGranted(this)) {
            onState(binding.tvFloatWindow)
        } else {
            offState(binding.tvFloatWindow)
        }
    }

    override fun initData() {
        // When the video ringtone is enabled, the optional section is hidden; otherwise it is left
        // as laid out.
        if (VideoRingtoneHelper.isVideoRingtoneEnabled(this)) {
            UiHelper.hide(binding.llOptionalSection)
        }
    }

    override fun initView() {
        binding.btnDone.setOnClickListener {
            // RESULT_OK is recorded before finishing so the launching fragment sees success.
            setResult(RESULT_OK)
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        binding.tvSystemSetting.setOnClickListener {
            jumpToSystemSettingPage()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.tvFloatWindow.setOnClickListener {
            jumpToFlowWindowPage()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // Applies the grant state after the click handlers exist, giving the initial styling.
        changeUiState()
    }

    private fun offState(view: TextView) {
        // Missing-permission styling: the view is clickable again, with a drawable background and
        // white text.
        view.isEnabled = true
        view.setBackgroundResource(R.drawable.shape_corn25_008cff)
        view.setTextColor(Color.WHITE)
    }

    private fun onState(view: TextView) {
        // The disabled state stops clicks, so a granted row no longer opens settings.
        view.isEnabled = false
        view.background = null
        view.setTextColor(Color.parseColor(StringDecoder.decode("")))
    }
}
