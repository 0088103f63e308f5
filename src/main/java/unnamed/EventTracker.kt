package unnamed

import android.os.SystemClock
import com.obraren.tool.statistics.SensorsTracker
import com.obraren.tool.utils.MmkvStore
import org.json.JSONObject

/**
 * numbered and named events of the app, and timed stretches (start, then report the duration)
 */
object EventTracker {

    private val starts = HashMap<String, Long>()

    private fun send(event: String, vararg properties: Pair<String, Any?>) {
        val json = JSONObject()
        properties.forEach { (key, value) -> json.put(key, value) }
        SensorsTracker.trackEvent(event, json)
    }

    @JvmStatic
    fun track(event: String) = send(event)

    @JvmStatic
    fun track(id: Int, value: String?) = send(id.toString(), "value" to value)

    @JvmStatic
    fun trackEvent(event: String) = send(event)

    @JvmStatic
    fun trackEvent(id: Int, value: String?) = send(id.toString(), "value" to value)

    @JvmStatic
    fun trackEvent(event: String, value: String?) = send(event, "value" to value)

    /** start: remember the time; else report the time since the start */
    @JvmStatic
    fun reportDuration(key: String, start: Boolean) {
        if (start) {
            starts[key] = SystemClock.elapsedRealtime()
        } else {
            val begin = starts.remove(key) ?: return
            send(key, "duration" to SystemClock.elapsedRealtime() - begin)
        }
    }

    @JvmStatic
    fun setFlag(key: String, value: Boolean) = MmkvStore.putBoolean(key, value)
}
