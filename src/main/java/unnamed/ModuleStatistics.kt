/*
 * Collects permission-page statistics events in one pending list and reports them later in a
 * batch. trackPermissionState and trackActivityResult each build a JSONObject of properties and
 * append one event to the list while holding its lock. flushEvents takes the list out under the
 * same lock and sends each event through AdDisplayGate.trackEvent. One instance is shared through
 * getInstance.
 */
package unnamed

import com.quavafen.callshow.StringDecoder
import com.test.rommatch.util.PermissionManager2
import org.json.JSONObject

/**
 * 权限修复页的统计：记录权限状态与页面返回，flushEvents 时统一上报
 */
class ModuleStatistics private constructor() {

    private val pendingEvents = mutableListOf<Pair<String, JSONObject>>()

    /**
     * 记录当前各项权限的授予状态
     */
    fun trackPermissionState() {
        val properties = JSONObject()
        val states = PermissionManager2.checkPermissionStates(AppHolder.getContext())
        // Each permission id becomes a string key holding its granted flag.
        for ((id, granted) in states) {
            properties.put(id.toString(), granted)
        }
        // The count of granted permissions; for example, states for three permissions with two
        // granted give 2.
        properties.put(StringDecoder.decode(""), states.values.count { it })
        synchronized(pendingEvents) {
            pendingEvents.add(StringDecoder.decode("") to properties)
        }
    }

    /**
     * 记录从系统权限页返回
     */
    fun trackActivityResult() {
        val properties = JSONObject()
        properties.put(StringDecoder.decode(""), PermissionManager2.allCheckedGranted())
        synchronized(pendingEvents) {
            pendingEvents.add(StringDecoder.decode("") to properties)
        }
    }

    /**
     * 上报记录的事件
     */
    fun flushEvents() {
        // Copying and clearing under the lock lets events added while reporting wait for the next
        // flush, and trackEvent runs without holding the lock.
        val events = synchronized(pendingEvents) {
            val copy = pendingEvents.toList()
            pendingEvents.clear()
            copy
        }
        for ((event, properties) in events) {
            AdDisplayGate.trackEvent(event, properties)
        }
    }

    companion object {
        private val instance = ModuleStatistics()

        @JvmStatic
        fun getInstance(): ModuleStatistics = instance
    }
}
