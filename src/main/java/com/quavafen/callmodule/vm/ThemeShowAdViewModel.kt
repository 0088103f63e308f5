/*
 * Creates, loads and shows ad workers for a theme screen: a rewarded ad, a tip ad at certain
 * positions, an insert ad and a delayed setting insert ad. Each method builds its worker through
 * AdLoader2 with a listener and calls load only when AdDisplayGate allows ads. Once an ad loads,
 * the listener shows it if ads are still enabled and the activity is alive. When the rewarded ad
 * shows, it overlays a tip view and, except at position 7, starts the setting insert ad. The tip
 * view field is shared by the tip and rewarded ads, and onCleared destroys every worker.
 */
package com.quavafen.callmodule.vm

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import callshow.common.view.RewardVideoAdTipView
import com.blankj.utilcode.util.ActivityUtils
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest
import kotlinx.coroutines.launch
import unnamed.AdDisplayGate
import unnamed.AdLoader2
import unnamed.AdManager

class ThemeShowAdViewModel(application: Application) : AndroidViewModel(application) {

    private var rewardAd: AdWorker? = null
    private var tipAd: AdWorker? = null
    /**
     * Held in a field so onAdClosed can dismiss it. The tip ad and the rewarded ad both write
     * here, so a later show replaces the earlier reference, and closing either ad dismisses
     * whichever view is current.
     */
    @SuppressLint("StaticFieldLeak")
    private var tipView: RewardVideoAdTipView? = null
    private var insertAd: AdWorker? = null
    private var settingInsertAd: AdWorker? = null
    /**
     * Wait before the setting insert ad loads: 10 * 1000 = 10000 ms, ten seconds.
     */
    private var delayMillis: Long = 10 * 1000L

    fun showRewardTip(
        position: Int,
        activity: Activity
    ) {
        if (!AdDisplayGate.isAdEnabled()) {
            return
        }
        // Position 0 never gets a tip ad, whatever the check below would say.
        if (position == 0) {
            return
        }

        // Position 5 and every tenth position after it
        if (position == 5 || (position - 5) % 10 == 0) {
            // For position 15, (15 - 5) % 10 = 0, so it gets a tip ad; position 6 gives 1 and gets
            // nothing.
            tipAd = AdLoader2.createAdWorker(
                activity,
                SceneAdRequest(StringDecoder.decode("")),
                null,
                object : AdEventListener() {
                    override fun onAdLoaded() {
                        tipAd?.let {
                            if (!AdDisplayGate.isAdEnabled() || activity.isDestroyed || activity.isFinishing) {
                                return@let
                            }
                            it.show(activity)
                        }
                    }

                    override fun onAdShowed() {
                        // Built on the top activity at show time rather than on the passed
                        // activity, and shown with the flag true, unlike the rewarded ad's false.
                        tipView = RewardVideoAdTipView(
                            ActivityUtils.getTopActivity(),
                            null,
                            2
                        )
                        tipView?.showTip(
                            StringDecoder.decode(""),
                            true
                        )
                    }

                    override fun onAdClosed() {
                        tipView?.dismiss()
                        tipView = null
                    }

                })
            // The gate is checked here so no load starts while ads are disabled; onAdLoaded checks
            // it once more before showing.
            tipAd?.let {
                if (!AdDisplayGate.isAdEnabled()) {
                    return@let
                }
                it.load()
            }
        }
    }

    fun showInsertAd(activity: Activity, position: Int = 3) {
        val mgr = AdManager.getInstance().getSettingAdController()
        // Destroying the previous worker first keeps only one insert worker alive per view model.
        insertAd?.destroy()
        // Position 7 selects the first request string; any other position, including the default
        // 3, selects the second.
        insertAd = AdLoader2.createAdWorker(
            activity,
            SceneAdRequest(StringDecoder.decode(if (position == 7) "" else "")),
            null,
            object : AdEventListener() {
                // Every failure and close path asks the setting ad controller, when present, to
                // preload ads with the same activity.
                override fun onAdFailed(message: String?) {
                    mgr?.preloadAds(activity)
                }

                override fun onAdLoaded() {
                    insertAd?.let {
                        if (!AdDisplayGate.isAdEnabled() || activity.isDestroyed || activity.isFinishing) {
                            return@let
                        }
                        it.show(activity)
                    }
                }

                override fun onAdShowFailed(error: ErrorInfo?) {
                    mgr?.preloadAds(activity)
                }

                override fun onAdClosed() {
                    mgr?.preloadAds(activity)
                }

                override fun onAdShowFailed() {
                    mgr?.preloadAds(activity)
                }

            })
        insertAd?.let {
            if (!AdDisplayGate.isAdEnabled()) {
                return@let
            }
            it.load()
        }

    }

