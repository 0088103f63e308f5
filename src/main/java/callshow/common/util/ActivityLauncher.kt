package callshow.common.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.app.Activity
import com.blankj.utilcode.util.Utils

/**
 * starts pages from any context (a new task where the context is no activity); a page that cannot be
 * started gives false instead of a crash
 */
object ActivityLauncher {

    @JvmStatic
    fun launch(context: Context?, intent: Intent): Boolean {
        val ctx = context ?: Utils.getApp()
        if (ctx !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return try {
            ctx.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            false
        } catch (e: SecurityException) {
            e.printStackTrace()
            false
        }
    }

    /** opens the activity with the pairs as extras (the same as unnamed.ActivityLauncher) */
    @JvmStatic
    fun startActivity(context: Context, activity: Class<out Activity>, vararg args: Pair<String, Any?>) =
        unnamed.ActivityLauncher.startActivity(context, activity, *args)

    @JvmStatic
    fun start(context: Context?, intent: Intent): Boolean = launch(context, intent)

    @JvmStatic
    fun start(intent: Intent): Boolean = launch(null, intent)

    @JvmStatic
    fun startActivitySafely(context: Context?, intent: Intent): Boolean = launch(context, intent)
}
