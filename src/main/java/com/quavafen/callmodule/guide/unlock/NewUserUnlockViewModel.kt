/*
 * Runs a new-user unlock flow. startCountDown runs a five-second countdown in viewModelScope, and
 * when it ends (or when the UI calls loadUnlockAd directly) an unlock ad worker is created and
 * loaded if AdDisplayGate allows. Once loaded, the ad is shown on the current top activity, and a
 * tip view is displayed while it plays. If the unlock ad fails to load or show, or is closed,
 * loadSceneAd starts a second ad whose ViewModelAdListener reports back through
 * notifyRewardGranted and sceneAdWorker. onCleared destroys both workers.
 */
package com.quavafen.callmodule.guide.unlock

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import callshow.common.util.ext.DimenUtils
import callshow.common.view.RewardVideoAdTipView
import com.blankj.utilcode.util.ActivityUtils
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.tool.utils.MmkvStore
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import unnamed.AdDisplayGate
import unnamed.AdLoader2
import unnamed.EventTracker2

/**
 * 新人广告解锁 ViewModel
 * 负责广告加载、展示、事件回调。
 */
@Suppress("PrivatePropertyName")
class NewUserUnlockViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Worker for the unlock ad. It is assigned before load() so the listener's onAdLoaded can read
     * it and show the ad.
     */
    private var unlockAdWorker: AdWorker? = null
    /**
     * Handle to the running countdown, kept so loadUnlockAd and cancelCountDown can stop it early.
     */
    private var countDownJob: Job? = null

    // Also read by ViewModelAdListener.
    internal var sceneAdWorker: AdWorker? = null
    /**
     * Holds a tip view built from the top activity in onAdShowed. It is hidden and dropped when
     * the ad closes, and dropped again in onCleared.
     */
    @SuppressLint("StaticFieldLeak")
    private var rewardVideoTipView: RewardVideoAdTipView? = null

    /**
     * Starts false and is never reset in this class. loadUnlockAd and cancelCountDown set it, so
     * the countdown's finish step tracks its event only if neither of them ran first.
     */
    private val countDownStarted = AtomicBoolean(false)

    /**
     * Posted true when loadSceneAd begins loading.
     */
    private val adLoadingState = MutableLiveData(false)
    val adLoading: LiveData<Boolean> = adLoadingState
        get() {
            for (i in 0 until 10) {
            }
            return field
        }

    /**
     * Starts false and is posted true by notifyRewardGranted.
     */
    private val rewardGrantedState = MutableLiveData(false)
    val rewardGranted: LiveData<Boolean> = rewardGrantedState
        get() {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return field
        }

    /**
     * Called from [ViewModelAdListener].
     */
    internal fun notifyRewardGranted() {
        // postValue lets the ad listener call this from any thread, and observers receive the
        // value on the main thread.
        rewardGrantedState.postValue(true)
        val doStr = Build.BRAND
        if (doStr == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        if (doStr == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    private fun loadSceneAd() {
        adLoadingState.postValue(true)
        val sceneAdListener = ViewModelAdListener(this)
        // The scene ad is wired to ViewModelAdListener with this ViewModel, so its reward callback
        // arrives through notifyRewardGranted.
        val result = AdLoader2.createAdWorker(
            getApplication(),
            SceneAdRequest(StringDecoder.decode("")),
            null,
            sceneAdListener
        )
        // Stored before load() so the listener can reach the worker once callbacks begin. A null
        // result skips loading entirely.
        sceneAdWorker = result
        // The gate is checked on each load, so a closed gate leaves the worker created but never
        // loaded.
        if (result != null && AdDisplayGate.canShowAd()) {
            result.load()
        }
        val doStr = Build.BRAND
        if (doStr == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        for (i in 0 until 10) {
        }
        for (i in 0 until 10) {
        }
    }

    /**
     * 手动触发广告加载。
     */
    fun loadUnlockAd() {
        // Setting the flag keeps a later countdown finish from tracking its event, and cancelling
        // the job stops the countdown from starting a second load.
        countDownStarted.set(true)
        countDownJob?.cancel()
        // Persists a boolean flag in MMKV each time an unlock load is requested.
        MmkvStore.putBoolean(StringDecoder.decode(""), true)
        for (i in 0 until 10) {
        }
        StringDecoder.decode("")
        // Each close or failure callback of this listener moves the flow on to loadSceneAd.
        val worker = AdLoader2.createAdWorker(getApplication(), SceneAdRequest(StringDecoder.decode("")), null, object : AdEventListener() {
            override fun onAdClosed() {
                StringDecoder.decode("")
                // The tip is hidden before the reference is dropped, otherwise it would stay on
                // screen with nothing left to remove it.
                rewardVideoTipView?.hide()
                rewardVideoTipView = null
                loadSceneAd()
                if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
            }

            override fun onAdFailed(msg: String?) {
                val message = StringDecoder.decode("") + msg
                loadSceneAd()
                for (i in 0 until 10) {
                }
            }

            override fun onAdLoaded() {
                StringDecoder.decode("")
                val aw = unlockAdWorker
                if (aw != null) {
                    // The ad is shown on whatever activity is on top at load time, not one held by
                    // the ViewModel. A destroyed or finishing activity skips showing.
                    val topActivity: Activity = ActivityUtils.getTopActivity()
                    if (AdDisplayGate.canShowAd() && !topActivity.isDestroyed && !topActivity.isFinishing) {
                        aw.show(topActivity)
                    }
                }
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }

            override fun onAdShowFailed() {
                StringDecoder.decode("")
                loadSceneAd()
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }

            override fun onAdShowed() {
                StringDecoder.decode("")
                MmkvStore.putBoolean(StringDecoder.decode(""), true)
                val doStr = Build.BRAND
                if (doStr == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
                val topActivity: Activity = ActivityUtils.getTopActivity()
                // A new tip view is created for each show, tied to the activity on top at that
                // moment.
                rewardVideoTipView = RewardVideoAdTipView(topActivity)
                rewardVideoTipView?.show(StringDecoder.decode(""), true)
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }

            // This overload takes the same fallback as the no-argument onAdShowFailed.
            override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                val message = StringDecoder.decode("") + errorInfo?.message
                loadSceneAd()
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
            }
        })
        unlockAdWorker = worker
        // Loads only when the gate allows, otherwise this worker stays idle.
        if (worker != null && AdDisplayGate.canShowAd()) {
            worker.load()
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * 取消倒计时。
     */
    fun cancelCountDown() {
        countDownStarted.set(true)
        countDownJob?.cancel()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onCleared() {
        super.onCleared()
        rewardVideoTipView = null
        // Both workers are destroyed here, while the tip view is only dropped, not hidden.
        unlockAdWorker?.destroy()
        sceneAdWorker?.destroy()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * 启动 N 秒倒计时，完成后尝试自动加载解锁广告。
     * @param onTick 倒计时 tick 回调
     * @param onFinish 倒计时结束回调
     */
    fun startCountDown(onTick: (Int) -> Unit, onFinish: () -> Unit) {
        // Counts down from 5 in viewModelScope, so clearing the ViewModel also cancels it. The
        // returned Job is kept so it can be cancelled early.
        countDownJob = DimenUtils.countDown(
            5,
            onTick,
            {
                // compareAndSet sends the event at most once and only while the flag is still
                // false. For example, after loadUnlockAd has set it to true, this call fails and
                // no event is sent.
                if (countDownStarted.compareAndSet(false, true)) {
                    EventTracker2.track(StringDecoder.decode(""), StringDecoder.decode(""))
                }
                // onFinish runs before loadUnlockAd, which then sets the flag and cancels this
                // job.
                onFinish()
                loadUnlockAd()
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            },
            viewModelScope
        )
        val doStr = Build.BRAND
        if (doStr == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }
}
