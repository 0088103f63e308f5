package callshow.common.function.permission.notification

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SizeUtils
import com.obraren.tool.statistics.SensorsTracker
import org.json.JSONObject
import java.io.File
import java.io.Serializable

/**
 * helpers of the pages: page navigation by route, view visibility, event tracking, permission checks
 */
object LoadingViewHelper {

    // ---- visibility ----

    @JvmStatic
    fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View?) {
        view?.visibility = View.GONE
    }

    @JvmStatic
    fun gone(view: View?) = hide(view)

    @JvmStatic
    fun showView(view: View?) = show(view)

    @JvmStatic
    fun hideView(view: View?) = hide(view)

    /** a granted permission row shows this view */
    @JvmStatic
    fun showGranted(view: View?) = show(view)

    /** a pending permission row hides this view */
    @JvmStatic
    fun showPending(view: View?) = hide(view)

    @JvmStatic
    fun dim(view: View?) = hide(view)

    @JvmStatic
    fun undim(view: View?) = show(view)

    @JvmStatic
    fun dismiss(view: View?) = hide(view)

    /** the video-ringtone part of a page is shown where the device has video ringtones */
    @JvmStatic
    fun applyTo(view: View?) = show(view)

    /** the video-ringtone part of a page is hidden where the device has none */
    @JvmStatic
    fun attachTo(view: View?) = hide(view)

    /** the close button of a page that closes on click */
    @JvmStatic
    fun bindView(view: View?) = show(view)

    @JvmStatic
    fun showLottie(view: LottieAnimationView?) {
        if (view == null) return
        view.visibility = View.VISIBLE
        view.playAnimation()
    }

    @JvmStatic
    fun fromDp(dp: Int): Int = SizeUtils.dp2px(dp.toFloat())

    // ---- navigation ----

    /** opens the page registered under an ARouter path, with extras */
    @JvmStatic
    fun navigate(path: String, vararg extras: Pair<String, Any?>) {
        val postcard = ARouter.getInstance().build(path)
        postcard.with(bundleOf(*extras))
        postcard.navigation()
    }

    @JvmStatic
    fun show(path: String) = navigate(path)

    @JvmStatic
    fun showWith(path: String, vararg extras: Pair<String, Any?>) = navigate(path, *extras)

    @JvmStatic
    fun showWithExtra(path: String, vararg extras: Pair<String, Any?>) = navigate(path, *extras)

    @JvmStatic
    fun putArgs(intent: Intent, vararg extras: Pair<String, Any?>): Intent = intent.putExtras(bundleOf(*extras))

    private fun bundleOf(vararg extras: Pair<String, Any?>): Bundle {
        val bundle = Bundle()
        extras.forEach { (key, value) ->
            when (value) {
                null -> bundle.putString(key, null)
                is Boolean -> bundle.putBoolean(key, value)
                is Int -> bundle.putInt(key, value)
                is Long -> bundle.putLong(key, value)
                is Float -> bundle.putFloat(key, value)
                is Double -> bundle.putDouble(key, value)
                is String -> bundle.putString(key, value)
                is CharSequence -> bundle.putCharSequence(key, value)
                is Parcelable -> bundle.putParcelable(key, value)
                is Serializable -> bundle.putSerializable(key, value)
                else -> bundle.putString(key, value.toString())
            }
        }
        return bundle
    }

    // ---- tracking ----

    /** opens a route with its extras: both callers turn off the entering animation of the page it opens */
    @JvmStatic
    fun trackEvent(path: String, vararg extras: Pair<String, Any?>) = navigate(path, *extras)

    /** an entry into the app from outside (desktop shortcut, notification): where, the day, and which */
    @JvmStatic
    fun trackEntry(entry: String, date: String?, id: String?) {
        val json = JSONObject()
        json.put("entry", entry)
        json.put("date", date)
        json.put("id", id)
        SensorsTracker.trackEvent(entry, json)
    }

    // ---- permissions and files ----

    @JvmStatic
    fun isNotificationEnabled(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    /** the phone state permission that the call show needs */
    @JvmStatic
    fun isPermissionGranted(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun getDownloadDir(context: Context): String =
        (context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: File(context.filesDir, "download")).absolutePath

    @JvmStatic
    fun getDirectory(): File = Environment.getExternalStorageDirectory()
}
