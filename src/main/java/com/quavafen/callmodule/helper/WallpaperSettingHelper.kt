/*
 * Asks for two permissions, downloads a theme's video or image, then applies it as the device
 * wallpaper and reports the outcome through callback. requestPermissionsAndApply stores the theme
 * and mode, and once every permission is granted it starts an IO coroutine whose download flow
 * feeds one of two collectors. Those collectors call back into applyVideoWallpaper or
 * setImageWallpaper. Both apply methods read theme with !!, so requestPermissionsAndApply must run
 * first. Image results go through WallpaperResultCallback, while video is handed to the live
 * wallpaper check.
 */
package com.quavafen.callmodule.helper

import android.app.WallpaperManager
import android.graphics.BitmapFactory
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ToastUtils
import com.permissionx.guolindev.PermissionMediator
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.repository.CallShowRepository
import com.quavafen.callshow.StringDecoder
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AdDisplayGate
import unnamed.FilePaths
import unnamed.LiveWallpaperCheck
import unnamed.WallpaperPrefs

class WallpaperSettingHelper {
    private val repository = CallShowRepository()
    /**
     * Null until requestPermissionsAndApply sets it; both apply methods later derive the file path
     * from its title.
     */
    private var theme: ThemeData? = null
    private var isVideo: Boolean = false
    /**
     * Requested together; the download starts only when all of them are granted.
     */
    private val permissions = listOf(
        StringDecoder.decode(""),
        StringDecoder.decode("")
    )
    /**
     * Optional listener: every failure branch invokes it with false, and the image path invokes it
     * with true on success.
     */
    var callback: ((Boolean) -> Unit)? = null

    /**
     * 请求权限并设置壁纸
     */
    fun requestPermissionsAndApply(
        activity: FragmentActivity,
        coroutineScope: CoroutineScope,
        key: String, theme: ThemeData, isVideo: Boolean
    ) {
        // Kept in fields so the collectors can reach them through this helper later; a second call
        // before the download ends overwrites them.
        this.theme = theme
        this.isVideo = isVideo
        PermissionMediator(activity)
            .permissions(permissions)
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    // 发起网络请求，下载壁纸
                    coroutineScope.launch(Dispatchers.IO) {
                        // Reads the field rather than the parameter, so the branch follows
                        // whatever value is current when the coroutine runs.
                        if (this@WallpaperSettingHelper.isVideo) {
                            // The target path comes from the theme title, and applyVideoWallpaper
                            // recomputes that same path to find the file.
                            val flow = repository.downThemeVideo(
                                this@WallpaperSettingHelper.theme!!.videoUrl,
                                FilePaths.instance.getStorageFilePath(this@WallpaperSettingHelper.theme!!.title)
                            )
                            // Collection runs on Dispatchers.IO, so the collector's follow-up
                            // calls start on that thread.
                            flow.collect(WallpaperFileCollector(this@WallpaperSettingHelper, activity))
                        } else {
                            val flow = repository.downThemeImage(
                                this@WallpaperSettingHelper.theme!!.detailCoverUrl,
                                FilePaths.instance.getPicturesFilePath(this@WallpaperSettingHelper.theme!!.title)
                            )
                            flow.collect(WallpaperApplyCollector(this@WallpaperSettingHelper, activity))
                        }
                    }
                } else {
                    // Any denied permission ends the request here with false.
                    ToastUtils.showLong(StringDecoder.decode(""))
                    callback?.invoke(false)
                }
            }
    }

    /**
     * 设置图片壁纸
     */
    internal fun setImageWallpaper(activity: FragmentActivity) {
        // Same path the image download wrote to, located by the theme title alone.
        val path = FilePaths.instance.getPicturesFilePath(theme!!.title)
        val resultCallback = WallpaperResultCallback(activity, this@WallpaperSettingHelper)
        val wallpaperManager = WallpaperManager.getInstance(resultCallback.getContext())
        val isMi: Boolean = WallpaperPrefs.isRomType("MIUI")

        // A missing manager and an undecodable file both report failure through the result
        // callback.
        if (wallpaperManager != null) {

            val bitmap = BitmapFactory.decodeFile(path)                    // 将绝对路径转化为Bitmap

            if (bitmap == null) {
                resultCallback.onVisibilityChanged(false)
            } else {


                try {
                    var bitmap2 = bitmap
                    bitmap2 = AdDisplayGate.cropToScreen(resultCallback.getContext(), bitmap)

                    //按屏幕尺寸申请宽高
                    wallpaperManager.suggestDesiredDimensions(
                        AdDisplayGate.getScreenWidth(resultCallback.getContext()),
                        AdDisplayGate.getScreenHeight(resultCallback.getContext())
                    )
                    // A null crop hint uses the whole bitmap, and allowBackup is true; the
                    // returned id is checked below.
                    val result: Int = wallpaperManager.setBitmap(bitmap2, null, true, wallpaperFlag)
                    if (WallpaperPrefs.isRomType("VIVO")
                        && result == 0
                    ) {
                        //VIVO 上返回值为 0 时按设置失败处理
                        resultCallback.onVisibilityChanged(false)
                    } else {
                        resultCallback.onVisibilityChanged(true)
                    }
                } catch (e: IOException) {
                    // Only IOException is caught here; it is logged and reported as failure.
                    e.printStackTrace()
                    resultCallback.onVisibilityChanged(false)
                }
            }
        } else {
            resultCallback.onVisibilityChanged(false)
        }
    }

    /**
     * 设置视频壁纸
     */
    internal fun applyVideoWallpaper(activity: FragmentActivity) {
        // Recomputes the video's download path from the theme title.
        val videoPath = FilePaths.instance.getStorageFilePath(theme!!.title)
        // WallpaperApplyCallback applies the video wallpaper and finishes the activity with
        // RESULT_OK when the check reports apply.
        LiveWallpaperCheck.startLiveWallpaper(
            videoPath, false, activity, 1000,
            WallpaperApplyCallback(),
            REQUEST_CODE_SETTING_WALLPAPER
        )
    }

    companion object {
        /**
         * Targets the system (home screen) wallpaper in setBitmap.
         */
        const val wallpaperFlag = WallpaperManager.FLAG_SYSTEM
        /**
         * Request code passed along with the live wallpaper launch.
         */
        const val REQUEST_CODE_SETTING_WALLPAPER = 1
    }

}
