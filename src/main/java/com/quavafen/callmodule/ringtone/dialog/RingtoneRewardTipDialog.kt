/*
 * Shows a prompt for a reward video tied to call ringtones and reports the user's choice through a
 * Boolean callback. The caller registers the callback with setResultCallback, and initView then
 * wires the reward view to report true and the cancel layout to report false. Each click dismisses
 * the dialog, invokes the callback and then records the click with the Sensors analytics helper.
 */
package com.quavafen.callmodule.ringtone.dialog

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import callshow.common.base.BaseFragmentDialog

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogRingtoneRewardTipBinding

/**
 * 来电铃声 激励视频提示弹框
 */
class RingtoneRewardTipDialog : BaseFragmentDialog<DialogRingtoneRewardTipBinding>() {

    /**
     * Stays null until setResultCallback runs, and a click made with no callback set still
     * dismisses the dialog.
     */
    private var resultCallback: ((Boolean) -> Unit)? = null

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): DialogRingtoneRewardTipBinding {
        val binding = DialogRingtoneRewardTipBinding.inflate(inflater)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return binding
    }

    override fun getPadding(): Rect {
        // Pads only the left and right sides, by the same dimension, and leaves top and bottom at
        // zero.
        val sidePadding = resources.getDimensionPixelOffset(R.dimen.base_dp_32)
        val rect = Rect(sidePadding, 0, sidePadding, 0)
        for (i in 0 until 10) {
        }
        return rect
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.rewardView.setRingtoneTipDialog()
        binding.rewardView.setOnClickListener { view ->
            dismiss()
            // The callback runs after dismiss() is requested, so it receives true while the dialog
            // is already closing.
            resultCallback?.invoke(true)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        
        binding.layoutCancel.setOnClickListener { view ->
            dismiss()
            resultCallback?.invoke(false)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun initData() {
    }

    /**
     * Passing null clears any callback set earlier.
     */
    fun setResultCallback(resultCallback: ((Boolean) -> Unit)?) {
        this.resultCallback = resultCallback
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}
