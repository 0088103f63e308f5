/*
 * Decides what Back does on the main screen: either prepare a back-press ad through the ark SDK,
 * or run a press-again-to-exit toast. handleBackPressed reads a stored show record and first-show
 * time from PrefsUtils to judge whether an ad is still due. It creates and loads at most one
 * AdWorker per instance, and stops further loading five seconds later. Delayed main-looper
 * callbacks reset its flags through the companion helpers, and onDestroy releases the worker.
 */
package com.eltaria.callshow.main

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import callshow.common.util.ext.DayUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.telravik.tool.utils.PrefsUtils
import com.eltaria.callshow.StringDecoder
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.base.common.ad.SceneAdRequest
import java.util.Calendar
import kotlin.LazyThreadSafetyMode
import unnamed.AdDisplayPolicy

class MainBackPressed : DefaultLifecycleObserver {
    // 记录是否需要切换为指定scene
    private var useAltScene = false
    // 退出提示已经显示
    private var toastShown = false
    // ark sdk预备加载广告
    private var adWorker: AdWorker? = null

    /**
     * LazyThreadSafetyMode.NONE does no locking on first access; the delayed resets posted here
     * run on the main looper.
     */
    private val handler: Handler by lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }

    private var loadAllowed = true
    // 是否尚未加载过广告
    private var needsLoad = true

    /**
     * 处理返回键事件
     *
     * @param activity 当前activity
     * @return true=退出提示已显示过，可以退出
     */
    fun handleBackPressed(activity: Activity): Boolean {
        // Stays false on the ad path, so a press that starts or waits for an ad never exits.
        var canExit = false
        var showAd = AdDisplayPolicy.isBackAdEnabled()
        if (showAd) {
            // 获取广告展示记录
            val adShow: AdShowCount =
                PrefsUtils.getObject(adShowCountKey, AdShowCount::class.java) ?: AdShowCount(0, 0L)
            // 获取第一个记录广告时间
            val recordTime: Long = PrefsUtils.getLong(lastAdTimeKey, 0)
            // 获取当前时间
            val calendar = Calendar.getInstance()
            // An ad is skipped only when the first-show time is later than DayUtils.startOfDay for
            // now and the stored count is already one or more. A missing record (time 0) always
            // allows the ad, and a recent time with count 0 also switches to the alternate scene.
            showAd = if (recordTime > DayUtils.startOfDay(calendar)) {
                if (adShow.todayCount >= 1) {
                    false
                } else {
                    useAltScene = true
                    true
                }
            } else {
                true
            }
        }
        if (showAd && loadAllowed) {
            // Once needsLoad is cleared, later presses while loading is still allowed do nothing
            // and return false.
            if (needsLoad) {
                needsLoad = false
                adWorker = AdWorker(
                    activity,
                    SceneAdRequest(if (useAltScene) StringDecoder.decode("") else StringDecoder.decode("")),
                    null,
                    AdLoadListener(this, activity)
                )
                adWorker?.load()
                // 5秒后不再加载广告
                handler.postDelayed({
                    disableLoad(this)
                }, 5000)
            }
        } else {
            // Trace: the first press returns false, shows the toast and sets toastShown; a second
            // press before the 2 s reset returns true and clears it. Each press posts its own
            // reset.
            canExit = toastShown
            // 第一次按下时提示，提示后再次按下则可以退出
            if (!toastShown) {
                ToastUtils.showShort(StringDecoder.decode("") + AppUtils.getAppName())
            }
            toastShown = !toastShown
            // 2秒后消除Toast状态
            handler.postDelayed({ clearToastShown(this) }, 2000)
        }
        return canExit
    }

    /**
     * 仅在尚未记录时保存当前时间
     */
    fun recordFirstShowTime() {
        // 获取第一个记录广告时间
        val recordTime: Long = PrefsUtils.getLong(lastAdTimeKey, 0)
        // Zero means nothing is stored yet, so an existing time is never overwritten.
        if (recordTime == 0L) {
            PrefsUtils.putLong(lastAdTimeKey, System.currentTimeMillis())
        }
    }

    /**
     * 销毁广告
     */
    override fun onDestroy(owner: LifecycleOwner) {
        adWorker?.destroy()
    }

    companion object {
        @JvmStatic
        fun disableLoad(observer: MainBackPressed) {
            observer.loadAllowed = false
        }

        @JvmStatic
        fun clearToastShown(observer: MainBackPressed) {
            observer.toastShown = false
        }

        @JvmStatic
        fun showAd(observer: MainBackPressed, activity: Activity) {
            // 记录广告展示次数
            PrefsUtils.putObject(adShowCountKey, AdShowCount(1, System.currentTimeMillis()))
            observer.adWorker?.show(activity)
        }

        @JvmStatic
        var adShown = false

        private val adShowCountKey = StringDecoder.decode("")

        private val lastAdTimeKey = StringDecoder.decode("")
    }
}
