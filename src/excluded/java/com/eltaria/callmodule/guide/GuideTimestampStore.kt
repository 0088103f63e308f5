package com.eltaria.callmodule.guide

import callshow.common.util.ext.DayUtils
import com.telravik.tool.utils.SpUtil
import com.eltaria.callshow.StringDecoder
import java.util.Calendar

/**
 * Persists the first guide timestamp.
 */
object GuideTimestampStore {

    private val key = StringDecoder.decode("")

    /** Returns `false` when a previous timestamp exists and has expired. */
    fun isValid(): Boolean {
        val saved = SpUtil.getLong(key, 0L)
        if (saved != 0L && saved < DayUtils.startOfDayMillis(Calendar.getInstance())) return false
        return true
    }

    /** Persists the current time only when no timestamp is stored yet. */
    fun saveTimestampIfAbsent() {
        if (SpUtil.getLong(key, 0L) == 0L) {
            SpUtil.putLong(key, System.currentTimeMillis())
        }
    }
}
