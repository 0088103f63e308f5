/*
 * Handles the events of a back-press ad. When the ad loads, it asks MainBackPressed to show it.
 * When the ad shows, it sets the shared shown flag and opens BackPressFlowAdActivity. When the ad
 * closes, it clears the flag and posts a bus event.
 */
package com.quavafen.callshow.main

import android.app.Activity
import android.content.Intent
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.main.ad.BackPressFlowAdActivity
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.obraren.tool.core.bus.EventBus

class BackPressAdListener(private val pressed: MainBackPressed, private val activity: Activity) : AdEventListener() {
    override fun onAdShowed() {
        MainBackPressed.setShown(true)
        activity.startActivity(Intent(activity, BackPressFlowAdActivity::class.java))
    }

    override fun onAdLoaded() {
        pressed.showAd(activity)
    }

    override fun onAdClosed() {
        MainBackPressed.setShown(false)
        EventBus.post(StringDecoder.decode(""), 0)
    }
}
