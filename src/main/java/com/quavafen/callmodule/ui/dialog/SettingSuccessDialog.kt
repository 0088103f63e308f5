/*
 * Shows a success dialog that cannot be cancelled, with text taken from the constructor, and loads
 * a banner ad into flAdContainer. onCreate fills in the text, starts loadAd and then reports a
 * show event chosen by type and isFromNewUser. The ad callbacks later reveal the container and
 * show the banner. Tapping btnGoSee passes true to block and closes the dialog.
 * onDetachedFromWindow destroys the ad worker.
 */
package com.quavafen.callmodule.ui.dialog

import android.app.Activity
import android.os.Bundle
import android.view.View
import callshow.common.function.permission.notification.LoadingViewHelper
import com.quavafen.callmodule.databinding.DialogWallpaperSuccessBinding
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest
import unnamed.AdDisplayGate
import unnamed.AdLoader2
import unnamed.EventTracker2

/**
 * 设置成功弹窗
 * Dialog when user sets a wallpaper successfully
 */
class SettingSuccessDialog(
    val activity: Activity,
    val content: String = StringDecoder.decode(""),
    val block: (Boolean) -> Unit,
    val type: Int = 3,
    val isFromNewUser: Boolean = false
) : BindingDialog<DialogWallpaperSuccessBinding>(activity)
{
    /**
     * Set by loadAd and kept so onAdLoaded can show the ad and onDetachedFromWindow can destroy
     * it.
     */
    private var mAdWorker: AdWorker? = null

    private fun loadAd() {
        val adWorkerParams = AdWorkerParams()
        // The banner goes into this dialog's own container, so binding must already be inflated
        // before loadAd runs.
        adWorkerParams.bannerContainer = binding.flAdContainer

        val sceneAdRequest = SceneAdRequest(StringDecoder.decode(""))

        mAdWorker = AdLoader2.createAdWorker(
            activity,
            sceneAdRequest,
            adWorkerParams,
            object : AdEventListener() {
                override fun onAdLoaded() {
                    // 容错：避免弹窗已销毁才加载广告
                    if (activity.isDestroyed) return

                    // The container becomes visible before the gate is checked, so it is revealed
                    // even when the gate then blocks show.
                    binding.flAdContainer.visibility = View.VISIBLE
                    // 仅在允许展示广告且页面仍有效时展示
                    mAdWorker?.let { adWorker ->
                        if (AdDisplayGate.isAdEnabled() && !activity.isDestroyed && !activity.isFinishing) {
                            adWorker.show(activity)
                        }
                    }
                }

                override fun onAdClosed() {
                    LoadingViewHelper.hideView(binding.flAdContainer)
                }
            })
        // Loading is skipped entirely while AdDisplayGate reports ads as disabled.
        mAdWorker?.let { adWorker ->
            if (AdDisplayGate.isAdEnabled()) {
                adWorker.load()
            }
        }
    }

    override fun initBinding() {
        binding = DialogWallpaperSuccessBinding.inflate(layoutInflater)
    }

    override fun initView() {
        with(binding) {
            btnGoSee.apply {
                setWallpaperOk()
                setOnClickListener(View.OnClickListener {
                    // 第七天弹窗，点击了壁纸设置成功弹窗上的“去看看壁纸界面”
                    if (type == 7) {
                        EventTracker2.trackClick(StringDecoder.decode(""), StringDecoder.decode(""))
                    }

                    // block receives true before dismiss closes the dialog.
                    block.invoke(true)
                    dismiss()
                })
            }

            btnGoSee.setSettingSuccessResource()

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and taps outside cannot close the dialog, so btnGoSee is its only exit.
        setCancelable(false)
        setWrapContent()

        binding.tvContent.text = content

        // Runs after super.onCreate, so binding.flAdContainer already exists.
        loadAd()

        // Types other than 3 and 7 report no show event; type 3 picks its event by isFromNewUser.
        when (type) {
            3 -> {
                // 第三天设置壁纸成功弹窗展示
                if (isFromNewUser) {
                    EventTracker2.trackShow(StringDecoder.decode(""))
                } else {
                    EventTracker2.trackShow(StringDecoder.decode(""))
                }
            }

            7 -> {
                // 第七天弹窗展示
                EventTracker2.trackShow(StringDecoder.decode(""))
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The worker is released however the dialog leaves the window.
        mAdWorker?.destroy()
    }

}