    private fun showSettingInsertAd() {
        settingInsertAd?.destroy()
        // Runs in viewModelScope so the delay below does not block the caller. The worker gets the
        // application context because no activity is passed in.
        viewModelScope.launch {
            settingInsertAd = AdLoader2.createAdWorker(
                getApplication<Application>(),
                SceneAdRequest(StringDecoder.decode("")),
                null,
                object : AdEventListener() {
                    override fun onAdLoaded() {
                        settingInsertAd?.let {
                            // The activity is looked up only when the load finishes, since the
                            // screen may have changed during the delay.
                            val activity = ActivityUtils.getTopActivity()
                            if (!AdDisplayGate.isAdEnabled() || activity.isDestroyed || activity.isFinishing) {
                                return@let
                            }
                            it.show(activity)
                        }
                    }

                })
            // Wait before loading the setting insert ad
            AdDisplayGate.delayFor(delayMillis)
            settingInsertAd?.let {
                if (!AdDisplayGate.isAdEnabled()) {
                    return@let
                }
                it.load()
            }
        }
    }

    fun loadRewardAd(
        activity: Activity,
        position: Int,
        loadedAction: () -> Unit,
        closeAction: () -> Unit
    ) {
        rewardAd?.destroy()
        rewardAd = AdLoader2.createAdWorker(
            activity,
            SceneAdRequest(StringDecoder.decode(if (position == 7) "" else "")),
            null,
            object : AdEventListener() {
                override fun onAdLoaded() {
                    // loadedAction runs for any live activity, even when the gate then stops the
                    // show.
                    if (activity.isDestroyed || activity.isFinishing) {
                        return
                    }
                    loadedAction.invoke()
                    rewardAd?.let {
                        if (!AdDisplayGate.isAdEnabled() || activity.isDestroyed || activity.isFinishing) {
                            return@let
                        }
                        it.show(activity)
                    }
                }

                override fun onAdShowed() {
                    if (activity.isDestroyed || activity.isFinishing) {
                        return
                    }
                    // Positions 3 to 7 each have their own tip text; any other position shows an
                    // empty tip.
                    val tipText = when (position) {
                        3 -> StringDecoder.decode("")
                        4 -> StringDecoder.decode("")
                        5 -> StringDecoder.decode("")
                        6 -> StringDecoder.decode("")
                        7 -> StringDecoder.decode("")
                        else -> ""
                    }
                    tipView = RewardVideoAdTipView(
                        ActivityUtils.getTopActivity(),
                        null,
                        2
                    )
                    tipView?.showTip(
                        tipText,
                        false
                    )
                    // For every position but 7, showing the rewarded ad schedules the setting
                    // insert ad, which loads after delayMillis.
                    if (position != 7) {
                        showSettingInsertAd()
                    }
                }

                // closeAction is the caller's completion signal. It fires on close, on show
                // failure and on load failure, so the caller continues whether or not the ad
                // played.
                override fun onAdClosed() {
                    tipView?.dismiss()
                    tipView = null
                    closeAction.invoke()
                }

                override fun onAdShowFailed() {
                    closeAction.invoke()
                }

                override fun onAdFailed(message: String?) {
                    closeAction.invoke()
                }

            })
        rewardAd?.let {
            if (!AdDisplayGate.isAdEnabled()) {
                return@let
            }
            it.load()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // The tip view reference is dropped without a dismiss call, and then each worker is
        // destroyed, including the setting insert worker created inside viewModelScope.
        tipView = null
        settingInsertAd?.destroy()
        insertAd?.destroy()
        tipAd?.destroy()
        rewardAd?.destroy()
    }
}
