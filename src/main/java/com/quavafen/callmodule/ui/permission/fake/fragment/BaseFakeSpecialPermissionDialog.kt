package com.quavafen.callmodule.ui.permission.fake.fragment

import android.app.Activity
import android.content.Intent
import androidx.viewbinding.ViewBinding
import callshow.common.base.BaseFragmentDialog
import callshow.common.function.player.XPlayer
import callshow.common.util.PrivacyChecker
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.ui.permission.OVSpecialPermissionDialog
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.util.PermissionManager
import com.test.rommatch.util.ToastUtil
import unnamed.AppHolder

abstract class BaseFakeSpecialPermissionDialog<VB: ViewBinding> : BaseFragmentDialog<VB>() {

    var callback: OVSpecialPermissionDialog.PermissionSettingCallback? = null

    protected fun checkPermission() {
        if (AccessibilityUtils.getAccessibilityStat(requireContext()) &&
            AccessibilityPermissionChecker.isSystemSettingGranted(requireContext())
        ) {
            // 两项权限都有了，回调就绪
            callback?.onAllGrated()
            dismissAllowingStateLoss()
        }
    }

    abstract fun changeUiState()

    protected fun jumpToSystemSettingPage() {
        XPlayer.play(
            AppHolder.getApplication() ?: throw UninitializedPropertyAccessException(
                "lateinit property ${StringDecoder.decode("")} has not been initialized"
            ),
            R.raw.guide_permission_system_setting
        )
        PermissionManager.getInstance().requestPermissionFromFragmentCode(
            this, 31, 31
        )
    }

    protected fun jumpToFlowWindowPage() {
        // 悬浮窗权限
        XPlayer.play(
            AppHolder.getApplication() ?: throw UninitializedPropertyAccessException(
                "lateinit property ${StringDecoder.decode("")} has not been initialized"
            ),
            if (PrivacyChecker.isOppo()) R.raw.guide_permission_flow_oppo else R.raw.guide_permission_flow
        )
        PermissionManager.getInstance().requestPermissionFromFragmentCode(
            this, 1, 1
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode != Activity.RESULT_OK && resultCode != Activity.RESULT_CANCELED) {
            return
        }

        when(requestCode) {
            1 -> {
                ToastUtil.cancelAll()

                changeUiState()
                checkPermission()
            }
            31 -> {
                ToastUtil.cancelAll()

                changeUiState()
                checkPermission()
            }
        }
    }
}
