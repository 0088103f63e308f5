/*
 * Holds two process-wide integers that other code sets and reads through static accessors, and
 * drives one ad request per showAd call. showAd goes ahead only when isAdAllowed holds, the
 * activity is neither finishing nor destroyed, and the unit id is non-empty. It then builds an
 * AdWorker whose listener shows the ad once it has loaded and calls load on it. The listener
 * reports to the callback: true when the ad is closed, and false on a load failure or on the
 * no-argument show failure.
 */
package com.quavafen.callmodule.util

import android.app.Activity
import android.text.TextUtils
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest
import unnamed.AdResultCallback
import unnamed.SettingsStore

object AdHelper {
    private var lastAdSlot = 0
    private var adFlag = 0

    @JvmStatic
    fun isAdAllowed(): Boolean {
         // Ads are allowed only when both settings flags are false; if either flag is true, the
         // result is false.
         val value = !SettingsStore.isRouteFlag() &&
                 !SettingsStore.isCachedFlag()
        return value
    }

    @JvmStatic
    fun setLastAdSlot(slot: Int) {
        lastAdSlot = slot
    }

    @JvmStatic
    fun setAdFlag(flag: Int) {
        adFlag = flag
    }

    @JvmStatic
    fun getLastAdSlot(): Int {
        return lastAdSlot
    }

    // 展示广告
    @JvmStatic
    fun showAd(adUnitId: String, activity: Activity, callback: AdResultCallback) {
        run {
            // Returning here leaves showAd without creating a worker and without invoking the
            // callback, so the caller hears nothing back.
            if (!isAdAllowed()) {
                return
            }
            if (!activity.isFinishing && !activity.isDestroyed) {
                if (TextUtils.isEmpty(adUnitId)) return@run
                val params = AdWorkerParams()
                params.bannerContainer = null

                // Declared as a nullable var before construction so the anonymous listener below
                // can refer to the worker it belongs to; it is non-null by the time any listener
                // callback uses it.
                var worker: AdWorker? = null
                worker = AdWorker(
                    activity,
                    SceneAdRequest(adUnitId), params,
                    object : com.xm.ark.adcore.ad.listener.AdEventListener() {

                        override fun onAdClicked() {
                            super.onAdClicked()
                        }

                        override fun onAdLoaded() {
                            super.onAdLoaded()
                            // The activity is checked again because it may have finished between
                            // the load request and this callback.
                            if (!activity.isFinishing && !activity.isDestroyed) {
                                worker?.show(activity)
                            }
                        }

                        override fun onAdClosed() {
                            super.onAdClosed()
                            callback.accept(true)
                        }

                        override fun onAdFailed(msg: String) {
                            super.onAdFailed(msg)
                            callback.accept(false)
                        }

                        override fun onAdShowFailed() {
                            super.onAdShowFailed()
                            callback.accept(false)
                        }

                        override fun onAdShowed() {
                            super.onAdShowed()
                        }

                        // This overload only calls super, so the callback gets false only through
                        // the no-argument onAdShowFailed.
                        override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                            super.onAdShowFailed(errorInfo)
                        }
                    })
                worker.load()
                return@run
            }
        }
    }

    @JvmStatic
    fun getAdFlag(): Int {
        return adFlag
    }

}
