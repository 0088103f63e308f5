package com.quavafen.callmodule.ui.permission.fake.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView

import androidx.fragment.app.Fragment

import callshow.common.function.permission.notification.LoadingViewHelper
import callshow.common.util.videoringtone.VideoRingtoneHelper

import com.blankj.utilcode.util.AppUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogDuotingSpecialPermissionBinding
import com.quavafen.callshow.StringDecoder

class DuoTingPermissionListActivity : BaseFakePermissionListActivity<DialogDuotingSpecialPermissionBinding>() {

    // 此方法调用后可以将UI设置成实际的权限开启状态
    override fun changeUiState() {
        if (AccessibilityPermissionChecker.isEnabled(this)) {
            binding.run {
                sourceKey.onState()
            }
        } else {
            binding.run {
                sourceKey.offState()
            }
        }
        if (AccessibilityUtils.isFlowWindowEnabled(this)) {
            binding.run {
                priority.onState()
            }
        } else {
            binding.run {
                priority.offState()
            }
        }
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getPadding(): Rect {
        return Rect(
            resources.getDimensionPixelOffset(R.dimen.base_dp_44),
            0,
            resources.getDimensionPixelOffset(R.dimen.base_dp_44),
            0
        )
    }

    override fun initData() {
        if (VideoRingtoneHelper.isRingtoneEnabled(this)) {
            binding.run {
                LoadingViewHelper.show(containerLayout)
            }
        }
    }

    override fun initView() {
        binding.run {
            adUnitId.text = StringDecoder.decode("") + AppUtils.getAppName() + StringDecoder.decode("");
            confirmButton.setOnClickListener {
                setResult(Activity.RESULT_OK)
                finish()
            }
            sourceKey.setOnClickListener {
                jumpToSystemSettingPage()
            }
            priority.setOnClickListener {
                jumpToFlowWindowPage()
            }
        }

        changeUiState()
    }

    private fun TextView.offState() {
        this.apply {
            isEnabled = true
            setBackgroundResource(R.drawable.shape_corn79_ffd003)
            setTextColor(Color.parseColor(StringDecoder.decode("")))
        }
    }

    private fun TextView.onState() {
        this.apply {
            isEnabled = false
            background = null
            setTextColor(Color.parseColor(StringDecoder.decode("")))
        }
    }

    companion object {
        fun newInstance(fragment: Fragment?, requestCode: Int) {
            fragment?.run {
                val intent = Intent(requireContext(), DuoTingPermissionListActivity::class.java)
                startActivityForResult(intent, requestCode)
            }
        }
    }

    override fun getBinding(inflater: LayoutInflater): DialogDuotingSpecialPermissionBinding {
        return DialogDuotingSpecialPermissionBinding.inflate(inflater)
    }


}
