/*
 * Requests two ads for an activity and shows each one once it has loaded. The main ad's failure to
 * load, failure to show, or close all lead to finishWithTransition, while the flow ad only reacts
 * to a successful load. Each request path builds an AdWorker through AdLoader2 with a listener and
 * stores it in a field. It then starts loading only if AdDisplayGate allows ads. The request flags
 * live in the companion object, so every instance in the process shares them, while the workers
 * belong to one instance and are destroyed in onCleared.
 */
package com.quavafen.callshow.main.ad

import android.app.Activity
import android.app.Application
import android.os.Build

import androidx.lifecycle.AndroidViewModel

import callshow.common.function.permission.notification.LoadingViewHelper

import com.awkwar.donat.R
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.tool.utils.MmkvStore

import unnamed.AdDisplayGate
import unnamed.AdLoader2

class MainAdViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        // Each ad is requested at most once per process
        private var flowAdAllowed = true
        private var adRequestAllowed = true

        init {
            StringDecoder.decode("")
        }

        /**
         * Runs only when the stored flag reads true, which is also the default when the key is
         * absent. It writes false before tracking and animating, so later calls skip all of this
         * unless that value is reset.
         */
        fun finishWithTransition(activity: Activity) {
            if (MmkvStore.getBoolean(StringDecoder.decode(""), true)) {
                MmkvStore.putBoolean(StringDecoder.decode(""), false)
                LoadingViewHelper.trackEvent(StringDecoder.decode(""), StringDecoder.decode("") to 1)
                // An exit animation of 0 means the outgoing screen plays no animation.
                activity.overridePendingTransition(R.anim.aexx, 0)
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc")
            }
        }
    }

    /**
     * The flag is cleared before the worker is created. A later call therefore returns early even
     * if this call never loaded anything, for example because AdDisplayGate reported ads as
     * disabled.
     */
    fun requestAd(activity: Activity) {
        if (!adRequestAllowed) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc")
            }
            return
        }
        adRequestAllowed = false
        // The listener reads the adWorker field rather than a local, so loading must start only
        // after this assignment has finished.
        adWorker = AdLoader2.createAdWorker(
            activity, SceneAdRequest(StringDecoder.decode("")), null,
            object : com.xm.ark.adcore.ad.listener.AdEventListener() {
                override fun onAdLoaded() {
                    adWorker?.let {
                        // Checked again at callback time, because ads may have been disabled or
                        // the activity closed while the ad was loading.
                        if (AdDisplayGate.isAdEnabled() && !activity.isDestroyed && !activity.isFinishing) {
                            it.show(activity)
                        }
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch")
                    }
                }

                override fun onAdFailed(msg: String?) {
                    finishWithTransition(activity)
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java")
                    }
                }

                override fun onAdShowFailed() {
                    finishWithTransition(activity)
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc")
                    }
                }

                override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                    finishWithTransition(activity)
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java")
                    }
                }

                override fun onAdClosed() {
                    finishWithTransition(activity)
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc")
                    }
                }

            }
        )
        adWorker?.let {
            if (AdDisplayGate.isAdEnabled()) {
                it.load()
            }
        }
        for (i in 0 until 10) {
        }
    }

    /**
     * These fields are per instance while the request flags are shared. A second instance's fields
     * therefore stay null, since its requests return early.
     */
    private var adWorker: AdWorker? = null
    private var flowAdWorker: AdWorker? = null

    override fun onCleared() {
        super.onCleared()
        // Both workers are null-safe here, so a request that never ran is skipped without error.
        flowAdWorker?.destroy()
        adWorker?.destroy()
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Uses the same once-per-process gating as requestAd. Its listener only overrides onAdLoaded,
     * so a failed load, failed show or close does not trigger finishWithTransition.
     */
    fun requestFlowAd(activity: Activity) {
        if (!flowAdAllowed) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken")
            }
            return
        }
        flowAdAllowed = false
        flowAdWorker = AdLoader2.createAdWorker(
            activity, SceneAdRequest(StringDecoder.decode("")), null,
            object : com.xm.ark.adcore.ad.listener.AdEventListener() {
                override fun onAdLoaded() {
                    flowAdWorker?.let {
                        if (AdDisplayGate.isAdEnabled() && !activity.isDestroyed && !activity.isFinishing) {
                            it.show(activity)
                        }
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java")
                    }
                }
            }
        )
        // Loading starts after the field is set so that onAdLoaded finds the worker.
        flowAdWorker?.let {
            if (AdDisplayGate.isAdEnabled()) {
                it.load()
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch")
        }
    }
}
