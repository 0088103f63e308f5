/*
 * Shows a success dialog with a banner ad, and passes clicks on the unlock button to a callback
 * that the caller supplies. initView records a show event, starts loading the ad and wires the
 * button. The ad appears only after it has loaded, and only if the display policy allows it and
 * the host activity is still alive. The ad worker is kept in a field so that onDestroy can release
 * it.
 */
package com.eltaria.callmodule.guide.unlock

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import callshow.common.base.BaseFragmentDialog
import com.telravik.tool.utils.LogUtil
import com.eltaria.callmodule.R
import com.eltaria.callmodule.databinding.DialogUnlockSuccessBinding
import com.eltaria.callshow.StringDecoder
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest
import unnamed.AdDisplayPolicy
import unnamed.AdWorkerFactory
import unnamed.AdWorkerUtils
import unnamed.EventTracker

class UnlockSuccessDialog : BaseFragmentDialog() {

    /**
     * This is set through setClickCallback. While it is null, a click is only tracked and nothing
     * else runs.
     */
    private var clickCallback: (() -> Unit)? = null

    /**
     * This is read by onAdLoaded to show the ad and by onDestroy to release it. It stays null when
     * the factory returns no worker.
     */
    private var adWorker: AdWorker? = null

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return DialogUnlockSuccessBinding.inflate(inflater)
    }

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        EventTracker.trackShow(StringDecoder.decode(""))

        loadBannerAd()

        // Clicks are blocked for one second after each click
        (binding as DialogUnlockSuccessBinding).unlockButton.setOnClickListener { view ->
            view.let {
                // Clickability is turned off before the callback runs, so a quick double tap
                // cannot fire the callback twice within the one-second window.
                it.isClickable = false
                EventTracker.trackClick(StringDecoder.decode(""), StringDecoder.decode(""))
                clickCallback?.invoke()
                it.postDelayed(object : Runnable {
                    override fun run() {
                        it.isClickable = true
                    }
                }, 1000)
            }
        }
    }

    override fun getPadding(): Rect {
        // The horizontal inset is base_dp_32 on each side, and there is no vertical inset.
        return Rect(resources.getDimensionPixelSize(R.dimen.base_dp_32), 0, resources.getDimensionPixelSize(R.dimen.base_dp_32), 0)
    }

    private fun loadBannerAd() {
        val adParams = AdWorkerParams()
        adParams.setBannerContainer((binding as DialogUnlockSuccessBinding).adContainer)
        val iAdListener: com.xm.ark.adcore.ad.listener.oOooooOo = object : com.xm.ark.adcore.ad.listener.oOooooOo() {
            override fun onAdFailed(msg: String?) {
                LogUtil.log(StringDecoder.decode("") + msg)
            }

            override fun onAdLoaded() {
                // The worker is read from the field, which is assigned just after the listener is
                // created.
                adWorker?.let { worker ->
                    val activity = this@UnlockSuccessDialog.requireActivity()
                    // The ad is shown only when AdDisplayPolicy allows it and the activity is
                    // neither finishing nor destroyed, so the ad is never attached to an activity
                    // that is going away.
                    if (AdDisplayPolicy.canShow() && !activity.isDestroyed && !activity.isFinishing) worker.show(activity)
                }
            }
        }
        val adWorker = AdWorkerFactory.createAdWorker(requireContext(), SceneAdRequest(StringDecoder.decode("")), adParams, iAdListener)
        this.adWorker = adWorker
        // Loading happens only when the factory returned a worker and AdWorkerUtils.canLoad
        // agrees.
        if (adWorker != null && AdWorkerUtils.canLoad("", adWorker))
            adWorker.load()
    }

    fun setClickCallback(clickCallback: (() -> Unit)?) {
        this.clickCallback = clickCallback
    }

    fun getClickCallback(): (() -> Unit)? {
        return clickCallback
    }

    override fun onDestroy() {
        // The ad worker is released before the dialog's own teardown runs.
        adWorker?.destroy()
        super.onDestroy()
    }

}
