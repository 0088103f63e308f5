/*
 * Turns page, click, dialog and other UI events into analytics calls. Every public function pairs
 * its arguments with property keys and passes them, with an event name, to send. send puts each
 * non-null value into a JSON object and hands it to SensorsTracker.trackEvent. The functions
 * differ only in the event name they use (a fixed string such as click, show, page or dialog, or
 * the caller's value) and in the keys they fill. JvmStatic lets Java callers reach each function
 * as a static method.
 */
package unnamed

import com.obraren.tool.statistics.SensorsTracker
import org.json.JSONObject

/**
 * the app's page and click events, sent to the analytics tracker with their parts as properties
 */
object EventTracker2 {

    private fun send(event: Any?, vararg properties: Pair<String, Any?>) {
        val json = JSONObject()
        // Null values are skipped, so an omitted default argument leaves its key out of the JSON
        // instead of writing null.
        properties.forEach { (key, value) -> if (value != null) json.put(key, value) }
        // A null event is sent as an empty name; any other object is sent as its toString.
        SensorsTracker.trackEvent(event?.toString() ?: "", json)
    }

    @JvmStatic
    fun track(event: Any?, module: Any? = null, action: Any? = null, category: Any? = null, type: Any? = null) =
        send(event, "module" to module, "action" to action, "category" to category, "type" to type)

    @JvmStatic
    fun track(eventName: Any?, eventSubName: Any?, eventValue: Any?) =
        send(eventName, "name" to eventSubName, "value" to eventValue)

    @JvmStatic
    fun trackEvent(event: Any?, name: Any? = null, action: Any? = null, extra: Any? = null, type: Any? = null) =
        send(event, "name" to name, "action" to action, "extra" to extra, "type" to type)

    @JvmStatic
    fun trackClick(name: Any?, page: Any? = null, source: Any? = null, extra: Any? = null, type: Any? = null) =
        send("click", "name" to name, "page" to page, "source" to source, "extra" to extra, "type" to type)

    @JvmStatic
    fun trackShow(page: Any?, name: Any? = null, source: Any? = null, extra: Any? = null, type: Any? = null) =
        send("show", "page" to page, "name" to name, "source" to source, "extra" to extra, "type" to type)

    @JvmStatic
    fun trackShowEvent(sceneId: Any?) = send("show", "scene" to sceneId)

    @JvmStatic
    fun trackClickEvent(event: Any?, sceneId: Any?) = send(event, "scene" to sceneId)

    @JvmStatic
    fun trackPage(page: Any?, name: Any?, source: Any?, type: Any?) =
        send("page", "page" to page, "name" to name, "source" to source, "type" to type)

    @JvmStatic
    fun trackPageShow(page: Any?) = send("page", "page" to page)

    /**
     * Uses the page value itself as the event name and sends no properties, unlike trackPageShow,
     * which uses the fixed name page.
     */
    @JvmStatic
    fun trackPageEvent(page: Any?) = send(page)

    @JvmStatic
    fun trackSimple(event: Any?) = send(event)

    @JvmStatic
    fun trackDialog(dialog: Any?, action: Any?) = send("dialog", "name" to dialog, "action" to action)

    @JvmStatic
    fun trackSetShow(event: Any?, theme: Any?, action: Any?, source: Any?) =
        send(event, "theme" to theme, "action" to action, "source" to source)

    @JvmStatic
    fun trackResult(event: Any?, theme: Any?, action: Any?, result: Any?) =
        send(event, "theme" to theme, "action" to action, "result" to result)

    @JvmStatic
    fun trackStay(event: Any?, stayTime: Any?, count: Any?) = send(event, "stay" to stayTime, "count" to count)

    @JvmStatic
    fun trackWithDefaults(event: Any?, status: Any?) = send(event, "status" to status)
}
