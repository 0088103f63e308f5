/*
 * Shows a success dialog whose title, and for one type the confirm button background, depend on
 * the type passed in, while a Lottie animation plays and a banner ad loads into the layout's ad
 * container. Ad loading is skipped when either SettingsStore flag is set. A loaded ad makes the
 * container visible and is shown in the host activity. Dismissing runs the base dismiss, then the
 * caller's block from setDismissBlock, then destroys the ad loader. The confirm button may set the
 * launch flag and post an event before dismissing.
 */
package com.quavafen.callmodule.ui.dialog

import android.view.View
import androidx.fragment.app.FragmentActivity
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogCommonSetSuccessBinding
import com.quavafen.callmodule.util.MmkvSettings
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.tool.core.bus.EventBus
import unnamed.SettingsStore

/**
 * DESC: 通用的 设置成功的弹窗
 */
class CommonSetSuccessDialog(
    val type: Int, val context: FragmentActivity
) :
    BindingDialog<DialogCommonSetSuccessBinding>(context) {
    /**
     * Ad loader created by showAd. It stays null if showAd returned early, and dismiss destroys it
     * through a safe call.
     */
    private var adWork: AdWorker? = null

    /**
     * Accepted values of type, read only by the when in initView.
     */
    companion object {
        const val TYPE_CALL = 3
        const val TYPE_WALLPAPER = 4
        const val TYPE_RING = 5
        const val TYPE_WX_SHOW = 6
        const val TYPE_DOWNLOAD = 7
    }

    /**
     * 消失回调
     */
    private var dismissBlock: (() -> Unit)? = null

    /**
     * Stores one callback, replacing any earlier one; dismiss invokes it each time it runs.
     */
    fun setDismissBlock(block: () -> Unit) {
        this.dismissBlock = block
    }

    private fun showAd() {
        if (SettingsStore.isRouteFlag() || SettingsStore.isCachedFlag()) return
        val params = AdWorkerParams()
        params.setBannerContainer(binding.adContainer)
        adWork = AdWorker(
            context,
            SceneAdRequest(StringDecoder.decode("")),
            params, object : AdEventListener() {
                override fun onAdFailed(msg: String) {
                    super.onAdFailed(msg)

                }

                // The container is made visible only once an ad has loaded, so a failed load
                // leaves its visibility as laid out.
                override fun onAdLoaded() {
                    binding.adContainer.visibility = View.VISIBLE;
                    adWork?.show(context)
                }

                override fun onAdShowFailed() {

                }
            })
        adWork?.load()
    }

    private fun startAnim() {
        // The image folder is set before the animation so that images the animation references can
        // be resolved from assets.
        binding.lottieView.setImageAssetsFolder(StringDecoder.decode(""))
        binding.lottieView.setAnimation(StringDecoder.decode(""))
        binding.lottieView.visibility = View.VISIBLE

        binding.lottieView.playAnimation()
    }

    /**
     * The block runs even when no ad was loaded; ad destruction is skipped while adWork is null.
     */
    override fun dismiss() {
        super.dismiss()
        dismissBlock?.invoke()
        adWork?.destroy()
    }

    override fun initBinding() {
        binding = DialogCommonSetSuccessBinding.inflate(layoutInflater)
    }

    override fun initView() {
        //加载广告
        showAd()
        startAnim()
        // A type outside the five constants matches no branch and keeps the layout's title.
        when (type) {
            TYPE_CALL -> {
                binding.tvTitle.text = StringDecoder.decode("")
            }

            TYPE_WALLPAPER -> {
                binding.tvTitle.text = StringDecoder.decode("")
            }

            TYPE_RING -> {
                binding.tvTitle.text = StringDecoder.decode("")
            }

            TYPE_WX_SHOW -> {
                binding.tvTitle.text = StringDecoder.decode("")
                // Only the WX_SHOW type changes the confirm button background.
                binding.btnConfirm.setBackgroundResource(R.drawable.bg_btn_wx_call_gradient_trial_horizontal)
            }

            TYPE_DOWNLOAD -> {
                binding.tvTitle.text = StringDecoder.decode("")
            }
        }
        binding.btnConfirm.setOnClickListener {
            // The event is posted only while the launch flag is false and no video ringtone is
            // set. The flag is set first, so later clicks skip the post while it reads true.
            // Dismiss runs in every case.
            if (!MmkvSettings.getLunchFlag() && !VideoRingtoneHelper.isVideoRingtoneSet(context)) {
                MmkvSettings.setLunchFlag(true)
                EventBus.post(StringDecoder.decode(""), "")
            }
            dismiss()
        }
        if (!SettingsStore.isRouteFlag() && !SettingsStore.isCachedFlag()) {
            showAd()
        }
    }

}
