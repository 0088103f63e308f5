package com.quavafen.callmodule.ui.permission.fake.fragment

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogBeixiangSpecialPermissionBinding
import com.quavafen.callmodule.ui.permission.OVSpecialPermissionDialog
import com.quavafen.callshow.StringDecoder

class BeiXiangSpecialPermissionDialog : BaseFakeSpecialPermissionDialog<DialogBeixiangSpecialPermissionBinding>() {

    companion object {

        fun show(fragmentManager: FragmentManager, callback: OVSpecialPermissionDialog.PermissionSettingCallback): BeiXiangSpecialPermissionDialog {
            val dialog = BeiXiangSpecialPermissionDialog()
            dialog.callback = callback
            fragmentManager.beginTransaction()
                .add(dialog, StringDecoder.decode(""))
                .commitAllowingStateLoss()
            return dialog
        }
    }

    override fun initData() {

    }

    override fun getPadding(): Rect {
        val p = R.dimen.base_dp_34
        return Rect(resources.getDimensionPixelOffset(p), 0, resources.getDimensionPixelOffset(p), 0)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.tvDeny.setOnClickListener {
            callback?.onDenied()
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

    private fun offState(view: TextView) {
        view.isEnabled = true
        view.setBackgroundResource(R.drawable.shape_corn2_010101)
        view.setTextColor(Color.WHITE)
    }

    private fun onState(view: TextView) {
        view.isEnabled = false
        view.background = null
        view.setTextColor(Color.parseColor(StringDecoder.decode("")))
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): DialogBeixiangSpecialPermissionBinding {
        return DialogBeixiangSpecialPermissionBinding.inflate(inflater)
    }

    override fun changeUiState() {
        if (AccessibilityPermissionChecker.isSystemSettingGranted(requireContext())) {
            onState(binding.tvSystemSetting)
        } else {
            offState(binding.tvSystemSetting)
        }

        if (AccessibilityUtils.getAccessibilityStat(requireContext())) {
            onState(binding.tvFlowWindow)
        } else {
            offState(binding.tvFlowWindow)
        }
    }
}
