package com.rn.io.utils

import android.os.Process
import android.os.SystemClock
import com.obraren.tool.statistics.SensorsTracker
import org.json.JSONObject

/**
 * start-up events: a tag with its message, and how long the start took until a step ended
 */
object EventReporter {

    const val FLAG_NONE = 0

    @JvmStatic
    fun reportEvent(tag: String, msg: String?) {
        val properties = JSONObject()
        properties.put("msg", msg)
        SensorsTracker.trackEvent(tag, properties)
    }

    /** the tag with one named value */
    @JvmStatic
    fun report(tag: String, key: String, value: String?) {
        val properties = JSONObject()
        properties.put(key, value)
        SensorsTracker.trackEvent(tag, properties)
    }

    @JvmStatic
    fun reportFlag(tag: String, flag: Boolean) {
        val properties = JSONObject()
        properties.put("flag", flag)
        SensorsTracker.trackEvent(tag, properties)
    }

    /** the step ended (succeeded or not): the time since the process started */
    @JvmStatic
    fun reportDuration(key: String, success: Boolean) {
        val properties = JSONObject()
        properties.put("success", success)
        properties.put("duration", SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime())
        SensorsTracker.trackEvent(key, properties)
    }
}
