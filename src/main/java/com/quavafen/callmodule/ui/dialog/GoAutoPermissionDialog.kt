/*
 * A dialog that inflates its own binding and plays an asset-based animation when its view is set
 * up. It can also load a banner ad into bannerContainer through an AdWorker. The worker is kept in
 * a field so that dismiss can destroy it.
 */
package com.quavafen.callmodule.ui.dialog

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.quavafen.callmodule.databinding.DialogGoAutopermissionBinding
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest

class GoAutoPermissionDialog(private val context: FragmentActivity) : BindingDialog<DialogGoAutopermissionBinding>(context) {
    /**
     * Stays null until showAd runs; the safe calls in dismiss and in the listener allow for that.
     */
    private var adWork: AdWorker? = null

    override fun initBinding() {
        binding = DialogGoAutopermissionBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // 自启动转一圈
        startAnim()
    }

    override fun dismiss() {
        super.dismiss()
        // The base dismiss runs first, then the ad worker is released; nothing happens here if no
        // ad was ever requested.
        adWork?.destroy()
    }

    private fun startAnim() {
        // The image folder is set before the animation file is chosen, and then the view is shown
        // and playback starts.
        binding.animationView.apply {
            imageAssetsFolder = StringDecoder.decode("")
            setAnimation(StringDecoder.decode(""))
            visibility = View.VISIBLE
            playAnimation()
        }
    }

    private fun showAd() {
        val params = AdWorkerParams()
        params.setBannerContainer(binding.bannerContainer)

        // The listener makes the container visible only on onAdLoaded, so a failed load leaves the
        // container's visibility as the layout set it.
        adWork = AdWorker(context, SceneAdRequest(StringDecoder.decode("")), params, object : AdEventListener() {
            override fun onAdLoaded() {
                binding.bannerContainer.visibility = View.VISIBLE
                adWork?.show(context)
            }

            override fun onAdShowFailed() {
            }

            override fun onAdFailed(msg: String) {
                super.onAdFailed(msg)
            }
        })
        // Loading starts only after the field is assigned, so onAdLoaded can reach the worker
        // through adWork.
        adWork?.load()
    }
}
