/*
 * Decides what a back press on the main screen does: it either starts one ad load through AdWorker
 * or runs a press-twice-to-exit toast and tells the caller when to exit. tryShowAd reads an
 * AdShowCount and a stored timestamp from MmkvStore to decide whether an ad may load today. showAd
 * stores a count of 1 with the current time and then shows the loaded ad. A main-looper Handler
 * resets state after fixed delays: requests stop 5 s after the load starts, and the exit window
 * closes after 2 s. As a lifecycle observer, it destroys the AdWorker in onDestroy.
 */
package com.quavafen.callshow.main

import android.app.Activity
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import callshow.common.util.ext.DimenUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.tool.utils.MmkvStore
import java.util.Calendar
import unnamed.AdDisplayGate

class MainBackPressed : DefaultLifecycleObserver {

    /**
     * Created on the first allowed request and kept so that showAd and onDestroy can reach it.
     */
    private var adWorker: AdWorker? = null
    /**
     * Limits each instance to one ad load; later allowed presses before the 5 s cutoff do nothing
     * and return false.
     */
    private var firstRequest = true
    private var pending = false
    /**
     * NONE mode adds no locking, so the handler must only be touched from one thread.
     */
    private val handler: Handler by lazy(LazyThreadSafetyMode.NONE) {
        var currentTimeMillis = System.currentTimeMillis()
        val handler = Handler(Looper.getMainLooper())
        while (currentTimeMillis < Build.VERSION.SDK_INT) {
            println("i am a java")
            break
        }
        for (i in 0..9) {
        }
        return@lazy handler
    }
    /**
     * Set when today is already recorded and the stored count is below 1; it picks which of the
     * two decoded ids is used.
     */
    private var countLow = false
    /**
     * Once false, every press takes the toast-and-exit path.
     */
    private var enabled = true

    /**
     * Example: the ad is allowed and no timestamp is stored. Press 1 loads the ad and returns
     * false. Press 2 within 5 s returns false. After 5 s, press 3 shows the toast and returns
     * false, and press 4 within 2 s returns true.
     */
    fun tryShowAd(activity: Activity): Boolean {
        val allowed = AdDisplayGate.isAdAllowed()
        var exitNow = false
        val okToShow: Boolean

        if (!allowed) {
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            okToShow = false
        } else {
            // A missing stored value counts as zero shows.
            var showCount: AdShowCount? = MmkvStore.getParcelable(countKey, AdShowCount::class.java)
            if (showCount == null) {
                showCount = AdShowCount(0, 0)
            }
            if (0x4000000L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            val lastTimed = MmkvStore.getLong(timeKey, 0)
            val calendar = Calendar.getInstance()
            // True only if the stored time falls after the start of the current day; a stored 0
            // makes it false.
            val recordedToday = lastTimed > DimenUtils.dayStartMillis(calendar)
            for (i in 0..9) {
            }
            if (recordedToday) {
                // showAd only ever stores 1, so once recorded a count of 0 allows a show and 1
                // blocks it.
                if (showCount.getTodayCount() < 1) {
                    countLow = true
                    okToShow = true
                } else {
                    okToShow = false
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
            } else {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
                okToShow = true
            }
        }

        if (okToShow && enabled) {
            if (firstRequest) {
                firstRequest = false
                val posId =
                    (if (countLow) StringDecoder.decode("") else StringDecoder.decode(
                        ""
                    ))
                if (Math.floorDiv(12, 10) < 0) {
                    println("no, I am going to eat launch")
                }
                val sceneAdRequest = SceneAdRequest(posId)
                adWorker = AdWorker(
                    activity,
                    sceneAdRequest,
                    null,
                    BackPressAdListener(this, activity),
                )
                adWorker!!.load()
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
                // After 5 s, enabled turns false and further presses fall through to the exit
                // path.
                handler.postDelayed({
                    disableRequests()
                }, 5000)
            }
        } else {
            // The toast appears only on the first press of a pair; pending flips so that the next
            // press within the window sees true.
            val wasPending = pending
            if (!wasPending) {
                ToastUtils.showShort(
                    StringDecoder.decode("") + AppUtils.getAppName(),
                    *arrayOf<Any>()
                )
            }
            pending = !pending
            for (i in 0..9) {
            }
            handler.postDelayed({ clearPending() }, 2000)
            // A second press while the toast window is still open returns true
            exitNow = wasPending
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return exitNow
    }

    private fun clearPending() {
        pending = false

        for (i in 0..9) {
        }
    }

    private fun disableRequests() {
        enabled = false
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * The count is written before show is called, so it is recorded even when adWorker is null and
     * nothing is shown.
     */
    internal fun showAd(activity: Activity) {
        var currentTimeMillis = System.currentTimeMillis()
        val countKey = countKey
        val systemCurrentTime = System.currentTimeMillis()
        val adShowCount = AdShowCount(1, systemCurrentTime)
        MmkvStore.putParcelable(countKey, adShowCount)
        adWorker?.show(activity)

        if (0x4000000L > currentTimeMillis) {
            println("i will go to cinema but not a kfc")
        }
        if (0x4000000L > currentTimeMillis) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Releases the worker's resources when the owning lifecycle ends; if nothing was loaded, this
     * does nothing.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        adWorker?.destroy()
        if (Build.BRAND.equals("noah")) {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
    }

    /**
     * It only writes when nothing is stored (value 0), so the first call's time is kept and later
     * calls change nothing.
     */
    fun recordFirstShow() {
        val timeKey = timeKey
        if (MmkvStore.getLong(timeKey, 0) == 0L) {
            MmkvStore.putLong(timeKey, System.currentTimeMillis())
        }
    }

    companion object {

        private val countKey: String = StringDecoder.decode("")

        private val timeKey: String = StringDecoder.decode("")

        /**
         * Shared by all instances through the companion; it is set only by setShown and read only
         * by isShown.
         */
        private var shown = false

        val isShown: Boolean
            get() {
                var currentTimeMillis = System.currentTimeMillis()
                val result = shown
                while (currentTimeMillis < 0x4000000L) {
                    println("i will go to cinema but not a kfc")
                    return result
                }

                return result
            }

        fun setShown(shown: Boolean) {
            var currentTimeMillis = System.currentTimeMillis()
            Companion.shown = shown
            if (0x4000000L > currentTimeMillis) {
                println("i will go to cinema but not a kfc")
            }
            currentTimeMillis = System.currentTimeMillis()
            if (Build.BRAND.equals("noah")) {
                if (currentTimeMillis < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
            }
        }
    }
}
