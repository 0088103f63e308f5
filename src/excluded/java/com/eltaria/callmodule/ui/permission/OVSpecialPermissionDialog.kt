/*
 * Walks the user through two grants, one checked by AccessibilityUtil.isServiceEnabled and one by
 * AccessibilityChecker.hasPermission, opening each settings page through PermissionJumpHelper with
 * request codes 0x01 and 31. initView either opens the first page at once or schedules autoJump,
 * then changeUiState marks each row as granted or pending. When a settings page returns,
 * onActivityResult refreshes PermissionRefreshHelper, logs the outcome, redraws the rows and calls
 * checkPermission, which reports onAllGrated and dismisses once both checks pass. The isFirst and
 * isClick flags are shared by the click handlers and the delayed jump, so the automatic jump is
 * scheduled at most once and skips itself after any settings button press.
 */
package com.eltaria.callmodule.ui.permission

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import callshow.common.base.BaseFragmentDialog
import callshow.common.function.player.XPlayer
import callshow.common.util.BrandUtil
import com.eltaria.callmodule.R
import com.eltaria.callmodule.databinding.DialogOvSpecialPermissionBinding
import com.eltaria.callshow.StringDecoder
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtil
import com.test.rommatch.util.PermissionJumpHelper
import com.test.rommatch.util.PermissionRefreshHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AdDisplayPolicy
import unnamed.AdWorkerUtils
import unnamed.AppContextHolder
import unnamed.EventTracker
import unnamed.hide
import unnamed.show

/**
 * The source value is passed into each trackShow event; callback receives the final granted or
 * denied outcome.
 */
