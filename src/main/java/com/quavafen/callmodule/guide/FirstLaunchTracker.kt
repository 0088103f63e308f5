/*
 * Stores the first-launch timestamp once in preferences and compares it with a time point derived
 * from the current calendar. A stored 0 means nothing is recorded yet. getFirstLaunchTime also
 * returns 0 when nothing is stored, so recordFirstLaunchIfAbsent writes only on the first call,
 * and isWithinValidPeriod counts that unrecorded state as valid.
 */
package com.quavafen.callmodule.guide

import callshow.common.util.ext.startOfDayMillis
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.PreferenceUtils
import java.util.Calendar

/**
 * 首次启动时间记录工具类
 */
object FirstLaunchTracker {
    
    private val PREF_KEY = StringDecoder.decode("")
    
    /**
     * 记录首次启动时间（如果尚未记录）
     */
    fun recordFirstLaunchIfAbsent() {
        if (getFirstLaunchTime() == 0L) {
            PreferenceUtils.putLong(PREF_KEY, System.currentTimeMillis())
        }
    }
    
    /**
     * 获取首次启动时间
     * @return 时间戳，如果未记录则返回0
     */
    fun getFirstLaunchTime(): Long {
        return PreferenceUtils.getLong(PREF_KEY, 0L)
    }
    
    /**
     * 检查首次启动时间是否不早于当前日历换算出的时间点
     * @return 不早于该时间点返回true，否则返回false
     */
    fun isWithinValidPeriod(): Boolean {
        val firstLaunchTime = getFirstLaunchTime()
        // 如果没有记录时间，默认返回true
        if (firstLaunchTime == 0L) return true

        val calendar = Calendar.getInstance()

        val dayStartTimestamp = calendar.startOfDayMillis()

        // Same as firstLaunchTime >= dayStartTimestamp, so a launch exactly at that point still
        // counts as within the period.
        return !(firstLaunchTime < dayStartTimestamp)
    }
}
