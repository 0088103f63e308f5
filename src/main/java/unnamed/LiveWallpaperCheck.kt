/*
 * Applies a video as the live wallpaper. The path and mute flag are saved to WallpaperPrefs first.
 * If this app's VideoWallpaperService is already the active wallpaper, the listener is told after
 * a delay on the main thread. Otherwise the system live-wallpaper picker is opened for that
 * service.
 */
package unnamed

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.obraren.wallpapersdk.service.VideoWallpaperService

/**
 * 动态壁纸的设置: 本应用的动态壁纸已在运行时直接换视频, 否则打开系统的动态壁纸预览
 */
object LiveWallpaperCheck {

    interface ActionListener {
        fun onActionApply(activity: Activity?)
        fun onError(msg: String?)
    }

    fun isLiveWallpaperRunning(context: Context?): Boolean {
        context ?: return false
        val info = WallpaperManager.getInstance(context).wallpaperInfo ?: return false
        // Both the package and the service class must match, so another app's wallpaper, or a
        // static wallpaper with no info, gives false.
        return info.packageName == context.packageName &&
            info.serviceName == VideoWallpaperService::class.java.name
    }

    fun startLiveWallpaper(
        videoPath: String,
        isMuted: Boolean,
        activity: Activity,
        delayMillis: Long,
        listener: ActionListener,
        requestCode: Int
    ) {
        WallpaperPrefs.saveWallpaper(videoPath, activity)
        WallpaperPrefs.setMuted(isMuted, activity)
        if (isLiveWallpaperRunning(activity)) {
            // The running service is expected to pick up the saved prefs, so no new wallpaper is
            // set here; the delay only holds back the callback.
            Handler(Looper.getMainLooper()).postDelayed({ listener.onActionApply(activity) }, delayMillis)
            return
        }
        val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
            .putExtra(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                ComponentName(activity, VideoWallpaperService::class.java)
            )
        // A failure to start the picker is reported through onError, and no result is delivered
        // then.
        try {
            activity.startActivityForResult(intent, requestCode)
        } catch (e: Exception) {
            listener.onError(e.message)
        }
    }
}
