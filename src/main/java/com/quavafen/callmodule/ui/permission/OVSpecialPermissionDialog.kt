/*
 * Shows a dialog that walks the user through two checks: whether the accessibility service is
 * enabled (the flow-window step) and whether AccessibilityPermissionChecker reports its permission
 * as granted (the system-setting step). initView either sends the user to the flow-window request
 * at once or arms a single 5-second auto-jump. Each step's button plays an audio guide and starts
 * a PermissionManager request. onActivityResult then re-reads both checks, refreshes the rows and
 * closes the dialog through the callback once both pass. isFirst and isClick are shared between
 * the timer and the click handlers, so a pending auto-jump is skipped after any tap.
 */
package com.quavafen.callmodule.ui.permission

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
import callshow.common.function.permission.notification.LoadingViewHelper
import callshow.common.function.player.XPlayer
import callshow.common.util.PrivacyChecker
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogOvSpecialPermissionBinding
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.util.PermissionManager
import com.test.rommatch.util.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AdDisplayGate
import unnamed.AppHolder
import unnamed.EventTracker2

/**
 * source is only forwarded as the last argument of the trackEvent calls made by the jump and
 * result paths.
 */
class OVSpecialPermissionDialog(val source: String = "") : BaseFragmentDialog<DialogOvSpecialPermissionBinding>() {
    /**
     * Cleared on the first autoJump call, so at most one delayed auto-jump is ever scheduled for
     * this dialog instance.
     */
    private var isFirst= true
    var callback: PermissionSettingCallback? = null

    /**
     * Set by the step buttons and read by the delayed block in autoJump. Once true, a pending
     * auto-jump does nothing.
     */
    @Volatile
    private var isClick = false

    companion object {
        /**
         * The callback is assigned before the transaction is committed. commitAllowingStateLoss
         * lets the dialog be added even after the host's state is saved.
         */
        fun show(fragmentManager: FragmentManager, source: String, callback: PermissionSettingCallback): OVSpecialPermissionDialog {
            val dialog = OVSpecialPermissionDialog(source)
            dialog.callback = callback
            val ft = fragmentManager.beginTransaction()
            ft.add(dialog, StringDecoder.decode(""))
            ft.commitAllowingStateLoss()
            return dialog
        }
    }

    override fun initData() {
    }


    // 延迟5秒后，若用户仍未点击，则自动拉起引导
    private fun autoJump(isSettingBack : Boolean = false) {
        // When the gate is closed, no timer is armed and isFirst stays true, so a later call can
        // still schedule one.
        if (!AdDisplayGate.canShowAd()) {
            return
        }
        if (!isFirst) {
            return
        }
        isFirst = false
        // The wait runs on IO, and the decision then moves to Main because it touches the context
        // and launches screens.
        lifecycleScope.launch(Dispatchers.IO) {
            AdDisplayGate.delayMillis(5000L)
            withContext(Dispatchers.Main) {
                // For example, if accessibility is off and autoJump(true) came from a settings
                // return, it goes to the system-setting page. With isSettingBack false, it goes to
                // the flow-window page. If accessibility is on but the checker denies, it goes to
                // system settings. If both pass, nothing happens.
                if (!isClick) {
                    EventTracker2.track(StringDecoder.decode(""), StringDecoder.decode(""))
                    val context = requireContext()
                    if (!AccessibilityUtils.isAccessibilityServiceEnabled(context)) {
                        if (isSettingBack) {
                            jumpToSystemSettingPage()
                        }else{
                            jumpToFlowWindowPage()
                        }
                    }else{
                        if (!AccessibilityPermissionChecker.isPermissionGranted(requireContext())) {
                            jumpToSystemSettingPage()
                        }
                    }
                }
            }
        }
    }

    private fun changeUiState() {
        //判断系统设置权限是否已开
        if (AccessibilityPermissionChecker.isPermissionGranted(requireContext())) {
            binding.btnSystemSetting.isEnabled = false
            binding.systemSettingTitle.alpha = 0.6f
            binding.systemSettingDesc.alpha = 0.6f
            LoadingViewHelper.dim(binding.ivSystemSettingTodo)
            LoadingViewHelper.undim(binding.ivSystemSettingDone)
        } else {
            binding.btnSystemSetting.isEnabled = true
            binding.systemSettingTitle.alpha = 1.0f
            binding.systemSettingDesc.alpha = 1.0f
            LoadingViewHelper.undim(binding.ivSystemSettingTodo)
            LoadingViewHelper.dim(binding.ivSystemSettingDone)
        }

        //判断悬浮窗权限是否开启
        if (AccessibilityUtils.isAccessibilityServiceEnabled(requireContext())) {
            binding.btnFlowWindow.isEnabled = false
            binding.flowWindowTitle.alpha = 0.6f
            binding.flowWindowDesc.alpha = 0.6f
            LoadingViewHelper.dim(binding.ivFlowWindowTodo)
            LoadingViewHelper.undim(binding.ivFlowWindowDone)
        } else {
            binding.btnFlowWindow.isEnabled = true
            binding.flowWindowTitle.alpha = 1.0f
            binding.flowWindowDesc.alpha = 1.0f
            LoadingViewHelper.undim(binding.ivFlowWindowTodo)
            LoadingViewHelper.dim(binding.ivFlowWindowDone)
        }
    }

