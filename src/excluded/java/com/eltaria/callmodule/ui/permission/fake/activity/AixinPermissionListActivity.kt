/*
 * Shows a standalone dialog-like permission list on AbstractActivity that carries its own jump and
 * result handling. initView sizes the window, wires the buttons and marks granted entries. Each
 * tap plays a guide audio clip and then opens a permission page. Request code 1 is used for the
 * floating window and 31 for the system setting. onActivityResult refreshes the permission state
 * and finishes with RESULT_OK once the required permissions are present.
 */
package com.eltaria.callmodule.ui.permission.fake.activity

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.Fragment

import callshow.common.function.player.XPlayer
import callshow.common.util.videoringtone.VideoRingtoneHelper

import com.blankj.utilcode.util.RomUtils
import com.telravik.tool.base.activity.AbstractActivity
import com.eltaria.callmodule.R
import com.eltaria.callmodule.databinding.ActivityAixinPermissionListBinding
import com.eltaria.callshow.StringDecoder
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtil
import com.test.rommatch.util.PermissionJumpHelper
import com.test.rommatch.util.PermissionRefreshHelper

import unnamed.AppContextHolder
import unnamed.show

class AixinPermissionListActivity : AbstractActivity<ActivityAixinPermissionListBinding>() {
    companion object {
        fun newInstance(fragment: Fragment?, requestCode: Int) {
            fragment?.startActivityForResult(
                Intent(fragment.requireContext(), AixinPermissionListActivity::class.java),
                requestCode
            )
        }
    }

    override fun getBinding(inflater: LayoutInflater) =
        ActivityAixinPermissionListBinding.inflate(inflater)

    /**
     * Only moves entries into the granted state and never back, so an entry stays disabled for the
     * life of this instance.
     */
    private fun changeUiState() {
        if (AccessibilityChecker.hasSystemSettingPermission(this)) {
            binding.tvSystemSetting.text = StringDecoder.decode("")
            binding.tvSystemSetting.isEnabled = false
        }

        if (AccessibilityUtil.hasFloatWindowPermission(this)) {
            binding.tvFloatWindow.text = StringDecoder.decode("")
            binding.tvFloatWindow.isEnabled = false
        }
    }

    /**
     * System setting is always required; floating window counts only when video ringtones are
     * unsupported, matching initData, which shows that row only then. Example: if video ringtones
     * are supported and system setting is granted, the activity finishes without the
     * floating-window permission.
     */
    private fun checkPermission() {
        if (AccessibilityChecker.hasSystemSettingPermission(this)) {
            if (VideoRingtoneHelper.isSupported(this)
                || AccessibilityUtil.hasFloatWindowPermission(this)
            ) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    private fun configWindow() {
        val window = window
        // Adds base_dp_24 of horizontal padding to the decor view so the full-width window keeps
        // side margins.
        window.decorView.run {
            setPadding(
                this@AixinPermissionListActivity.resources.getDimensionPixelOffset(R.dimen.base_dp_24), 0, this@AixinPermissionListActivity.resources.getDimensionPixelOffset(
                    R.dimen.base_dp_24), 0
            )
            val params = window.attributes
            params.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                gravity = Gravity.CENTER
            }
            window.attributes = params
            // FLAG_NOT_TOUCH_MODAL passes touches outside this window to the windows behind it
            // instead of consuming them.
            window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            )
        }
    }

    private fun jumpToFlowWindowPage() {
        // OPPO devices get their own floating-window guide clip.
        if (RomUtils.isOppo()) {
            XPlayer.play(AppContextHolder.application, R.raw.guide_permission_flow_oppo)
        } else {
            XPlayer.play(AppContextHolder.application, R.raw.guide_permission_flow)
        }
        // Request code 1 is matched by the first branch in onActivityResult.
        PermissionJumpHelper.getInstance().openPermissionPage(this, 1, 1)
    }

    private fun jumpToSystemSettingPage() {
        XPlayer.play(AppContextHolder.application, R.raw.guide_permission_system_setting)
        // Request code 31 is matched by the second branch in onActivityResult.
        PermissionJumpHelper.getInstance().openPermissionPage(this, 31, 31)
    }

    override fun initData() {
        // The row is shown only when video ringtones are unsupported, which is the inverse test to
        // the other variants' hide call.
        if (!VideoRingtoneHelper.isSupported(this)) {
            binding.llFloatWindow.show()
        }
    }

    override fun initView() {
        configWindow()
        binding.btnClose.setOnClickListener {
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

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // CANCELED is handled too, so a settings page that returns CANCELED still triggers a
        // recheck; other result codes are ignored.
        if (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) {
            when (requestCode) {
                // This branch only rechecks completion; the entry labels are not updated here.
                1 -> {
                    PermissionRefreshHelper.refresh()
                    checkPermission()
                }
                // Labels are refreshed before the completion check, so the system-setting entry
                // shows as granted even if the activity stays open.
                31 -> {
                    PermissionRefreshHelper.refresh()
                    changeUiState()
                    checkPermission()
                }
                else -> {
                }
            }
        }
    }

    /**
     * Back press reports RESULT_OK, like the close button, so the result code alone does not tell
     * the caller whether permissions were granted.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }
}
