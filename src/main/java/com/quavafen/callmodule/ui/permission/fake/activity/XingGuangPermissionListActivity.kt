/*
 * Shows a centred permission list with rows for the accessibility check and the floating-window
 * check, each with a button and a status indicator. initView sets the title around the app name,
 * wires the buttons to the inherited jump methods and calls changeUiState once. changeUiState
 * reads both checks again each time it runs. initData marks the video-ringtone row. A fragment
 * starts this screen through newInstance, and only the done button sets RESULT_OK.
 */
package com.quavafen.callmodule.ui.permission.fake.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater

import androidx.fragment.app.Fragment

import callshow.common.function.permission.notification.LoadingViewHelper
import callshow.common.util.videoringtone.VideoRingtoneHelper

import com.blankj.utilcode.util.AppUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogXingguangSpecialPermissionBinding
import com.quavafen.callshow.StringDecoder

class XingGuangPermissionListActivity : BaseFakePermissionListActivity<DialogXingguangSpecialPermissionBinding>() {

    override fun initData() {
        // The video-ringtone row is only touched when the feature is on; otherwise it stays as
        // inflated.
        if (VideoRingtoneHelper.isVideoRingtoneEnabled(this)) {
            LoadingViewHelper.showGranted(binding.layoutVideoRingtone)
        }

    }

    override fun initView() {
        binding.tvTitle.text = (StringDecoder.decode(""))+AppUtils.getAppName()+ (StringDecoder.decode(""))
        binding.btnDone.setOnClickListener {
            // RESULT_OK is set only here, so leaving any other way, such as a back press, gives
            // the starting fragment the Activity default of RESULT_CANCELED.
            setResult(Activity.RESULT_OK)
            finish()
        }
        binding.tvSystemSetting.setOnClickListener {
            jumpToSystemSettingPage()
        }
        binding.tvFlowWindow.setOnClickListener {
            jumpToFlowWindowPage()
        }

        changeUiState()
    }

    companion object {

        fun newInstance(fragment: Fragment?, requestCode: Int) {
            // A null fragment makes this a no-op; requireContext throws if the fragment is not
            // attached, and the result comes back to that fragment under requestCode.
            fragment?.let {
                val intent = Intent(it.requireContext(), XingGuangPermissionListActivity::class.java)
                it.startActivityForResult(intent, requestCode)
            }
        }
    }

    /**
     * In each row the button and its indicator always get opposite LoadingViewHelper calls, and
     * the pair swaps when the check result flips; for example, once the accessibility check turns
     * true, tvSystemSetting gets showPending and ivSystemSettingGranted gets showGranted.
     */
    override fun changeUiState() {
        if (!AccessibilityPermissionChecker.isEnabled(this)) {
            LoadingViewHelper.showGranted(binding.tvSystemSetting)
            LoadingViewHelper.showPending(binding.ivSystemSettingGranted)
        } else {
            LoadingViewHelper.showPending(binding.tvSystemSetting)
            LoadingViewHelper.showGranted(binding.ivSystemSettingGranted)
        }

        if (!AccessibilityUtils.isFlowWindowEnabled(this)) {
            LoadingViewHelper.showGranted(binding.tvFlowWindow)
            LoadingViewHelper.showPending(binding.ivFlowWindowGranted)
        } else {
            LoadingViewHelper.showPending(binding.tvFlowWindow)
            LoadingViewHelper.showGranted(binding.ivFlowWindowGranted)
        }
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getPadding(): Rect{
        // The same dimension is used on the left and right, and the top and bottom padding are
        // zero.
        val paddingHorizontal = R.dimen.base_dp_35
        return Rect(resources.getDimensionPixelOffset(paddingHorizontal), 0, resources.getDimensionPixelOffset(paddingHorizontal), 0)
    }

    override fun getBinding(inflater: LayoutInflater): DialogXingguangSpecialPermissionBinding {
        return DialogXingguangSpecialPermissionBinding.inflate(inflater)
    }
}
