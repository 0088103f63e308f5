/*
 * Shows a non-cancelable dialog that starts loading a video ad as soon as it is created, and shows
 * the ad when the user taps the watch button. The outcome goes to block as true or false. The
 * click handler and the ad listener share isClick and isLoadFailed. Either the tap or a later
 * listener event can end the flow, depending on which comes first. When AdGate turns ads off,
 * nothing loads and a tap reports success straight away.
 */
package com.eltaria.callmodule.ui.dialog

import android.app.Activity
import android.os.Bundle
import callshow.common.util.EventTracker
import com.eltaria.callmodule.databinding.DialogSupportAuthorBinding
import com.eltaria.callmodule.ui.view.NewAdTipView
import com.eltaria.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.SimpleAdListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest
import unnamed.AdGate

class SupportAuthorDialog(val activity: Activity, val block: (isSuccess: Boolean) -> Unit) :
    BindingDialog<DialogSupportAuthorBinding>(activity) {
    private var mAdWorker: AdWorker? = null
    private var newAdTipView: NewAdTipView? = null

    /**
     * Set only by the watch button, so listener events that arrive later know whether to show the
     * ad or end the dialog.
     */
    private var isClick = false
    /**
     * Set by a load or show failure, so a tap after that failure reports false at once instead of
     * trying to show.
     */
    private var isLoadFailed = false

    /**
     * Runs block before closing, so every exit path reports its result exactly through here.
     */
    private fun callback(isSuccess: Boolean) {
        block.invoke(isSuccess)
        dismiss()
    }

    private fun loadVideoAd() {
        // Here mAdWorker stays null, and showVideoAd relies on its own matching gate check to
        // report success.
        if (AdGate.isReviewMode() || AdGate.isAdDisabled()) {
            return
        }
        val adParam = AdWorkerParams()
        adParam.bannerContainer = null

        val sceneRequest = SceneAdRequest(StringDecoder.decode(""))

        mAdWorker = AdWorker(activity, sceneRequest, adParam, object : SimpleAdListener() {
            override fun onAdClicked() {
            }

            // Closing the ad counts as success, and the tip view is removed first.
            override fun onAdClosed() {
                super.onAdClosed()
                newAdTipView?.hideAdTip()
                callback(true)
            }

            // Before a tap this only records the failure; after a tap it ends the dialog with
            // false.
            override fun onAdFailed(msg: String) {
                isLoadFailed = true
                if (isClick) {
                    callback(false)
                }
            }

            // Handles a tap that came before loading finished: the ad is shown now, unless the
            // activity is already gone.
            override fun onAdLoaded() {
                if (activity.isDestroyed) {
                    return
                }
                if (isClick) {
                    mAdWorker?.show(activity)
                }
            }

            override fun onAdShowFailed() {
                isLoadFailed = true
                if (isClick) {
                    callback(false)
                }
            }

            // A new tip view is created for each showing; onAdClosed hides it.
            override fun onAdShowed() {
                super.onAdShowed()
                newAdTipView = NewAdTipView(activity)
                newAdTipView?.showAdTip()
            }
        })
        mAdWorker?.load()
    }

    private fun showVideoAd() {
        if (AdGate.isReviewMode() || AdGate.isAdDisabled()) {
            callback(true)
            dismiss()
            return
        }
        // If loading is still in progress, onAdLoaded shows the ad once ready, because isClick is
        // now true.
        if (isLoadFailed) {
            callback(false)
        } else {
            mAdWorker?.show(activity)
        }
    }

    override fun initBinding() {
        binding = DialogSupportAuthorBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.btnWatchVideo.run {
            setGotoVideo()
            setOnClickListener {
                isClick = true
                showVideoAd()
            }
        }
        binding.ivClose.setOnClickListener {
            callback(false)
            dismiss()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With back and outside touches disabled, the only exits are the close button and the ad
        // outcomes, each of which reports through block.
        setCancelable(false)
        setWrapContent()

        // Loading starts at creation so the ad may already be ready by the time of the tap.
        loadVideoAd()
        EventTracker.instance.trackShow(StringDecoder.decode(""))
    }

    /**
     * Releases the ad worker when the dialog window goes away.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mAdWorker?.destroy()

    }
}
