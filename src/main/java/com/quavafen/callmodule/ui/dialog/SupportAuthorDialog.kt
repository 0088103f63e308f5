/*
 * Shows a dialog that cannot be cancelled, offers a video ad and reports the outcome through
 * block. onCreate starts loading the ad in advance and sends a window_show analytics event.
 * isClick and isLoadFailed record what has happened so far, so the async ad callbacks and the
 * button tap can arrive in either order. A tap shows the loaded ad, reports false after a failure,
 * or reports true at once when a SettingsStore flag skips ads. Closing the ad reports true, and
 * btnClose reports false.
 */
package com.quavafen.callmodule.ui.dialog

import android.app.Activity
import android.os.Bundle
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.callmodule.databinding.DialogSupportAuthorBinding
import com.quavafen.callmodule.ui.view.NewAdTipView
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest
import org.json.JSONObject
import unnamed.SettingsStore

class SupportAuthorDialog(val activity: Activity, val block: (Boolean) -> Unit)
    : BindingDialog<DialogSupportAuthorBinding>(activity) {

    private var mAdWorker: AdWorker? = null

    /**
     * Lets the load and failure callbacks act on a tap that came before the ad was ready.
     */
    private var isClick = false
    /**
     * Set by either failure callback, so a later tap reports false instead of waiting for an ad.
     */
    private var isLoadFailed = false
    private var newAdTipView: NewAdTipView? = null

    /**
     * Common exit path: hands the result to block, then closes the dialog.
     */
    private fun callback(isSuccess: Boolean) {
        block(isSuccess)
        dismiss()
    }

    private fun loadVideoAd() {
        // Either flag skips loading and leaves mAdWorker null; showVideoAd checks the same flags
        // and reports success directly.
        if (SettingsStore.isRouteFlag() || SettingsStore.isCachedFlag()) {
            return
        }
        val adWorkerParams = AdWorkerParams()
        // No container is given, so nothing is placed into this dialog's layout.
        adWorkerParams.bannerContainer = null

        val sceneAdRequest = SceneAdRequest(StringDecoder.decode(""))

        mAdWorker =
            AdWorker(activity, sceneAdRequest, adWorkerParams, object : AdEventListener() {

                override fun onAdLoaded() {
                    // 容错：避免弹窗已销毁才加载广告
                    if (activity.isDestroyed) return

                    // If the tap already happened, the ad is shown as soon as it arrives.
                    if (isClick) {
                        mAdWorker?.show(activity)
                    }
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    // Hides the tip view created in onAdShowed before success is reported.
                    newAdTipView?.hideAdTip()
                    // 广告关闭回调
                    callback(true)
                }

                override fun onAdClicked() {

                }

                override fun onAdShowed() {
                    super.onAdShowed()
                    newAdTipView = NewAdTipView(activity).apply {
                        showAdTip()
                    }
                }

                override fun onAdFailed(msg: String) {
                    isLoadFailed = true
                    // A failure before the tap only sets the flag; the tap later reports false
                    // through showVideoAd.
                    if (isClick) {
                        callback(false)
                    }
                }

                override fun onAdShowFailed() {
                    isLoadFailed = true
                    if (isClick) {
                        callback(false)
                    }
                }
            })
        mAdWorker?.load()

    }

    private fun showVideoAd() {
        // Same flags as loadVideoAd: with no worker loaded, the tap counts as success.
        if (SettingsStore.isRouteFlag() || SettingsStore.isCachedFlag()) {
            callback(true)
            dismiss()
            return
        }
        if (isLoadFailed) {
            callback(false)
        } else {
            // While the load is still pending, onAdLoaded shows the ad once it arrives, because
            // isClick is already true.
            mAdWorker?.show(activity)
        }
    }

    override fun initBinding() {
        binding = DialogSupportAuthorBinding.inflate(layoutInflater)
    }

    override fun initView() {
        with(binding) {
            with(btnGotoVideo) {
                setGotoVideo()
                setOnClickListener {
                    // isClick must be set before showVideoAd so that callbacks arriving later see
                    // the tap.
                    isClick = true
                    showVideoAd()
                }
            }
            btnClose.setOnClickListener {
                callback(false)
                dismiss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        setWrapContent()

        // Loading starts when the dialog is created, so the ad may be ready before the user taps.
        loadVideoAd()

        val event = StringDecoder.decode("")
        try {
            val insight_conf = JSONObject()
            insight_conf.put("window_name", event)
            SensorsDataAPI.sharedInstance().track("window_show", insight_conf)
        } catch (e: java.lang.Exception) {
            ("异常" + e.message);
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Releases the worker whichever path closed the dialog.
        mAdWorker?.destroy()
    }

}