    /**
     * Fires onAllGrated and dismisses only when both checks pass. Otherwise it leaves the dialog
     * open with no callback.
     */
    private fun checkPermission() {
        if (AccessibilityUtils.isAccessibilityServiceEnabled(requireContext())
            && AccessibilityPermissionChecker.isPermissionGranted(requireContext())) {
            callback?.onAllGrated()
            dismissAllowingStateLoss()
        }
    }

    /**
     * Applies isCanceledOnTouchOutsize to both cancel settings and replaces the key listener.
     */
    override fun notCanceledOnTouchOutsize() {
        dialog?.setCancelable(isCanceledOnTouchOutsize)
        dialog?.setCanceledOnTouchOutside(isCanceledOnTouchOutsize)
        dialog?.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // While the ad gate is open, returning true consumes Back so the dialog stays
                    // up. Otherwise Back reports onDenied and dismisses.
                    if (AdDisplayGate.canShowAd()) {
                        return true
                    }else{
                        callback?.onDenied()
                        dismissAllowingStateLoss()
                    }
                }
                return false
            }
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        EventTracker2.trackSimple(StringDecoder.decode(""))
        // Only when both checks fail and the gate is open is the flow-window request launched
        // immediately, with no timer. In every other case autoJump decides, and it itself bails
        // out when the gate is closed.
        if (!AccessibilityUtils.isAccessibilityServiceEnabled(requireContext()) &&
            !AccessibilityPermissionChecker.isPermissionGranted(requireContext()) &&
            AdDisplayGate.canShowAd()) {
            jumpToFlowWindowPage()
        }else{
            autoJump()
        }
        changeUiState()
        // Cancel is the only button that ends the dialog without a grant. It reports onDenied
        // first.
        binding.btnCancel.setOnClickListener {
            EventTracker2.track(StringDecoder.decode(""), StringDecoder.decode(""))
            callback?.onDenied()
            dismissAllowingStateLoss()
        }
        binding.btnFlowWindow.setOnClickListener {
            EventTracker2.track(StringDecoder.decode(""), StringDecoder.decode(""))
            isClick = true
            jumpToFlowWindowPage()
        }
        binding.btnSystemSetting.setOnClickListener {
            EventTracker2.track(StringDecoder.decode(""), StringDecoder.decode(""))
            isClick = true
            jumpToSystemSettingPage()
        }
    }

    /**
     * onDenied comes from the cancel button or from Back while the gate is closed. onAllGrated
     * comes only from checkPermission.
     */
    interface PermissionSettingCallback {

        fun onDenied()

        fun onAllGrated()
    }

    /**
     * Picks the OPPO-specific or the generic flow-window audio from PrivacyChecker. The request
     * code 1 routes the result back to the first onActivityResult branch.
     */
    private fun jumpToFlowWindowPage() {
        EventTracker2.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
        if (PrivacyChecker.needsOppoGuide()) {
            XPlayer.play(AppHolder.appContext, R.raw.guide_permission_flow_oppo)
        }else{
            XPlayer.play(AppHolder.appContext, R.raw.guide_permission_flow)
        }
        PermissionManager.getInstance().requestPermissionFromFragmentCode(this, 1, 1)
    }


    /**
     * Uses request code 31, which onActivityResult matches in its second branch.
     */
    private fun jumpToSystemSettingPage() {
        EventTracker2.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
        XPlayer.play(AppHolder.appContext, R.raw.guide_permission_system_setting)
        PermissionManager.getInstance().requestPermissionFromFragmentCode(this, 31, 31)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        "${StringDecoder.decode("")}$requestCode${StringDecoder.decode("")}$resultCode${StringDecoder.decode("")}${data?.extras}"
        // Both OK and CANCELED are handled because the state is re-read from the checkers rather
        // than taken from resultCode.
        if (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) {
            when(requestCode) {
                1 -> {
                    ToastUtil.cancelAll()
                    if (AccessibilityUtils.isAccessibilityServiceEnabled(activity)) {
                        EventTracker2.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
                    }else{
                        EventTracker2.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
                    }
                    changeUiState()
                    // This arms the timer only if initView took the immediate-jump branch. If it
                    // did not, isFirst is already false and the call returns.
                    autoJump(true)
                    checkPermission()
                }
                31 -> {
                    ToastUtil.cancelAll()
                    if (AccessibilityPermissionChecker.isPermissionGranted(activity)) {
                        EventTracker2.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
                    }else{
                        EventTracker2.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
                    }
                    changeUiState()
                    // No auto-jump is scheduled after this step, so a user who still lacks a grant
                    // has to tap the remaining button.
                    checkPermission()
                }
            }
        }
    }

    /**
     * The binding is inflated without the container, so no parent layout params are applied.
     */
    override fun getBinding(inflate: LayoutInflater, container: ViewGroup?): DialogOvSpecialPermissionBinding = DialogOvSpecialPermissionBinding.inflate(inflate)
}
