/*
 * Handles configEventKey posts by running four guide steps in an order that depends on whether the
 * stored timestamp is before the start of today. GuideManager.startGuide registers it with the
 * same lifecycleOwner, which must be an Activity.
 */
package com.quavafen.callmodule.guide

import android.app.Activity
import android.os.Build
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import callshow.common.util.ext.DimenUtils
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.MmkvStore
import java.util.Calendar
import unnamed.ActivityCheckStep
import unnamed.ActivityGuideStep
import unnamed.ChainHost
import unnamed.GuideChain

class GuideObserver(
    @JvmField val manager: GuideManager,
    @JvmField val lifecycleOwner: LifecycleOwner
) : Observer<Any?> {
    /**
     * The posted value is ignored. The cast throws ClassCastException if the owner is not an
     * Activity.
     */
    override fun onChanged(t: Any?) {

        // 根据当前时间的日期判断是不是新的一天
        val context = lifecycleOwner as Activity
        // The default 0L makes a missing timestamp count as a new day.
        val saveTimestamp: Long = MmkvStore.getLong(StringDecoder.decode(""), 0L)
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        val calendar = Calendar.getInstance()
        val currentDayMillis: Long = DimenUtils.getDayStartMillis(calendar)
        // For example, a timestamp from 23:00 yesterday is below today's 00:00 start, so isNewDay
        // is true. A value equal to the start of today counts as the same day.
        val isNewDay = saveTimestamp < currentDayMillis // 新一天的时间戳要比老一天大
        val guideChain = GuideChain(lifecycleOwner)
        val activityGuide = ActivityGuideStep(context)
        val chainHost = ChainHost(lifecycleOwner, isNewDay)
        val activityCheck = ActivityCheckStep(context)
        // On a new day chainHost runs before activityGuide; otherwise after it. activityCheck is
        // last either way, and chainHost also receives isNewDay.
        if (isNewDay) {
            guideChain.setNext(chainHost)
            chainHost.setNext(activityGuide)
            activityGuide.setNext(activityCheck)
        } else {
            guideChain.setNext(activityGuide)
            activityGuide.setNext(chainHost)
            chainHost.setNext(activityCheck)
        }
        // Started only after every link is set, so the whole ordered chain is in place.
        guideChain.process()
        if ((64 * 1024 * 64 * 16).toLong() > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        for (i in 0..9) {

        }
    }
}
