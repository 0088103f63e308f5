/*
 * Decides on each activity resume whether to open an ad page. Pause records a timestamp, and
 * resume compares it with the current time. Navigation happens only when more than 10 s passed,
 * AdDisplayPolicy allows ads, the activity is in the allowed list and showAdOnResume is set.
 * Otherwise showAdOnResume is re-armed, and for the first listed activity an event is posted. The
 * companion flags are shared by all instances.
 */
package com.eltaria.callshow.application.part

import android.app.Activity

import com.telravik.tool.core.bus.EventBus
import com.telravik.tool.utils.LogUtil
import com.eltaria.callshow.StringDecoder

import unnamed.ActivityLifecycleManager
import unnamed.AdDisplayPolicy
import unnamed.UiHelper

class ActivityLifecycle : ActivityLifecycleManager.Listener {

    private val logTag = StringDecoder.decode("")

    /**
     * The value -1 means no pause has been seen yet, so the first resume after launch never
     * navigates.
     */
    private var lastPauseTime = -1L

    companion object {
        @JvmStatic
        private var showAdOnResume = true

        @JvmStatic
        private var checkEnabled = true

        @JvmStatic
        fun setCheckEnabled(checkEnabled: Boolean) {
            this.checkEnabled = checkEnabled
        }

        @JvmStatic
        fun setShowAdOnResume(showAdOnResume: Boolean) {
            this.showAdOnResume = showAdOnResume
        }
    }

    override fun onActivityDestroyed(activity: Activity?) = Unit

    override fun onActivityCreated(activity: Activity?) = Unit

    override fun onActivityPaused(activity: Activity?) {
        lastPauseTime = System.currentTimeMillis()
    }

    override fun onActivityResumed(activity: Activity?) {
        if (checkEnabled) {
            val resumeTime = System.currentTimeMillis()
            // Index 0 of the allowed list is the page this check treats as the main tab; the match
            // uses localClassName.
            val isMainTabActivity = allowLaunchAdActivityName[0] == activity?.localClassName
            if (activity != null && lastPauseTime != -1L) {
                // 离开超过10秒后回到允许的页面时，跳转启动广告
                if (resumeTime - lastPauseTime > 10 * 1000
                    && AdDisplayPolicy.canShowAd()
                    && allowLaunchAdActivityName.contains(activity.localClassName)
                    && showAdOnResume
                ) {
                    LogUtil.log(logTag + StringDecoder.decode(""))
                    UiHelper.navigate(
                        StringDecoder.decode(""),
                        StringDecoder.decode("") to isMainTabActivity
                    )
                    // Passing 0, 0 removes the transition animation for the navigation just
                    // started.
                    activity.overridePendingTransition(0, 0)
                } else {
                    showAdOnResume = true
                    if (isMainTabActivity) {
                        EventBus.post(StringDecoder.decode(""), "")
                    }
                }
            }
        } else {
            // A disabled check consumes exactly one resume and then turns itself back on.
            checkEnabled = true
        }
    }

    /**
     * The list is decoded lazily on the first resume. Its order matters because element 0 is
     * compared separately above.
     */
    private val allowLaunchAdActivityName by lazy {
        arrayListOf(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
    }

}
