/*
 * Decides, each time an activity starts, whether the return to the app counts as an ad
 * opportunity. onStopped records a timestamp and onStarted compares the current time against it.
 * If more than ten seconds have passed, AdDisplayGate allows it, the activity class is on the
 * allow list and the shared adAllowed flag is set, it tracks an event and turns off the enter
 * animation. Two static flags let other code skip one check (checkEnabled) or block one display
 * (adAllowed); each is reset to true after it is used.
 */
package com.quavafen.callshow.application.part

import android.app.Activity
import callshow.common.function.permission.notification.LoadingViewHelper
import com.quavafen.callmodule.guide.GuideManager
import com.quavafen.callshow.StringDecoder
import unnamed.AdDisplayGate
import unnamed.LifecycleDispatcher
import kotlin.LazyThreadSafetyMode

class ActivityLifecycle : LifecycleDispatcher.LifecycleListener {

    // 上次界面stop的时间
    private var lastActivityTime: Long = -1
    private val eventPrefix = StringDecoder.decode("")


    companion object {
        // 控制是否进行可广告检查
        private var checkEnabled = true
        @JvmStatic
        fun setCheckEnabled(enabled: Boolean) {
            checkEnabled = enabled
        }

        // 控制是否允许广告显示
        private var adAllowed = true

        @JvmStatic
        fun setAdAllowed(allowed: Boolean) {
            adAllowed = allowed
        }
    }

    override fun onActivityDestroyed(activity: Activity?) {
    }

    override fun onCreated(activity: Activity?) {
    }

    override fun onStopped(activity: Activity?) {
        lastActivityTime = System.currentTimeMillis()
    }

    /**
     * Entries are matched against Activity.localClassName. onStarted treats index 0 as the call
     * screen.
     */
    private val allowLaunchAdActivityName by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        arrayListOf<String>(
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

    override fun onStarted(activity: Activity?) {


        if (checkEnabled) {
            val currentTime = System.currentTimeMillis()
            val isCallActivity = allowLaunchAdActivityName[0] == (activity?.localClassName)
            activity?.takeIf {
                lastActivityTime != -1L
            }?.also {
                // Example: a stop at 1_000 ms and a start at 12_000 ms give 11_000, which is
                // greater than 10_000, so the time rule passes. A start at 11_000 ms gives exactly
                // 10_000, which is not greater, so the rule fails.
                val canShowAd = currentTime - lastActivityTime > 10_000 &&
                        AdDisplayGate.canShowAd() &&
                        allowLaunchAdActivityName.contains(it.localClassName) &&
                        adAllowed
                if (canShowAd) {
                    LoadingViewHelper.trackEvent(
                            StringDecoder.decode(""),
                            (StringDecoder.decode("") to isCallActivity)
                    )
                    // 关闭进入动画
                    it.overridePendingTransition(0, 0)
                } else {
                    // A refused display sets adAllowed back to true, so a block set through
                    // setAdAllowed(false) lasts for one qualifying start only. When the refused
                    // activity is the call screen, the guide fallback is shown instead.
                    adAllowed =  true
                    if (isCallActivity) {
                        GuideManager.showGuideFallback()
                    }
                }
            }
        } else {
            checkEnabled = true
        }

    }

}
