/*
 * Runs ads for a theme-showing screen. Each public entry builds a fresh AdWorker through
 * AdWorkerFactory with a listener and loads it only when AdWorkerUtils.shouldLoad allows. The
 * listener's onAdLoaded then shows it only if AdDisplayPolicy.canShowAd() holds and the activity
 * is neither destroyed nor finishing. Workers live in fields so a later call or onCleared can
 * destroy them. After a scene ad shows for any type other than 7, showSettingInsertAd starts
 * another ad that waits mResumeTime before loading. adTipView is shared: the listeners set it on
 * onAdShowed and clear it on onAdClosed.
 */
package com.eltaria.callmodule.vm

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import callshow.common.view.RewardVideoAdTipView
import com.blankj.utilcode.util.ActivityUtils
import com.eltaria.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.oOooooOo
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest
import kotlinx.coroutines.launch
import unnamed.AdDisplayPolicy
import unnamed.AdWorkerFactory
import unnamed.AdWorkerUtils
import unnamed.ConfigProvider

class ThemeShowAdViewModel(application: Application): AndroidViewModel(application) {

    /**
     * ShowAdListener shows whatever worker this field holds when its onAdLoaded runs, not a worker
     * it keeps itself.
     */
    private var sceneAdWorker: AdWorker? = null
    /**
     * Set and cleared by the periodic and scene listeners; onCleared drops the reference without
     * calling hideTip.
     */
    @SuppressLint("StaticFieldLeak")
    private var adTipView: RewardVideoAdTipView? = null

    private var settingAdWorker: AdWorker? = null

    private var insertAdWorker: AdWorker? = null

    private var rewardAdWorker: AdWorker? = null

    private var mResumeTime: Long = 10 * 1000L //延迟加载插屏广告的时间,默认10秒