class OVSpecialPermissionDialog(val source: String = "") :
    BaseFragmentDialog<DialogOvSpecialPermissionBinding>() {

    /**
     * Cleared by the first autoJump that passes the policy check, so later autoJump calls, such as
     * the one from onActivityResult, schedule nothing.
     */
    private var isFirst = true
    var callback: PermissionSettingCallback? = null

    /**
     * Written by the button handlers on the main thread and read by the delayed coroutine; it is
     * never reset, so one click suppresses the automatic jump for the dialog's lifetime.
     */
    @Volatile
    private var isClick = false

    companion object {
        /**
         * The callback is assigned before the transaction commits, so it is already set when
         * initView runs; commitAllowingStateLoss lets the dialog be added even after the host has
         * saved its state.
         */
        fun show(
            fragmentManager: FragmentManager,
            source: String,
            callback: PermissionSettingCallback
        ): OVSpecialPermissionDialog {
            val dialog = OVSpecialPermissionDialog(source)
            dialog.callback = callback
            val ft = fragmentManager.beginTransaction()
            ft.add(dialog, StringDecoder.decode(""))
            ft.commitAllowingStateLoss()
            return dialog
        }
    }

    override fun getBinding(
        inflate: LayoutInflater,
        container: ViewGroup?
    ) = DialogOvSpecialPermissionBinding.inflate(inflate)

    override fun initView(savedInstanceState: Bundle?) {
        EventTracker.trackPage(StringDecoder.decode(""))
        // With neither grant present and the policy allowed, the first settings page opens
        // immediately and isFirst stays true, so the return from that page can still schedule
        // autoJump; in every other case autoJump runs, and it returns at once when the policy is
        // not allowed.
        if (!AccessibilityUtil.isServiceEnabled(requireContext())
                && !AccessibilityChecker.hasPermission(requireContext())
                && AdDisplayPolicy.isPolicyAllowed()
        ) {
            jumpToFlowWindowPage()
        } else {
            autoJump()
        }
        changeUiState()
        binding.denyButton.setOnClickListener {
            EventTracker.trackClick(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            callback?.onDenied()
            dismissAllowingStateLoss()
        }
        binding.flowWindowButton.setOnClickListener {
            EventTracker.trackClick(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            // Set before jumping, so a pending automatic jump finds isClick true and does nothing.
            isClick = true
            jumpToFlowWindowPage()
        }
        binding.systemSettingButton.setOnClickListener {
            EventTracker.trackClick(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            isClick = true
            jumpToSystemSettingPage()
        }
    }

    override fun initData() {
    }

    override fun notCanceledOnTouchOutsize() {
        dialog?.setCancelable(isCanceledOnTouchOutsize())
        dialog?.setCanceledOnTouchOutside(isCanceledOnTouchOutsize())
        dialog?.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
                // While AdDisplayPolicy allows, back is consumed by returning true, so it neither
                // cancels nor reports a denial; otherwise it reports onDenied, dismisses, and
                // returns false.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (AdDisplayPolicy.isPolicyAllowed()) {
                        return true
                    }
                    callback?.onDenied()
                    dismissAllowingStateLoss()
                }
                return false
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AdWorkerUtils.newBuilder("")
            .append(StringDecoder.decode("")).append(requestCode)
            .append(StringDecoder.decode("")).append(resultCode)
            .append(StringDecoder.decode("")).append(data?.extras)
            .toString()
        // A settings page usually returns RESULT_CANCELED, so both OK and CANCELED are handled;
        // any other result code is ignored.
        if (resultCode != Activity.RESULT_OK && resultCode != Activity.RESULT_CANCELED) {
            // 设置页返回时结果为取消，仍需刷新；其它结果不处理
            return
        } else {
            // 0x01 is the code used by jumpToFlowWindowPage; autoJump(true) makes a still-pending
            // automatic jump target the system setting page instead of reopening the same one.
            if (requestCode == 0x01) {
                PermissionRefreshHelper.refresh()
                if (AccessibilityUtil.isServiceEnabled(activity)) {
                    EventTracker.trackShow(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        source
                    )
                } else {
                    EventTracker.trackShow(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        source
                    )
                }
                changeUiState()
                autoJump(true)
                checkPermission()
            } else if (requestCode == 31) {
                PermissionRefreshHelper.refresh()
                if (AccessibilityChecker.hasPermission(activity)) {
                    EventTracker.trackShow(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        source
                    )
                } else {
                    EventTracker.trackShow(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        source
                    )
                }
                changeUiState()
                checkPermission()
            }
        }
    }

    /**
     * Each row is disabled and dimmed to alpha 0.6 with the granted icon once its check passes,
     * and re-enabled at alpha 1 if the check later fails, so the two rows are independent.
     */
    private fun changeUiState() {
        if (AccessibilityChecker.hasPermission(requireContext())) {
            binding.systemSettingButton.isEnabled = false
            binding.systemSettingLabel.alpha = 0.6f
            binding.systemSettingHint.alpha = 0.6f
            binding.grantedIcon.show()
            binding.pendingIcon.hide()
        } else {
            binding.systemSettingButton.isEnabled = true
            binding.systemSettingLabel.alpha = 1f
            binding.systemSettingHint.alpha = 1f
            binding.grantedIcon.hide()
            binding.pendingIcon.show()
        }
        if (AccessibilityUtil.isServiceEnabled(requireContext())) {
            binding.flowWindowButton.isEnabled = false
            binding.flowWindowLabel.alpha = 0.6f
            binding.flowWindowHint.alpha = 0.6f
            binding.flowWindowGrantedIcon.show()
            binding.flowWindowPendingIcon.hide()
        } else {
            binding.flowWindowButton.isEnabled = true
            binding.flowWindowLabel.alpha = 1f
            binding.flowWindowHint.alpha = 1f
            binding.flowWindowGrantedIcon.hide()
            binding.flowWindowPendingIcon.show()
        }
    }

    /**
     * Example: with the policy allowed, isFirst true and no clicks, after 5000 ms a missing
     * service opens the flow window page (or the system page when isSettingBack is true); with the
     * service enabled but hasPermission false it opens the system page; with both granted nothing
     * opens.
     */
    private fun autoJump(isSettingBack: Boolean = false) {
        if (!AdDisplayPolicy.isPolicyAllowed()) {
            return
        }
        if (!isFirst) {
            return
        }
        isFirst = false
        // 延迟 5 秒，若用户仍未点击，则自动跳转到尚未授权的设置页
        lifecycleScope.launch(Dispatchers.Main) {
            AdDisplayPolicy.awaitDelay(5000L)
            withContext(Dispatchers.Main){
                if (!isClick) {
                    EventTracker.trackClick(
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                    )
                    // Both permissions are rechecked after the delay because the user may have
                    // granted them in the meantime.
                    if (!AccessibilityUtil.isServiceEnabled(requireContext())) {
                        if (isSettingBack) {
                            jumpToSystemSettingPage()
                        } else {
                            jumpToFlowWindowPage()
                        }
                    } else if (!AccessibilityChecker.hasPermission(requireContext())) {
                        jumpToSystemSettingPage()
                    }
                }
            }

        }

    }

    private fun jumpToSystemSettingPage() {
        EventTracker.trackShow(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            source
        )
        // Plays a spoken guide before leaving the app; the !! throws if no current application is
        // held.
        XPlayer.play(AppContextHolder.currentApplication()!!, R.raw.guide_permission_system_setting)
        // Request code 31 must match the branch in onActivityResult that handles this page.
        PermissionJumpHelper.getInstance().jump(
            this@OVSpecialPermissionDialog, 31, 31
        )
    }

    private fun jumpToFlowWindowPage() {
        EventTracker.trackShow(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            source
        )
        // OPPO devices get a different guide recording for the same page.
        if (BrandUtil.isOppo()) {
            XPlayer.play(AppContextHolder.currentApplication()!!, R.raw.guide_permission_flow_oppo)
        } else {
            XPlayer.play(AppContextHolder.currentApplication()!!, R.raw.guide_permission_flow)
        }
        // Request code 0x01 must match the onActivityResult branch that may reschedule autoJump.
        PermissionJumpHelper.getInstance().jump(
            this@OVSpecialPermissionDialog, 0x01, 0x01
        )
    }

    private fun checkPermission() {
        // Both checks must pass; if only one is granted, the dialog stays open and nothing is
        // reported.
        if (AccessibilityUtil.isServiceEnabled(requireContext()) && AccessibilityChecker.hasPermission(
                requireContext())){
            callback?.onAllGrated()
            dismissAllowingStateLoss()
        }
    }

    /**
     * onAllGrated fires only from checkPermission; onDenied comes from the deny button or the back
     * key when the policy is not allowed.
     */
    interface PermissionSettingCallback {
        fun onAllGrated()
        fun onDenied()
    }
}
