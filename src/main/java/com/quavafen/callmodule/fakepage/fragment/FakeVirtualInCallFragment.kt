/*
 * Shows a simulated incoming-call screen whose three texts come from FakeCallConfig. It rings and
 * may vibrate while shown, and switches to an in-call view with a running chronometer when answer
 * is pressed. The featureEnabled argument gates this: when true nothing rings and answer and
 * hang-up do nothing, but close still finishes the activity. Ringing and vibration start in
 * initView and stop either on answer or in onDestroy, so the player and vibrator fields are the
 * handles used to silence them.
 */
package com.quavafen.callmodule.fakepage.fragment

import callshow.common.util.ext.params
import android.annotation.SuppressLint
import android.media.RingtoneManager
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.ViewGroup

import callshow.common.function.permission.notification.LoadingViewHelper
import callshow.common.function.player.RingtonePlayer

import com.quavafen.callmodule.databinding.FragmentFakeVirtualInCallBinding
import com.quavafen.callmodule.fakepage.fragment.BaseFakeVirtualCallFragment.FakeCallConfig
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.fragment.AbstractFragment

/**
 * 模拟虚拟通话来电页 Fragment
 */
class FakeVirtualInCallFragment : AbstractFragment<FragmentFakeVirtualInCallBinding>() {

    /**
     * 为 true 时不响铃，也不处理接听和挂断
     */
    private val featureEnabled: Boolean by params(
        StringDecoder.decode(""),
        false,
    )


    /**
     * Set only in playRing when the config allows vibration; otherwise it stays null and
     * stopVibration does nothing.
     */
    private var vibrator: Vibrator? =
        null

    // 播放器
    private var ringtonePlayer = RingtonePlayer()

    override fun getBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentFakeVirtualInCallBinding {
        // 获取ViewBinding实例
        return FragmentFakeVirtualInCallBinding.inflate(inflater)
    }

    @SuppressLint("")
    override fun initData() {
        // 更新通话界面
        binding.tvFirstText.text = FakeCallConfig.getFirstText()
        binding.tvThirdText.text = FakeCallConfig.getThirdText()
        binding.tvSecondText.text = FakeCallConfig.getSecondText()
    }

    override fun initView() {
        // The answer and hang-up listeners are installed even when ringing is skipped, and their
        // handlers check the same flag again.
        if (!isFeatureEnabled ()) {
            // 初始化播放来电铃声
            playRing(
                FakeCallConfig
            )
        }

        binding.btnAnswer.setOnClickListener {
            onAnswerClicked()
        }

        binding.btnHangUp.setOnClickListener {
            onHangUpClicked()
        }

        binding.btnClose.setOnClickListener {
            requireActivity().finish()
        }
    }

    /**
     * Stopping here covers leaving the screen without answering; if no vibrator was obtained, only
     * the player is stopped.
     */
    override fun onDestroy() {
        ringtonePlayer.stop()
        stopVibration()
        super.onDestroy()
    }

    /**
     * 播放来电铃声
     */
    private fun playRing(
        fakeCallConfig: BaseFakeVirtualCallFragment.FakeCallConfig
    ) {
        // 播放来电铃声
        ringtonePlayer.play(
            requireContext(),
            RingtoneManager.getValidRingtoneUri(
                requireContext()
            ),
            true
        )

        // The ringtone has already started by this point; this check only decides whether
        // vibration is added.
        if (!fakeCallConfig.isEnabled())
            return

        vibrator = requireContext().getSystemService(StringDecoder.decode(""))
                as Vibrator?

        // 检测设备是否拥有振动器
        vibrator?.takeIf {
            it.hasVibrator()
        }?.apply {
            val pattern = longArrayOf(
                500,
                500
            )  // 持续时间(ms)数组，奇数索引是振动持续时间，偶数索引是暂停时间
            // Repeat index 0 loops the whole pattern: wait 500 ms, vibrate 500 ms, then again,
            // until cancel is called.
            vibrate(
                pattern,
                0
            )
        }
    }

    /**
     * 停止振动
     */
    private fun stopVibration() {
        vibrator?.cancel()
    }

    /**
     * Sound and vibration are stopped before the views are swapped, so the in-call state starts
     * silent while the chronometer begins counting.
     */
    private fun onAnswerClicked () {
        if (!isFeatureEnabled()) {
            stopVibration()
            ringtonePlayer.stop()
            LoadingViewHelper.hide(
                binding.groupIncoming
            )
            LoadingViewHelper.show(
                binding.groupInCall
            )
            binding.chronometer.start()
        }
    }

    private fun onHangUpClicked () {
        if (!isFeatureEnabled()) {
            requireActivity().finish()
        }
    }

    private fun isFeatureEnabled (): Boolean {
        return featureEnabled
    }

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }
}
