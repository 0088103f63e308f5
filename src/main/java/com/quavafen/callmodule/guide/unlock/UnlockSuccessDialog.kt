/*
 * Shows the unlock-success dialog with side padding, logs a show event and loads a banner ad into
 * the dialog's ad container. The ad worker is created when the view is set up. It is loaded only
 * if AdDisplayGate allows ads, shown after loading only while the host activity is alive, and
 * destroyed with the fragment. The confirm button logs a click and calls dismissListener, which
 * the caller sets before showing. This code never dismisses the dialog itself.
 */
package com.quavafen.callmodule.guide.unlock

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import callshow.common.base.BaseFragmentDialog

import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogUnlockSuccessBinding
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest

import unnamed.AdDisplayGate
import unnamed.AdLoader2
import unnamed.EventTracker2

/**
 * 解锁成功
 */
class UnlockSuccessDialog : BaseFragmentDialog<DialogUnlockSuccessBinding>() {

    /**
     * Kept so that onAdLoaded can show the ad and onDestroy can release it. It is null until
     * loadUnlockAd runs.
     */
    private var adWorker: AdWorker? = null
    /**
     * Called on each confirm click. If it is left null, a click only logs the event.
     */
    var dismissListener: (() -> Unit)? = null

    override fun getBinding(
        inflater: LayoutInflater,
        group: ViewGroup?
    ): DialogUnlockSuccessBinding = DialogUnlockSuccessBinding.inflate(inflater)

    /**
     * Adds base_dp_32 of padding on the left and right only, with none on the top or bottom.
     */
    override fun getPadding(): Rect {
        val base_dp_32 = resources.getDimensionPixelSize(R.dimen.base_dp_32)
        return Rect(base_dp_32, 0, base_dp_32, 0)
    }

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        val sceneId = StringDecoder.decode("")
        EventTracker2.trackShowEvent(
            sceneId = sceneId,
        )
        loadUnlockAd()

        binding.btnConfirm.setOnClickListener {
            // The button is disabled for 1000 ms after each click, so repeated taps in that time
            // cannot log the click or call the listener twice.
            it.isClickable  = false
            EventTracker2.trackClickEvent(
                event = StringDecoder.decode(""),
                sceneId = StringDecoder.decode(""),
            )
            dismissListener?.invoke()
            it.postDelayed(
                {
                    it.isClickable = true
                },
                1000L,
            )
        }
    }

    private fun loadUnlockAd() {
        adWorker =
            AdLoader2.createAdWorker(
                requireContext(),
                SceneAdRequest(StringDecoder.decode("")),
                AdWorkerParams().apply {
                    bannerContainer = binding.flAdContainer
                },
                object : AdEventListener() {
                    override fun onAdLoaded() {
                        // The gate and the activity's state are checked again when the ad has
                        // loaded, so the ad is not shown into a finishing or destroyed activity.
                        adWorker?.run {
                            val activity = requireActivity()
                            if (AdDisplayGate.isAdEnabled() && !activity.isDestroyed && !activity.isFinishing) {
                                show(activity)
                            }
                        }
                    }

                    override fun onAdFailed(msg: String?) {
                        StringDecoder.decode("") + msg
                    }
                }
            )

        // Without this gate the worker is created but never loaded, so no ad is shown.
        if (AdDisplayGate.isAdEnabled()) {
            adWorker?.load()
        }
    }

    override fun onDestroy() {
        // Releases the ad worker before the base fragment teardown.
        adWorker?.destroy()
        super.onDestroy()
    }
}
