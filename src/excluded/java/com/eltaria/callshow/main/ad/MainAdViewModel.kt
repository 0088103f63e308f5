/*
 * Loads and shows two main-screen ad slots, each guarded by a companion-object flag, so a second
 * call in the same process returns early even on a new ViewModel instance. Each worker is created
 * with its listener first and then loaded only if AdWorkerUtils.canLoad agrees. The listener shows
 * the ad once it loads, if AdDisplayPolicy.isFullMode() holds and the activity is still alive. For
 * the first slot only, load failure, show failure or close run applyExitAnimation.
 */
package com.eltaria.callshow.main.ad

import android.app.Activity
import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.awkwar.donat.R
import com.telravik.tool.utils.PrefsUtils
import com.eltaria.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.SimpleAdListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest

import unnamed.AdDisplayPolicy
import unnamed.AdWorkerFactory
import unnamed.AdWorkerUtils
import unnamed.reportEvent

/**
 * 主界面广告 ViewModel
 *
 * 负责主界面两个广告位的加载与展示，每个广告位在进程内只加载一次。
 */
class MainAdViewModel(application: Application) : AndroidViewModel(application) {

    /** 第一个广告位的 AdWorker */
    private var adWorker1: AdWorker? = null

    /** 第二个广告位的 AdWorker */
    private var adWorker2: AdWorker? = null

    /**
     * 加载并展示第一个广告
     *
     * 加载失败、展示失败或关闭时执行 [applyExitAnimation]。
     * 进程内只执行一次。
     *
     * @param activity Activity 上下文
     */
    fun loadAndShowFirstAd(activity: Activity) {
        // The flag is cleared before the worker exists, so later calls in this process skip the
        // slot even if creation or loading fails.
        if (!isFirstAdLoaded) return
        isFirstAdLoaded = false

        adWorker1 = AdWorkerFactory.create(
            activity,
            SceneAdRequest(StringDecoder.decode("")),
            null,
            object : SimpleAdListener {
                override fun onAdLoaded() {
                    // The field is read here instead of a local because the listener is built
                    // before the assignment to adWorker1 completes; a callback arriving earlier
                    // would find null and show nothing.
                    adWorker1?.let { worker ->
                        if (AdDisplayPolicy.isFullMode()) {
                            // On a destroyed or finishing activity the loaded ad is left unshown.
                            if (!activity.isDestroyed && !activity.isFinishing) {
                                worker.show(activity)
                            }
                        }
                    }
                }

                override fun onAdFailed(errorInfo: String?) {
                    // 加载失败，触发退场动画
                    applyExitAnimation(activity)
                }

                override fun onAdClosed() {
                    applyExitAnimation(activity)
                }

                // Both show-failure overloads, with and without ErrorInfo, end in the same exit
                // handling.
                override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                    applyExitAnimation(activity)
                }

                override fun onAdShowFailed() {
                    applyExitAnimation(activity)
                }
            })

        val worker = adWorker1
        if (worker != null && AdWorkerUtils.canLoad("", worker)) {
            worker.load()
        }
    }

    /**
     * 加载并展示第二个广告
     *
     * 进程内只执行一次。
     *
     * @param activity Activity 上下文
     */
    fun loadAndShowSecondAd(activity: Activity) {
        // This listener handles only loading, so failure or close of this ad plays no exit
        // animation.
        if (!isSecondAdLoaded) return
        isSecondAdLoaded = false

        adWorker2 = AdWorkerFactory.create(
            activity,
            SceneAdRequest(StringDecoder.decode("")),
            null,
            object : SimpleAdListener {
                override fun onAdLoaded() {
                    adWorker2?.let { worker ->
                        if (AdDisplayPolicy.isFullMode()) {
                            if (!activity.isDestroyed && !activity.isFinishing) {
                                worker.show(activity)
                            }
                        }
                    }
                }
            })

        val worker = adWorker2
        if (worker != null && AdWorkerUtils.canLoad("", worker)) {
            worker.load()
        }
    }

    /**
     * The companion flags stay false after clearing, so a recreated ViewModel will not load either
     * slot again.
     */
    override fun onCleared() {
        super.onCleared()
        adWorker2?.destroy()
        adWorker1?.destroy()
    }

    companion object {

        /** 为 true 时第一个广告位尚未加载（进程内共享） */
        private var isFirstAdLoaded = true

        /** 为 true 时第二个广告位尚未加载（进程内共享） */
        private var isSecondAdLoaded = true

        /**
         * 应用退场动画（广告失败或关闭后的处理），只在标记未消费时执行一次
         */
        fun applyExitAnimation(activity: Activity) {
            // The preference defaults to true, so the first call plays the transition, writes
            // false and reports one event; later calls find false and do nothing.
            if (PrefsUtils.getBoolean(StringDecoder.decode(""), true)) {
                PrefsUtils.putBoolean(StringDecoder.decode(""), false)
                reportEvent(StringDecoder.decode(""), StringDecoder.decode("") to 1)
                // Passing 0 as the exit animation applies only the enter animation.
                activity.overridePendingTransition(
                    R.anim.vp93,
                    0
                )
            }
        }
    }
}
