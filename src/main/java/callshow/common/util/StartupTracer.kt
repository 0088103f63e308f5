/*
 * Logs the milliseconds since begin() at each mark. Without begin, the marks measure from boot.
 */
package callshow.common.util

import android.os.SystemClock
import android.util.Log

/**
 * 启动耗时：从 begin 起，每个 mark 记下经过的毫秒数
 */
object StartupTracer {

    private const val TAG = "StartupTracer"
    private var beginTime = 0L

    fun begin() {
        beginTime = SystemClock.elapsedRealtime()
    }

    fun mark(name: String) {
        Log.d(TAG, name + " " + (SystemClock.elapsedRealtime() - beginTime) + "ms")
    }
}
