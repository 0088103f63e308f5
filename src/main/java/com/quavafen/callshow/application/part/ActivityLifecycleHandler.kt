/*
 * Acts only when an activity stops. The main screen records its current tab. Either launch screen
 * instead sends a tracking event whose value depends on a stored boolean flag that defaults to
 * true, and then writes that flag false.
 */
package com.quavafen.callshow.application.part

import android.app.Activity
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.main.MainActivity
import com.quavafen.callshow.module.launch.LaunchActivity
import com.quavafen.callshow.module.launch.LaunchAdActivity
import com.obraren.tool.utils.MmkvStore
import unnamed.EventTracker2
import unnamed.LifecycleDispatcher

class ActivityLifecycleHandler : LifecycleDispatcher.LifecycleListener {

    override fun onCreated(activity: Activity?) {
    }

    override fun onStarted(activity: Activity?) {
    }

    override fun onStopped(activity: Activity?) {
        if (activity is MainActivity) {
            activity.trackCurrentTab()
        } else if (activity is LaunchActivity || activity is LaunchAdActivity) {
            val key = StringDecoder.decode("")
            // An unwritten flag reads as true, so the event reports the first-run value until
            // false has been stored.
            val first = MmkvStore.getBoolean(StringDecoder.decode(""), true)
            EventTracker2.trackEvent(key, if (first) StringDecoder.decode("") else StringDecoder.decode(""), StringDecoder.decode(""))
            // The flag is written only while it still reads true, so the false value is stored
            // once and not rewritten on every stop.
            if (MmkvStore.getBoolean(StringDecoder.decode(""), true)) {
                MmkvStore.putBoolean(StringDecoder.decode(""), false)
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity?) {
    }
}
