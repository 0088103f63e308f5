/*
 * Loads a banner ad into the exit dialog's ad container when the view is initialised, unless
 * either SettingsStore flag is set. The loader is kept in mAdWorker so that detaching the dialog
 * window destroys it. Most listener callbacks are left empty, and only a successful load leads to
 * the ad being shown.
 */
package com.quavafen.callmodule.ui.dialog

import android.app.Activity
import com.quavafen.callmodule.databinding.DialogExitSceneSdkBinding
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest
import unnamed.SettingsStore

class ExitSceneSdkDialog(val activity: Activity) :
    BindingDialog<DialogExitSceneSdkBinding>(activity) {
    /**
     * Null until setupAd passes its flag check. It is read by the load listener and by
     * onDetachedFromWindow.
     */
    private var mAdWorker: AdWorker? = null


    private fun setupAd() {
        if (SettingsStore.isRouteFlag() || SettingsStore.isCachedFlag()) return

        val adWorkerParams = AdWorkerParams()
        adWorkerParams.setBannerContainer(binding.adContainer)
        //init need params
        mAdWorker = AdWorker(
            activity,
            SceneAdRequest(StringDecoder.decode("")),
            adWorkerParams,
            object : AdEventListener() {
                // Clears whatever the container held before the ad is shown in it.
                override fun onAdLoaded() {
                    binding.adContainer.removeAllViews();
                    mAdWorker?.show(activity);
                }

                override fun onAdFailed(msg: String) {
                }

                override fun onAdClicked() {
                }

                override fun onAdClosed() {
                }

                override fun onAdShowed() {
                }

                override fun onAdShowFailed() {
                }

                override fun onVideoFinish() {
                }
            })
        mAdWorker?.load()
    }

    /**
     * Ad cleanup is tied to the window detaching, not to dismiss. Nothing is destroyed if setupAd
     * returned early.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (mAdWorker != null) {
            mAdWorker?.destroy()
        }
    }

    override fun initBinding() {
        binding = DialogExitSceneSdkBinding.inflate(layoutInflater)
    }

    /**
     * The ad setup reads binding.adContainer, so it must follow initBinding.
     */
    override fun initView() {
        setupAd()
    }

}
