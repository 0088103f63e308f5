/*
 * Displays a centred dialog that guides the user through the system settings and floating window
 * permissions. Each permission has a button that calls a base-class method for it. Once a
 * permission is granted, changeUiState hides that button and shows a done icon in its place.
 * initView sets the title, attaches listeners and applies the current state, and the done button
 * returns RESULT_OK to the fragment that called newInstance.
 */
package com.eltaria.callmodule.ui.permission.fake.activity

import android.content.Intent
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.AppUtils
import com.eltaria.callmodule.R
import com.eltaria.callmodule.databinding.DialogWeilanSpecialPermissionBinding
import com.eltaria.callshow.StringDecoder
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.UiHelper

/**
 * 以居中弹窗样式展示的特殊权限引导页；已授予的权限隐藏按钮、显示完成图标。
 */
class WeiLanPermissionListActivity : BaseFakePermissionListActivity<DialogWeilanSpecialPermissionBinding>() {

    companion object {
        /**
         * No activity starts if fragment is null. The launch goes through the fragment so its
         * onActivityResult gets requestCode, and requireContext throws when it is detached.
         */
        fun newInstance(fragment: Fragment?, requestCode: Int) {
            fragment?.startActivityForResult(
                Intent(fragment.requireContext(), WeiLanPermissionListActivity::class.java),
                requestCode
            )
        }
    }

    override fun getGravity(): Int = Gravity.CENTER

    override fun getBinding(inflater: LayoutInflater): DialogWeilanSpecialPermissionBinding {
        return DialogWeilanSpecialPermissionBinding.inflate(inflater)
    }

    override fun getPadding(): Rect {
        // Left and right padding come from the dimension in whole pixels, while top and bottom are
        // zero.
        val padding = resources.getDimensionPixelOffset(R.dimen.base_dp_40)
        return Rect(padding, 0, padding, 0)
    }

    override fun changeUiState() {
        // Each branch sets both the button and its icon, so exactly one of the pair is visible
        // whichever way the state changed last.
        if (AccessibilityChecker.isSystemSettingGranted(this)) {
            UiHelper.hide(binding.tvSystemSetting)
            UiHelper.show(binding.ivSystemSettingDone)
        } else {
            UiHelper.show(binding.tvSystemSetting)
            UiHelper.hide(binding.ivSystemSettingDone)
        }
        if (AccessibilityUtil.isFloatWindowGranted(this)) {
            UiHelper.hide(binding.tvFloatWindow)
            UiHelper.show(binding.ivFloatWindowDone)
        } else {
            UiHelper.show(binding.tvFloatWindow)
            UiHelper.hide(binding.ivFloatWindowDone)
        }
    }

    override fun initData() {
        // The optional section is only hidden when the video ringtone is enabled and is otherwise
        // left as the layout sets it.
        if (VideoRingtoneHelper.isVideoRingtoneEnabled(this)) {
            UiHelper.hide(binding.llOptionalSection)
        }
    }

    override fun initView() {
        // The app name is wrapped in decoded text to form the title.
        binding.tvTitle.text = StringDecoder.decode("") + AppUtils.getAppName() + StringDecoder.decode("")

        binding.btnDone.setOnClickListener {
            // Setting the result before finishing gives the caller RESULT_OK instead of a
            // cancelled result.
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

        // Called last so the button-or-icon choice reflects the grant state as the screen opens.
        changeUiState()
    }
}
