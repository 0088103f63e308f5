/*
 * A bottom dialog fragment guides the user through two permission requests, each started by
 * PermissionManager with its own request code and a spoken guide from XPlayer. When a request
 * returns, onActivityResult refreshes the button states and checks whether both conditions now
 * hold. If they do, it notifies the callback and dismisses itself. Callers create it through show,
 * which sets the callback before adding the fragment.
 */
package com.quavafen.callmodule.ui.permission.fake.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import callshow.common.base.BaseFragmentDialog
import callshow.common.function.player.XPlayer
import callshow.common.util.PrivacyChecker

import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogAixuanSpecialPermissionBinding
import com.quavafen.callmodule.ui.permission.OVSpecialPermissionDialog
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.util.PermissionManager
import com.test.rommatch.util.ToastUtil

import unnamed.AppHolder

class AiXuanSpecialPermissionDialog : BaseFragmentDialog<DialogAixuanSpecialPermissionBinding>() {

    /**
     * This is called only from checkPermission, once both checks pass, just before the dialog
     * dismisses itself; it can stay null.
     */
    var callback: OVSpecialPermissionDialog.PermissionSettingCallback? = null

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): DialogAixuanSpecialPermissionBinding {
        return DialogAixuanSpecialPermissionBinding.inflate(inflater)
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?) {

        binding.btnClose.setOnClickListener {
            dismiss()
        }

        binding.tvSystemSetting.setOnClickListener {
            jumpToSystemSettingPage()
        }

        binding.tvFlowWindow.setOnClickListener {
            jumpToFlowWindowPage()
        }

        changeUiState()
    }

    /**
     * A passing check disables its button through onState; a failing check keeps the button
     * clickable through offState, so the user can retry.
     */
    private fun changeUiState() {
        if (AccessibilityPermissionChecker.isEnabled(requireContext())) {
            onState(binding.tvSystemSetting)
        } else {
            offState(binding.tvSystemSetting)
        }

        if (AccessibilityUtils.isAccessibilityServiceEnabled(requireContext())) {
            onState(binding.tvFlowWindow)
        } else {
            offState(binding.tvFlowWindow)
        }
    }

    /**
     * Both checks must pass, or the dialog stays open; dismissAllowingStateLoss lets this run from
     * onActivityResult even after state has been saved.
     */
    private fun checkPermission() {
        val context = requireContext()
        val requestCode = AccessibilityPermissionChecker.REQUEST_CODE
        if (AccessibilityUtils.isAccessibilityServiceEnabled(context) && AccessibilityPermissionChecker.isEnabled(requireContext())) {
            callback?.onAllGrated()
            dismissAllowingStateLoss()
        }
    }

    private fun jumpToSystemSettingPage() {

        // The !! throws if AppHolder has no application set.
        val application = AppHolder.getApp()!!
        XPlayer.playGuide(application, R.raw.guide_permission_system_setting)
        // Request code 31 is the one onActivityResult matches for this page.
        PermissionManager.getInstance().requestPermissionFromFragmentCode(
            this@AiXuanSpecialPermissionDialog,
            31, 31)
    }

    private fun jumpToFlowWindowPage() {
        // The spoken guide that plays depends on whether the privacy agreement has been accepted;
        // either way the request uses code 1.
        if (PrivacyChecker.isAgreed()) {
            XPlayer.playGuide(AppHolder.getApp()!!, R.raw.guide_permission_flow_oppo)
        } else {
            XPlayer.playGuide(AppHolder.getApp()!!, R.raw.guide_permission_flow)
        }

        PermissionManager.getInstance().requestPermissionFromFragmentCode(
            this@AiXuanSpecialPermissionDialog,
            1, 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other result codes are ignored; codes 1 and 31 get the same refresh, and any other
        // request code falls through without action.
        if (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) {
            when (requestCode) {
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

    /**
     * The off state leaves the button clickable with white text on the drawable background.
     */
    private fun offState(view: TextView) {
        view.isEnabled = true
        view.setBackgroundResource(R.drawable.bg_aixuan_permission_btn)
        view.setTextColor(Color.WHITE)
    }

    /**
     * The on state disables the button and clears its background, so it cannot start the same
     * request again.
     */
    private fun onState(view: TextView) {
        view.isEnabled = false
        view.background = null
        view.setTextColor(Color.parseColor(StringDecoder.decode("")))
    }

    companion object {
        /**
         * The callback is a plain field set before the transaction, so it is in place when the
         * fragment attaches; commitAllowingStateLoss avoids an exception after state saving, but
         * the add may be lost if the activity is restored.
         */
        fun show(fragmentManager: FragmentManager, callback: OVSpecialPermissionDialog.PermissionSettingCallback): AiXuanSpecialPermissionDialog {
            val dialog = AiXuanSpecialPermissionDialog()
            dialog.callback = callback
            val ft = fragmentManager.beginTransaction()
            ft.add(dialog, StringDecoder.decode(""))
            ft.commitAllowingStateLoss()
            return dialog
        }
    }


}
