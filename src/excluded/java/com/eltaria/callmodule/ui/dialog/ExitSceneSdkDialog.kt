/*
 * Shows a dialog whose only work, when initView runs, is loading a banner ad into flAd, unless
 * AdGate reports review mode or ads closed. The ad worker is a lateinit field that is assigned
 * only after setupAd passes those checks, so onDetachedFromWindow tests isInitialized before
 * destroying it. Release is tied to window detachment, not to dismiss.
 */
package com.eltaria.callmodule.ui.dialog

import android.app.Activity

import com.eltaria.callmodule.databinding.DialogExitSceneSdkBinding
import com.eltaria.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.SimpleAdListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest

import unnamed.AdGate

class ExitSceneSdkDialog : BindingDialog<DialogExitSceneSdkBinding> {

    /**
     * Stays unassigned when either AdGate check returns early; reading it then would throw, which
     * is why teardown guards with isInitialized.
     */
    private lateinit var mAdWorker: AdWorker
    val activity: Activity

    constructor(activity: Activity) : super(activity) {
        this.activity = activity

    }

        private fun setupAd() {
            //广告
            if (AdGate.isReviewMode()) return
            if (AdGate.isAdClosed()) return

            val adWorkerParams = AdWorkerParams()
            adWorkerParams.bannerContainer = binding.flAd

            mAdWorker = AdWorker(activity,SceneAdRequest(StringDecoder.decode("")), adWorkerParams,  object : SimpleAdListener() {
                override fun onAdLoaded() {
                    // Empties flAd before show renders the loaded banner into it.
                    binding.flAd.removeAllViews()

                    // 显示banner广告
                    mAdWorker?.show(activity)
                }

                override fun onAdClicked() {
                }

                override fun onAdClosed() {
                }

                override fun onAdFailed(msg: String) {
                }

                override fun onAdShowFailed() {
                }

                override fun onAdShowed() {
                }

                override fun onVideoFinish() {
                }


            })
            mAdWorker.load()
        }


    override fun initBinding() {
        binding = DialogExitSceneSdkBinding.inflate(layoutInflater)
    }

    override fun initView() {
        setupAd()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Skips destroy when setupAd returned before creating a worker.
        if (::mAdWorker.isInitialized) {
            mAdWorker.destroy()
        }
    }
}
