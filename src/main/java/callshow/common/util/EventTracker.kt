package callshow.common.util

import android.os.Process
import android.os.SystemClock
import com.obraren.tool.statistics.SensorsTracker
import com.obraren.tool.utils.MmkvStore
import org.json.JSONObject

/**
 * numbered and named events of the app, and how long a step took from the start
 */
object EventTracker {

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

    /** a step ended (succeeded or not): the time since the process started */
    @JvmStatic
    fun reportDuration(key: String, success: Boolean) =
        send(key, "success" to success, "duration" to SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime())

    /** a list item was clicked: its name, where and how */
    @JvmStatic
    fun trackItemClick(name: String?, page: String?, action: String?) = send("item_click", "name" to name, "page" to page, "action" to action)

    @JvmStatic
    fun trackPageShow(page: String) = send(page)

    /** a page was shown, with the page object's class */
    fun trackPage(page: String, source: Any?) = send(page, "source" to source?.javaClass?.simpleName)

    val instance: EventTracker
        get() = this

    @JvmStatic
    fun setFlag(key: String, value: Boolean) = MmkvStore.putBoolean(key, value)
}