    /**
     * 插屏广告，等待 mResumeTime 后再加载.
     */
    private fun showSettingInsertAd() {
        // The previous setting worker is destroyed before it is replaced, so only one is alive
        // from this method.
        settingAdWorker?.destroy()
        // The coroutine belongs to viewModelScope, so it is cancelled when the model is cleared,
        // including during the wait.
        viewModelScope.launch {
            // Built with the application context; SettingInsertAdListener picks the top activity
            // when it shows the ad.
            settingAdWorker = AdWorkerFactory.create(
                getApplication<Application>(),
                SceneAdRequest(StringDecoder.decode("")),
                null,
                SettingInsertAdListener(this@ThemeShowAdViewModel)
            )
            AdDisplayPolicy.suspendDelay(mResumeTime)
            // The field is read again after the wait, so the load applies to whichever worker is
            // current at that point.
            settingAdWorker?.let {
                if (AdWorkerUtils.shouldLoad("", it)) {
                    it.load()
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        adTipView = null
        settingAdWorker?.destroy()
        rewardAdWorker?.destroy()
        insertAdWorker?.destroy()
        sceneAdWorker?.destroy()
    }

    /**
     * 展示激励广告.
     */
    fun loadSceneAd(
        activity: Activity,
        type: Int,
        onAdLoaded: () -> Unit,
        onAdFinished: () -> Unit,
    ) {
        // The old scene worker is destroyed before its replacement is created.
        sceneAdWorker?.destroy()

        // Type 7 has its own branch for the position id, and both results go through
        // StringDecoder.decode.
        val posId = when (type) {
            7 -> {
                ""
            }
            else -> {
                ""
            }
        }

        sceneAdWorker = AdWorkerFactory.create(
            activity,
            SceneAdRequest(StringDecoder.decode(posId)),
            null,
            ShowAdListener(activity, onAdLoaded, this, type, onAdFinished)
        )

        sceneAdWorker?.let {
            if (AdWorkerUtils.shouldLoad("", it)) {
                it.load()
            }
        }
    }

    /**
     * 周期性插屏广告，第5秒时插入，之后每10秒插入一次
     */
    fun showPeriodicAd(seconds:Int, activity: Activity){
        // The policy is checked again in onAdLoaded, because the load takes time.
        if (!AdDisplayPolicy.canShowAd()) {
            return
        }
        if (seconds == 0) { return }
        // Example: 5 gives 0 and so matches, 15 gives 10 % 10 = 0 and matches, 10 gives 5 and does
        // not, and 3 gives -2, so nothing under 5 but 5 itself matches.
        if(seconds == 5 || (seconds - 5) % 10 == 0) {

            insertAdWorker = AdWorkerFactory.create(
                activity,
                SceneAdRequest(StringDecoder.decode("")),
                null,
                object: oOooooOo() {
                    override fun onAdLoaded() {
                        insertAdWorker?.let {
                            if (AdDisplayPolicy.canShowAd() && !activity.isDestroyed && !activity.isFinishing) {
                                it.show(activity)
                            }
                        }
                    }

                    override fun onAdShowed() {
                        // The tip attaches to the current top activity rather than the activity
                        // passed in.
                        val topActivity = ActivityUtils.getTopActivity()
                        adTipView = RewardVideoAdTipView(topActivity)
                        adTipView?.showTip(StringDecoder.decode(""), true)
                    }

                    override fun onAdClosed() {
                        adTipView?.hideTip()
                        adTipView = null
                    }
                }
            )
            if (insertAdWorker != null && AdWorkerUtils.shouldLoad("", insertAdWorker!!)) {
                insertAdWorker?.load()
            }
        }
    }

    /**
     * 展示广告，关闭或失败后交由配置处理
     */
    fun showRewardAd(activity: Activity, type: Int = 3) {
        // The config is read once and captured by the listener, so a null config makes every
        // finish callback below a no-op.
        val appConfig = ConfigProvider.getInstance().getAppConfig()

        rewardAdWorker?.destroy()
        val posId = when (type) {
            7 -> {
                ""
            }

            else -> {
                ""
            }
        }

        // Closing, load failure and both show-failure overloads all hand control to
        // handleAdFinished, so the caller's flow continues whether or not the ad appeared.
        rewardAdWorker = AdWorkerFactory.create(
            activity,
            SceneAdRequest(StringDecoder.decode(posId)),
            null,
            object : oOooooOo() {
                override fun onAdClosed() {
                    appConfig?.handleAdFinished(activity)
                }

                override fun onAdLoaded() {
                    rewardAdWorker?.let {
                        if (AdDisplayPolicy.canShowAd() && !activity.isDestroyed && !activity.isFinishing) {
                            it.show(activity)
                        }
                    }
                }

                override fun onAdFailed(s: String?) {
                    appConfig?.handleAdFinished(activity)
                }

                override fun onAdShowFailed() {
                    appConfig?.handleAdFinished(activity)
                }

                override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                    appConfig?.handleAdFinished(activity)
                }

            }
        )
        // If shouldLoad refuses, no listener callback runs and handleAdFinished is not called.
        if (rewardAdWorker != null && AdWorkerUtils.shouldLoad("", rewardAdWorker!!)) {
            rewardAdWorker?.load()
        }
    }


    /**
     * It shows into the top activity because the worker it serves was created with the application
     * context.
     */
    private class SettingInsertAdListener (private val models: ThemeShowAdViewModel): oOooooOo() {
        override fun onAdLoaded() {
            models.settingAdWorker?.let {
                val activity = ActivityUtils.getTopActivity()
                if (AdDisplayPolicy.canShowAd() && !activity.isDestroyed && !activity.isFinishing) {
                    it.show(activity)
                }
            }
        }
    }

    private class ShowAdListener(
        private val activity: Activity,
        private val onAdLoaded: () -> Unit,
        private val models: ThemeShowAdViewModel,
        private val type: Int,
        private val onAdFinished: () -> Unit,
    ) : oOooooOo() {

        /**
         * Hides and clears the tip before telling the caller the ad has finished.
         */
        override fun onAdClosed() {
            models.adTipView?.hideTip()
            models.adTipView = null
            onAdFinished()
        }

        override fun onAdFailed(s: String?) {
            onAdFinished()
        }

        /**
         * The caller's onAdLoaded runs before the policy check, so it fires even when canShowAd
         * then blocks showing.
         */
        override fun onAdLoaded() {
            if (activity.isDestroyed || activity.isFinishing) {
                return
            }
            onAdLoaded.invoke()
            models.sceneAdWorker?.let {
                if (AdDisplayPolicy.canShowAd() && !activity.isDestroyed && !activity.isFinishing) {
                    it.show(activity)
                }
            }
        }

        /**
         * Only the no-argument overload is overridden here, while showRewardAd also handles the
         * ErrorInfo variant.
         */
        override fun onAdShowFailed() {
            onAdFinished()
        }

        override fun onAdShowed() {
            // Returning early here skips both the tip and the follow-up insert ad.
            if (activity.isDestroyed || activity.isFinishing) {
                return
            }
            // Types 3 to 7 each get a decoded tip, and any other type shows an empty string.
            val tipText = when (type) {
                3 -> {
                    StringDecoder.decode("")
                }
                4 -> {
                    StringDecoder.decode("")
                }
                5 -> {
                    StringDecoder.decode("")
                }
                6 -> {
                    StringDecoder.decode("")
                }
                7 -> {
                    StringDecoder.decode("")
                }
                else -> ""
            }
            val topActivity = ActivityUtils.getTopActivity()
            models.adTipView = RewardVideoAdTipView(topActivity)
            // The false flag here differs from the true flag the periodic ad passes to showTip.
            models.adTipView?.showTip(tipText, false)

            // For every type except 7, the delayed setting insert ad starts once this ad is shown.
            if (type != 7) {
                models.showSettingInsertAd()
            }
        }
    }
}
