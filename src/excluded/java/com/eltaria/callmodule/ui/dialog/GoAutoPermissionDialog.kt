/*
 * Shows a dialog that plays a Lottie animation when its view is set up. showAd builds an AdWorker
 * with flAd as its banner container and starts loading; the listener makes the container visible
 * and shows the ad once it loads. dismiss destroys the worker if one exists.
 */
package com.eltaria.callmodule.ui.dialog

import android.view.View
import androidx.fragment.app.FragmentActivity

import com.eltaria.callmodule.databinding.DialogGoAutopermissionBinding
import com.eltaria.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.SimpleAdListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest

class GoAutoPermissionDialog : BindingDialog<DialogGoAutopermissionBinding> {
    /**
     * Assigned in showAd; the listener and dismiss use null-safe calls, so a null value makes both
     * steps do nothing.
     */
    private var adWork: AdWorker? = null
    val context: FragmentActivity

    constructor(context: FragmentActivity) : super(context) {
        this.context = context
    }


    private fun showAd() {
        // Loading starts here, and showing waits for onAdLoaded.
        var adWorkerParams = AdWorkerParams()
        adWorkerParams.bannerContainer = binding.flAd
        adWork = AdWorker(
            context,
            SceneAdRequest(StringDecoder.decode("")),
            adWorkerParams,
            object : SimpleAdListener() {
                override fun onAdFailed(errMsg: String) {
                    super.onAdFailed(errMsg)
                }

                // The container is made visible before the loaded ad renders into it.
                override fun onAdLoaded() {
                    binding.flAd.visibility = View.VISIBLE
                    adWork?.show(context)
                }

                override fun onAdShowFailed() {
                }
            },
        )
        adWork?.load()
    }

    private fun startAnim() {
        binding.lottieAnim.setImageAssetsFolder(StringDecoder.decode(""))
        binding.lottieAnim.setAnimation(StringDecoder.decode(""))
        // Made visible before playAnimation starts.
        binding.lottieAnim.visibility = View.VISIBLE
        binding.lottieAnim.playAnimation()
    }

    override fun dismiss() {
        super.dismiss()
        adWork?.destroy()
    }

    override fun initBinding() {
        binding = DialogGoAutopermissionBinding.inflate(layoutInflater)
    }


    override fun initView() {
        startAnim()
    }

}
