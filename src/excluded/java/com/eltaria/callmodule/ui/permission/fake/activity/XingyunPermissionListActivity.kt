/*
 * Shows a centered dialog-style screen listing the accessibility and float-window permissions.
 * Each permission's open button changes its own look instead of being swapped for an icon.
 * initView wires the done, accessibility and float-window buttons and syncs their state once.
 * initData shows the lock-screen row only when VideoRingtoneHelper requires it. changeUiState
 * picks onState or offState for each permission, and newInstance starts the screen for a result
 * from a fragment.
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
import com.eltaria.callmodule.databinding.DialogXingyunSpecialPermissionBinding
import com.eltaria.callshow.StringDecoder
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtil

import unnamed.toVisible

class XingyunPermissionListActivity
    : BaseFakePermissionListActivity<DialogXingyunSpecialPermissionBinding>() {

    override fun initView() {
        binding.btnDone.setOnClickListener { setResult(RESULT_OK);finish() }
        //跳转无障碍开关页
        binding.tvOpenAccessibility.setOnClickListener { jumpToSystemSettingPage() }
        //跳转悬浮窗开关页面
        binding.tvOpenFloatWindow.setOnClickListener { jumpToFlowWindowPage() }
        changeUiState()
    }

    override fun initData() {
        if (VideoRingtoneHelper.needShowLockScreen(this)) {
            binding.llLockScreen.toVisible()
        }
    }


    override fun changeUiState() {
        //切换无障碍开启状态
        if (AccessibilityChecker.isAccessibilityEnabled(this)) {
            binding.tvOpenAccessibility.onState()
        } else {
            binding.tvOpenAccessibility.offState()
        }
        //切换悬浮窗开启状态
        if (AccessibilityUtil.hasFloatWindowPermission(this)) {
            binding.tvOpenFloatWindow.onState()
        } else {
            binding.tvOpenFloatWindow.offState()
        }
    }

    protected override fun getBinding(inflater: LayoutInflater) = DialogXingyunSpecialPermissionBinding.inflate(inflater)

    protected override fun getPadding(): Rect {
        // Uses the same horizontal inset on both sides, with no vertical padding.
        val value = resources.getDimensionPixelOffset(R.dimen.base_dp_32)
        return Rect(value, 0, value, 0)
    }

    protected override fun getGravity() = Gravity.CENTER

    companion object {
        fun newInstance(fragment: Fragment?, requestCode: Int) {
            // Does nothing when the fragment is null.
            fragment?.run {
                startActivityForResult(
                    Intent(fragment.requireContext(), XingyunPermissionListActivity::class.java),
                    requestCode
                )
            }
        }
    }

    // Styles the button as tappable, with the drawable background and white text; this also
    // reverses onState if the permission was withdrawn.
    private fun TextView.offState() {
        isEnabled = true
        setBackgroundResource(R.drawable.bg_xingyun_btn)
        setTextColor(Color.WHITE)
    }

    // Shows the permission as granted by blocking taps, clearing the background and applying a
    // decoded text colour; parseColor throws IllegalArgumentException if that text is not a valid
    // colour.
    private fun TextView.onState() {
        isEnabled = false
        background = null
        setTextColor(Color.parseColor(StringDecoder.decode("")))
    }
}
