package com.quavafen.callmodule.guide.unlock

import com.blankj.utilcode.util.ActivityUtils
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.oO00oO0o
import com.xm.ark.adcore.core.bean.ErrorInfo

import unnamed.AdDisplayGate

class ViewModelAdListener(private val viewModel: NewUserUnlockViewModel) : oO00oO0o() {
    override fun onAdLoaded() {
        viewModel.adWorker?.run {
            val activity = ActivityUtils.getTopActivity()
            if (AdDisplayGate.isAdEnabled() && !activity.isDestroyed && !activity.isFinishing) {
                show(activity)
            }
        }
    }

    override fun onAdClosed() {
        StringDecoder.decode("")
        viewModel.grantReward()
    }

    override fun onAdFailed(msg: String?) {
        viewModel.grantReward()
    }

    override fun onAdShowFailed(errorInfo: ErrorInfo?) {
        viewModel.grantReward()
    }

    override fun onAdShowFailed() {
        viewModel.grantReward()
    }
}
