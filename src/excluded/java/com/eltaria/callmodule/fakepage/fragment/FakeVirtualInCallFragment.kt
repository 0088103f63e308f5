/*
 * Shows a fake incoming call screen. initView plays the valid ringtone, optionally starts a
 * repeating vibration and wires the buttons. Answering stops the ring and vibration, swaps the
 * incoming group for the in-call group and starts the call timer. Hanging up finishes the activity
 * while unanswered. The title, caller and subtitle texts come from CallTextConfig, two boolean
 * flags come from the arguments bundle, and onDestroy stops the tracker, player and vibrator.
 */
package com.eltaria.callmodule.fakepage.fragment

import android.annotation.SuppressLint
import android.media.RingtoneManager
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telravik.tool.base.fragment.AbstractFragment
import com.eltaria.callmodule.databinding.FragmentFakeVirtualInCallBinding
import com.eltaria.callmodule.fakepage.fragment.BaseFakeVirtualCallFragment.CallTextConfig
import com.eltaria.callshow.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import callshow.common.function.player.AudioPlayer
import unnamed.UiHelper
import unnamed.CallSessionTracker

/**
 * func: 虚拟来电页面
 */
class FakeVirtualInCallFragment : AbstractFragment<FragmentFakeVirtualInCallBinding>() {
    companion object {
        private fun FakeVirtualInCallFragment.onAnswerClick(view: View) {
            // isAnswered is read once from the arguments and is not changed by this tap, so when
            // the flag is true the screen is not switched; the click is tracked either way.
            if (!isAnswered) {
                vibrator?.let { it.cancel() }
                player.release()
                UiHelper.hide(binding.incomingGroup)
                UiHelper.show(binding.inCallGroup)
                binding.callTimer.start()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        private fun FakeVirtualInCallFragment.onHangupClick(view: View) {

            // Only an unanswered call closes the hosting activity; when the flag is true the tap
            // is only tracked.
            if (!isAnswered) {
                requireActivity().finish()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
    override fun getBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentFakeVirtualInCallBinding {
        return FragmentFakeVirtualInCallBinding.inflate(inflater)
    }
    
    @SuppressLint("")
    override fun initData() {
        // The tracker starts only when the ringtone flag is set, but onDestroy stops it in every
        // case.
        if (isRingtoneEnabled) {
            CallSessionTracker.start(StringDecoder.decode(""))
        }
        
        binding.titleText.text = CallTextConfig.title
        binding.callerText.text = CallTextConfig.caller
        binding.subtitleText.text = CallTextConfig.subtitle
    }
    
    override fun initView() {
        player.play(
            requireContext(),
            RingtoneManager.getValidRingtoneUri(requireContext()),
            true
        )
        
        if (CallTextConfig.isVibrationEnabled()) {
            // The cast to a nullable type leaves vibrator null if no service is returned, and each
            // later use goes through ?.let.
            vibrator = requireContext().getSystemService(StringDecoder.decode("")) as Vibrator?
            vibrator?.let {
                if (it.hasVibrator()) {
                    // With Vibrator.vibrate(long[], int) this means wait 500 ms, vibrate 500 ms,
                    // and repeat index 0 loops from the start until cancel() is called.
                    val pattern = longArrayOf(500, 500)
                    it.vibrate(pattern, 0)
                }
            }
        }
        
        binding.answerButton.setOnClickListener { onAnswerClick(it) }
        binding.hangupButton.setOnClickListener { onHangupClick(it) }
        binding.extraActionButton.setOnClickListener(ExtraActionClickListener(this))
    }
    
    /**
     * The vibration repeats with no end, so it must be cancelled here as well as on answer;
     * release runs before super.onDestroy.
     */
    override fun onDestroy() {
        CallSessionTracker.stop()
        player.release()
        vibrator?.let { it.cancel() }
        super.onDestroy()
    }
    private var vibrator: Vibrator? = null
    /**
     * requireArguments throws if the fragment was created without a bundle;
     * LazyThreadSafetyMode.NONE assumes first access on a single thread.
     */
    private val isAnswered: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getBoolean(StringDecoder.decode(""))
    }
    private val isRingtoneEnabled: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getBoolean(StringDecoder.decode(""))
    }
    /**
     * The player is created with the fragment and released both on answer and in onDestroy.
     */
    private val player = AudioPlayer()
}
