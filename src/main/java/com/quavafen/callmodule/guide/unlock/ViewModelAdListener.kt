/*
 * Handles events for the view model's scene ad. A loaded ad is shown over the current top
 * activity, but only if ads are enabled and that activity is alive. Closing the ad, failing to
 * load and both show failures all call notifyRewardGranted. The view model is therefore told the
 * same way whether or not the ad was seen.
 */
package com.quavafen.callmodule.guide.unlock

import com.blankj.utilcode.util.ActivityUtils
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.xm.ark.adcore.core.bean.ErrorInfo

import unnamed.AdDisplayGate

class ViewModelAdListener(private val viewModel: NewUserUnlockViewModel) : AdEventListener() {
    override fun onAdLoaded() {
        viewModel.sceneAdWorker?.run {
            val activity = ActivityUtils.getTopActivity()
            if (AdDisplayGate.isAdEnabled() && !activity.isDestroyed && !activity.isFinishing) {
                show(activity)
            }
        }
    }

    override fun onAdClosed() {
        StringDecoder.decode("")
        viewModel.notifyRewardGranted()
    }

    override fun onAdFailed(msg: String?) {
        viewModel.notifyRewardGranted()
    }

    override fun onAdShowFailed(errorInfo: ErrorInfo?) {
        viewModel.notifyRewardGranted()
    }

    override fun onAdShowFailed() {
        viewModel.notifyRewardGranted()
    }
}
