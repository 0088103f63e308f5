/*
 * Shows a centered dialog-style screen that lists the accessibility and float-window permissions,
 * each with an open button or a done mark. initView wires the buttons to the settings jumps and
 * calls changeUiState once so the rows show the current state. initData reveals the lock-screen
 * row only when VideoRingtoneHelper asks for it. The done button returns RESULT_OK to the fragment
 * that started the screen through newInstance. getBinding, getPadding and getGravity supply the
 * layout, the side insets and the centered placement.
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
import com.eltaria.callmodule.databinding.DialogXingguangSpecialPermissionBinding
import com.eltaria.callshow.StringDecoder
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtil

import unnamed.toGone
import unnamed.toVisible

class XingGuangPermissionListActivity
    : BaseFakePermissionListActivity<DialogXingguangSpecialPermissionBinding>() {

    override fun initView() {
        // The description is the app name placed between two decoded pieces of text.
        binding.tvDesc.text = StringDecoder.decode("") + AppUtils.getAppName() + StringDecoder.decode("")
        binding.btnDone.setOnClickListener { setResult(RESULT_OK);finish() }
        //跳转无障碍开关页
        binding.tvOpenAccessibility.setOnClickListener { jumpToSystemSettingPage() }
        //跳转悬浮窗开关页面
        binding.tvOpenFloatWindow.setOnClickListener { jumpToFlowWindowPage() }
        // Syncs the rows with the granted permissions before the user taps anything.
        changeUiState()
    }

    override fun initData() {
        if (VideoRingtoneHelper.needShowLockScreen(this)) {
            binding.llLockScreen.toVisible()
        }
    }

    override fun changeUiState() {
        //切换无障碍开启状态
        if (!AccessibilityChecker.isAccessibilityEnabled(this)) {
            binding.tvOpenAccessibility.toVisible()
            binding.ivAccessibilityDone.toGone()
        } else {
            binding.tvOpenAccessibility.toGone()
            binding.ivAccessibilityDone.toVisible()
        }
        //切换悬浮窗开启状态
        if (!AccessibilityUtil.hasFloatWindowPermission(this)) {
            binding.tvOpenFloatWindow.toVisible()
            binding.ivFloatWindowDone.toGone()
        } else {
            binding.tvOpenFloatWindow.toGone()
            binding.ivFloatWindowDone.toVisible()
        }
    }

    companion object {
        fun newInstance(fragment: Fragment?, requestCode: Int) {
            // A null fragment makes this do nothing; requestCode comes back in that fragment's
            // onActivityResult.
            fragment?.run {
                startActivityForResult(
                    Intent(fragment.requireContext(), XingGuangPermissionListActivity::class.java),
                    requestCode
                )
            }
        }
    }

    protected override fun getBinding(inflater: LayoutInflater) = DialogXingguangSpecialPermissionBinding.inflate(inflater)

    protected override fun getPadding(): Rect {
        // Applies the same pixel inset on the left and right and none on the top or bottom.
        val value = resources.getDimensionPixelOffset(R.dimen.base_dp_35)
        return Rect(value, 0, value, 0)
    }

    protected override fun getGravity() = Gravity.CENTER
}
