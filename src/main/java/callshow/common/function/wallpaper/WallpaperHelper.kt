/*
 * Checks at start whether the app's video live wallpaper needs setting, and if so opens the system
 * live-wallpaper page preselecting VideoWallpaperService.
 */
package callshow.common.function.wallpaper

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.obraren.wallpapersdk.service.VideoWallpaperService
import unnamed.LiveWallpaperCheck
import unnamed.WallpaperPrefs

/**
 * 启动时补设动态壁纸：选过视频壁纸但本应用的动态壁纸没在运行，就打开系统的动态壁纸设置（结果回到请求码 10011）
 */
object WallpaperHelper {

    private const val REQUEST_CODE = 10011

    fun trySetWallpaper(activity: Activity): Boolean {
        // An empty saved video path or an already running wallpaper returns false at once.
        if (TextUtils.isEmpty(WallpaperPrefs.getVideoPath(activity)) || isWallpaperSet(activity)) {
            return false
        }
        val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
            .putExtra(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                ComponentName(activity, VideoWallpaperService::class.java)
            )
        // If the page cannot start, the result is false instead of a crash. True means only that
        // the page opened.
        return try {
            activity.startActivityForResult(intent, REQUEST_CODE)
            true
        } catch (e: Exception) {
            false
        }
    }

    fun isWallpaperSet(context: Context): Boolean {
        return LiveWallpaperCheck.isLiveWallpaperRunning(context)
    }
}
