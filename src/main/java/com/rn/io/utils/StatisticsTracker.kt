/*
 * Sends one analytics event through SensorsTracker with two properties: a boolean result and a
 * position string.
 */
package com.rn.io.utils

import com.quavafen.callshow.StringDecoder
import com.obraren.tool.statistics.SensorsTracker
import org.json.JSONException
import org.json.JSONObject

object StatisticsTracker {

    private val eventName = StringDecoder.decode("")

    @JvmStatic
    fun trackEvent(tracker: StatisticsTracker, i: Boolean, POSITION: String) {
        StringDecoder.decode("")

        val props = JSONObject()
        // If a put throws JSONException, the error is only printed and the event is not sent.
        try {
            props.put(StringDecoder.decode(""), i)
            props.put(StringDecoder.decode(""), POSITION)

            // Properties are complete at this point, so the event always carries both values.
            SensorsTracker.trackEvent(StringDecoder.decode(""), props)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
