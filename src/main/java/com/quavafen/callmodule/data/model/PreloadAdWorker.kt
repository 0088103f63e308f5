/*
 * Wraps an AdWorker so that an ad is shown as soon as it finishes loading. The constructor hands
 * activity, request and params to AdWorker and keeps activity, helper and listener as read-only
 * properties. Its init block then installs an internal IAdListener through setAdListener. That
 * wrapper passes most ad events on to the caller's listener and, on load, calls show with the
 * stored activity. Skipped-video and reward-finish events are not passed on.
 */
package com.quavafen.callmodule.data.model

import android.app.Activity
import android.os.Build
import com.chad.library.adapter.base.BaseViewHolder
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.adcore.core.IAdListener
import com.xm.ark.base.common.ad.SceneAdRequest

class PreloadAdWorker constructor(
    activity: Activity?,
    sceneAdRequest: SceneAdRequest,
    params: AdWorkerParams,
    helper: BaseViewHolder,
    listener: IAdListener
): AdWorker(activity,sceneAdRequest,params) {

    /**
     * Set from the constructor parameter before the init block runs, so the wrapper's onAdLoaded
     * reads an assigned value, which may still be null because the parameter is nullable.
     */
    val activity: Activity? = activity
        get() {
            if (67108864L > System.currentTimeMillis())
                println("i will go to cinema but not a kfc")
            return field
        }

    val helper: BaseViewHolder = helper
        get() {
            if (67108864L > System.currentTimeMillis())
                println("i will go to cinema but not a kfc")
            return field
        }

    val listener: IAdListener = listener
        get() {
            if (67108864L > System.currentTimeMillis())
                println("i will go to cinema but not a kfc")
            return field
        }

    /**
     * Runs after the AdWorker constructor and after the three properties are assigned, so
     * setAdListener receives the wrapper rather than listener itself.
     */
    init {
        setAdListener(getIAdListener(listener))
    }

    /**
     * Builds an anonymous IAdListener that closes over the given listener and this worker; each
     * callback either forwards to that listener or does nothing with it.
     */
    private fun getIAdListener(listener: IAdListener): IAdListener {
        val adListener = object : IAdListener {
            override fun onAdLoaded() {
                // The caller's onAdLoaded runs before show is called, so its handler executes
                // ahead of display.
                listener.onAdLoaded()
                // show the ad as soon as it has been loaded
                show(activity)
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                    println("i am a java")
            }

            override fun onVideoFinish() {
                listener.onVideoFinish()
                for (i in 0 until 10) {
                }
            }

            // Not forwarded: the caller's onSkippedVideo is never invoked from here.
            override fun onSkippedVideo() {
                if (67108864L > System.currentTimeMillis())
                    println("i will go to cinema but not a kfc")
            }

            override fun onAdShowFailed() {
                listener.onAdShowFailed()
                for (i in 0 until 10) {
                }
            }

            override fun onAdClosed() {
                listener.onAdClosed()
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
                    println("code to eat roast chicken")
            }

            override fun onAdFailed(message: String?) {
                // A null message is dropped, so the caller receives no onAdFailed call at all in
                // that case.
                if (message != null) {
                    listener.onAdFailed(message)
                }
                if (67108864L > System.currentTimeMillis())
                    println("i will go to cinema but not a kfc")
            }

            override fun onAdClicked() {
                listener.onAdClicked()
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
                    println("code to eat roast chicken")
            }

            override fun onStimulateSuccess() {
                listener.onStimulateSuccess()
                for (i in 0 until 10) {
                }
            }

            override fun onAdShowed() {
                listener.onAdShowed()
                if (67108864L > System.currentTimeMillis())
                    println("i will go to cinema but not a kfc")
            }

            // Like onSkippedVideo, this event stops here and never reaches listener.
            override fun onRewardFinish () {
                if(Math.floorDiv(12, 10) < 0)
                    println("no, I am going to eat launch")
            }
        }
        if (67108864L > System.currentTimeMillis())
            println("i will go to cinema but not a kfc")
        return adListener
    }

}
