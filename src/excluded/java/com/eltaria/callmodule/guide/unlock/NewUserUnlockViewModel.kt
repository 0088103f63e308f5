/*
 * Drives the unlock flow. A five-second countdown, or a direct loadRewardAd call, cancels the
 * countdown and loads a main ad, shows it over the top activity and adds a tip view while it is on
 * screen. Every close or failure of the main ad calls preloadAd, which loads a fallback ad and
 * shows it as soon as it loads. Every close or failure of the fallback posts true to
 * rewardUnlocked, which the activity observes to finish. onCleared destroys both workers and drops
 * the tip view.
 */
package com.eltaria.callmodule.guide.unlock

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import callshow.common.util.ext.countDown
import callshow.common.view.RewardVideoAdTipView
import com.blankj.utilcode.util.ActivityUtils
import com.telravik.tool.utils.LogUtil
import com.telravik.tool.utils.SpUtil
import com.eltaria.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.oOooooOo
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import unnamed.AdDisplayPolicy
import unnamed.AdWorkerFactory
import unnamed.AdWorkerUtils
import unnamed.EventTracker

/**
 * 新用户解锁页 ViewModel：管理倒计时，倒计时结束后加载并展示广告，
 * 广告关闭或失败后加载兜底广告。
 */
class NewUserUnlockViewModel(application: Application) : AndroidViewModel(application) {

    /** 为 true 时 Activity 发送引导事件并关闭页面 */
    private val _rewardUnlocked = MutableLiveData(false)
    val rewardUnlocked: LiveData<Boolean> = _rewardUnlocked

    /** 开始加载兜底广告时置为 true */
    private val _adLoading = MutableLiveData(false)
    val adLoading: LiveData<Boolean> = _adLoading

    /**
     * The job is kept so that stopCountDown and loadRewardAd can cancel it.
     */
    private var countDownJob: Job? = null
    /**
     * Set to true by stopCountDown, by loadRewardAd and by the countdown's own end, so the
     * end-of-countdown tracking event can fire at most once.
     */
    private val isCountDownFinished = AtomicBoolean(false)

    /**
     * The tip view is built with an Activity context. It is released when the main ad closes and
     * in onCleared.
     */
    @SuppressLint("StaticFieldLeak")
    private var guideExpireView: RewardVideoAdTipView? = null

    /** 倒计时结束后加载并展示的广告 */
    private var adWorker: AdWorker? = null

    /** 主广告关闭或失败后加载的兜底广告 */
    private var adPreloadWorker: AdWorker? = null

    /**
     * 5 秒倒计时。每跳一下回调一次剩余秒数，结束后调用 [onFinish] 并加载广告。
     */
    fun startCountDown(onTick: (Int) -> Unit, onFinish: () -> Unit) {
        countDownJob = countDown(
            5,
            onTick,
            {
                // Example: if the countdown reaches zero with no button tapped, the flag is still
                // false, so the event is tracked and the flag turns true. If stop or load ran
                // first, the flag is already true and tracking is skipped.
                if (isCountDownFinished.compareAndSet(false, true)) {
                    EventTracker.trackClick(StringDecoder.decode(""), StringDecoder.decode(""))
                }
                onFinish()
                // onFinish and the ad load still run even when tracking was skipped.
                loadRewardAd()
            },
            viewModelScope,
        )
    }

    /** 取消倒计时（用户点击取消按钮） */
    fun stopCountDown() {
        // The flag is set before cancelling, so a finish callback that still runs afterwards skips
        // its tracking event.
        isCountDownFinished.set(true)
        countDownJob?.cancel()
    }

    /** 加载兜底广告 */
    private fun preloadAd() {
        // postValue is used instead of setValue, so this also works when an ad callback runs off
        // the main thread.
        _adLoading.postValue(true)
        adPreloadWorker = AdWorkerFactory.create(
            getApplication(),
            SceneAdRequest(StringDecoder.decode("")),
            null,
            // 兜底广告加载后展示，结束或失败时通知页面关闭
            object : oOooooOo {
                override fun onAdLoaded() {
                    adPreloadWorker?.show(ActivityUtils.getTopActivity())
                }

                override fun onAdShowed() {}

                // All four terminal callbacks post true, so the page closes whether the fallback
                // fails to load, fails to show or is closed.
                override fun onAdShowFailed() {
                    _rewardUnlocked.postValue(true)
                }

                override fun onAdClosed() {
                    _rewardUnlocked.postValue(true)
                }

                override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                    _rewardUnlocked.postValue(true)
                }

                override fun onAdFailed(msg: String?) {
                    _rewardUnlocked.postValue(true)
                }
            },
        )
        // The worker is always created, but load() is called only when AdWorkerUtils.isAvailable
        // accepts it.
        adPreloadWorker?.let { if (AdWorkerUtils.isAvailable("", it)) it.load() }
    }

    /** 停止倒计时，加载并展示广告 */
    fun loadRewardAd() {
        // Marking the flag before cancelling keeps a finish callback that still runs from tracking
        // its event a second time.
        isCountDownFinished.set(true)
        countDownJob?.cancel()
        SpUtil.putBoolean(StringDecoder.decode(""), true)
        LogUtil.log(StringDecoder.decode(""))

        // Each call replaces adWorker, and the listener below reads the field, not a captured
        // worker.
        adWorker = AdWorkerFactory.create(
            getApplication(),
            SceneAdRequest(StringDecoder.decode("")),
            null,
            object : oOooooOo {
                override fun onAdLoaded() {
                    LogUtil.log(StringDecoder.decode(""))
                    adWorker?.run {
                        val topActivity = ActivityUtils.getTopActivity()
                        // The ad is shown only if AdDisplayPolicy allows it and the top activity
                        // is neither destroyed nor finishing. Otherwise the loaded ad stays
                        // unshown, and this callback starts no fallback.
                        if (AdDisplayPolicy.canShowAd() && !topActivity.isDestroyed && !topActivity.isFinishing) {
                            show(topActivity)
                        }
                    }
                }

                override fun onAdShowed() {
                    LogUtil.log(StringDecoder.decode(""))
                    SpUtil.putBoolean(StringDecoder.decode(""), true)
                    // The tip view is attached to the current top activity. onAdClosed closes it,
                    // and onCleared drops the reference.
                    val rewardView = RewardVideoAdTipView(ActivityUtils.getTopActivity())
                    guideExpireView = rewardView
                    rewardView.bind(StringDecoder.decode(""), true)
                }

                // No main-ad callback posts rewardUnlocked. Every failure or close goes through
                // preloadAd, which closes the page through its own callbacks.
                override fun onAdShowFailed() {
                    LogUtil.log(StringDecoder.decode(""))
                    preloadAd()
                }

                override fun onAdClosed() {
                    LogUtil.log(StringDecoder.decode(""))
                    guideExpireView?.close()
                    guideExpireView = null
                    preloadAd()
                }

                override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                    LogUtil.log(StringDecoder.decode("") + errorInfo?.message)
                    preloadAd()
                }

                override fun onAdFailed(msg: String?) {
                    LogUtil.log("${StringDecoder.decode("")}$msg")
                    preloadAd()
                }
            },
        )
        adWorker?.let { if (AdWorkerUtils.isAvailable("", it)) it.load() }
    }

    /**
     * guideExpireView is only set to null here, not closed; both ad workers are destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        guideExpireView = null
        adWorker?.destroy()
        adPreloadWorker?.destroy()
    }
}
