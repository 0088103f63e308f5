/*
 * Records where an activity was opened from. It takes the referrer's authority as the host,
 * reports it through NetworkReporter and increments a counter stored in MMKV. It then sends a
 * Sensors Analytics event with a position label, the host and the updated counter. Nothing is
 * reported or counted when there is no referrer or the referrer has no authority.
 */
package com.rn.io.utils

import androidx.appcompat.app.AppCompatActivity
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.MmkvStore
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONException
import org.json.JSONObject
import unnamed.NetworkReporter

object ReferrerTracker {

    @JvmStatic
    fun trackReferrer(activity: AppCompatActivity) {
        val storedCount = MmkvStore.getInt(StringDecoder.decode(""), 0)

        val referrer = activity.referrer ?: return
        val host = referrer.authority

        val prefix = StringDecoder.decode("")
        val suffix = StringDecoder.decode("")

        // Checked before reporting and counting, so a referrer without a host leaves the counter
        // unchanged.
        if (host.isNullOrEmpty()) return

        NetworkReporter.getInstance().submitReport(host)

        val flagNone = EventReporter.FLAG_NONE

        val counterKey = StringDecoder.decode("")
        // Read-then-write increment: a stored 2 becomes 3.
        var count = MmkvStore.getInt(counterKey, 0)
        MmkvStore.putInt(counterKey, count + 1)

        val posName = StringDecoder.decode("")
        val hostName = StringDecoder.decode("")
        val indexName = StringDecoder.decode("")

        val props = JSONObject()
        try {
            props.put(posName, StringDecoder.decode(""))
            props.put(hostName, host)
            // Re-reads the key after putInt, so the event carries the new value, e.g. 3 when 2 was
            // stored.
            props.put(indexName, MmkvStore.getInt(counterKey, 0))

            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), props)

            StringDecoder.decode("")
            StringDecoder.decode("")
            StringDecoder.decode("")
            MmkvStore.getInt(counterKey, 0)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }
}
