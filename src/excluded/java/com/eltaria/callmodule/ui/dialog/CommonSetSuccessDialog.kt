/*
 * Shows a success dialog after a setting is applied. The title text is chosen by the numeric type
 * given to the constructor, and TYPE_WX_SHOW also swaps the confirm button background. initView
 * starts a Lottie animation and requests a banner ad into flAd through AdWorker; the ad listener
 * makes the container visible and shows the ad once it loads. Dismissing runs the caller's
 * dismissBlock and then destroys the ad worker. The confirm button may first post a one-time
 * EventBus event, gated by CallRecordHelper's shown-tip flag.
 */
package com.eltaria.callmodule.ui.dialog

import android.view.View
import androidx.fragment.app.FragmentActivity

import callshow.common.util.videoringtone.VideoRingtoneHelper

import com.eltaria.callmodule.R
import com.eltaria.callmodule.databinding.DialogCommonSetSuccessBinding
import com.eltaria.callmodule.util.CallRecordHelper
import com.eltaria.callshow.StringDecoder
import com.telravik.tool.core.bus.EventBus
import com.xm.ark.adcore.ad.listener.SimpleAdListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest

import unnamed.AdGate

class CommonSetSuccessDialog : BindingDialog<DialogCommonSetSuccessBinding> {
    /**
     * Set through setDismissBlock and run on every dismiss, after the base dismiss; when null,
     * nothing runs.
     */
    private var dismissBlock: (() -> Unit)? = null
    /**
     * Shared by the listener, which shows it, and by dismiss, which destroys it; null until showAd
     * passes both AdGate checks.
     */
    private var adWork: AdWorker? = null
    val type: Int
    val context: FragmentActivity

    constructor(type: Int, context: FragmentActivity) : super(context) {
        this.type = type
        this.context = context
    }

    private fun showAd() {
        // If either AdGate check returns true, adWork stays null, so no ad loads and dismiss has
        // nothing to destroy.
        if (AdGate.isReviewMode()) return
        if (AdGate.isAdClosed()) return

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

                // Runs after load() succeeds: the banner container is made visible before show
                // renders into it.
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


    companion object {
        /**
         * Values matched in initView; any other type leaves tvTitle as the layout inflated it.
         */
        const val TYPE_CALL = 3
        const val TYPE_WALLPAPER = 4
        const val TYPE_RING = 5
        const val TYPE_WX_SHOW = 6
        const val TYPE_DOWNLOAD = 7

    }

    private fun startAnim() {
        binding.lottieAnim.setImageAssetsFolder(StringDecoder.decode(""))
        binding.lottieAnim.setAnimation(StringDecoder.decode(""))
        binding.lottieAnim.visibility = View.VISIBLE
        binding.lottieAnim.playAnimation()
    }

    override fun dismiss() {
        super.dismiss()
        // The caller's block runs before the ad worker is released; each step is skipped when its
        // value is null.
        dismissBlock?.invoke()
        adWork?.destroy()
    }

    fun setDismissBlock(block: () -> Unit) {
        this.dismissBlock = block
    }

    override fun initBinding() {
        binding = DialogCommonSetSuccessBinding.inflate(layoutInflater)
    }

    override fun initView() {
        showAd()
        startAnim()
        when (type) {
            TYPE_CALL -> {
                binding.tvTitle.text =
                    StringDecoder.decode("")
            }

            TYPE_WALLPAPER -> {
                binding.tvTitle.text =
                    StringDecoder.decode("")
            }

            TYPE_RING -> {
                binding.tvTitle.text =
                    StringDecoder.decode("")
            }

            TYPE_WX_SHOW -> {
                binding.tvTitle.text =
                    StringDecoder.decode("")
                binding.btnConfirm.setBackgroundResource(
                    R.drawable.bg_btn_wx_call_gradient_trial_horizontal
                )
            }

            TYPE_DOWNLOAD -> {
                binding.tvTitle.text =
                    StringDecoder.decode("")
            }
        }

        binding.btnConfirm.setOnClickListener {
            // Posts only once, because the flag is set before posting, and only when video
            // ringtone is not enabled for this context; the dialog dismisses in every case.
            if (!CallRecordHelper.hasShownTip() && !VideoRingtoneHelper.isEnabled(context)) {
                CallRecordHelper.setShownTip(true)
                EventBus.post(
                    StringDecoder.decode(""),
                    ""
                )
            }
            dismiss()
        }
        if (AdGate.isReviewMode()) return
        if (AdGate.isAdClosed()) return

        showAd()
    }

}
