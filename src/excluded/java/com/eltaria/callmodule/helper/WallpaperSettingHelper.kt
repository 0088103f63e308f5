/*
 * Applies a theme as wallpaper once the listed permissions are granted. When every permission is
 * granted, start launches a coroutine that downloads either the theme's video or its detail image
 * to a cache path keyed by the theme title. A downloaded image is cropped and set as the
 * wallpaper, and the outcome goes to a WallpaperResultCallback. A downloaded video is handed to
 * the video picker instead.
 */
package com.eltaria.callmodule.helper

import android.app.WallpaperManager
import android.graphics.BitmapFactory
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ToastUtils
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.data.repository.CallShowRepository
import com.eltaria.callshow.StringDecoder
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.o00OO0o
import unnamed.DeviceUtils
import unnamed.LikedThemeCache
import unnamed.UiHelper
import unnamed.VideoPicker

class WallpaperSettingHelper {

    /**
     * 结果回调
     */
    var resultCallback: ((success: Boolean) -> Unit)? = null

    private val repository = CallShowRepository()
    private val permissions = listOf(StringDecoder.decode(""), StringDecoder.decode(""))
    /**
     * start stores the theme and mode here, and the coroutine and private helpers read them back
     * with !!. They run only after start has set these fields.
     */
    private var theme: ThemeData? = null
    private var useVideo: Boolean = false

    fun start(activity: FragmentActivity, scope: CoroutineScope, type: String, theme: ThemeData, video: Boolean) {
        this.theme = theme
        this.useVideo = video
        com.permissionx.guolindev.oOoo0O(activity).oOoo0O(permissions).oOooooOo { allGranted, _, _ ->
            if (allGranted) {
                scope.launch(o00OO0o.oOooooOo()) {
                    if (useVideo) {
                        // A null emission counts as a failed download. Each non-null emission
                        // launches the picker on the same title-derived cache path used for the
                        // download.
                        repository.downThemeVideo(this@WallpaperSettingHelper.theme!!.videoUrl, LikedThemeCache.getVideoPath(this@WallpaperSettingHelper.theme!!.title)).collect {
                            if (it != null) {
                                launchWallpaperPicker(activity)
                            } else {
                                resultCallback?.invoke(false)
                            }
                        }
                    } else {
                        repository.downThemeImage(this@WallpaperSettingHelper.theme!!.detailCoverUrl, LikedThemeCache.getImagePath(this@WallpaperSettingHelper.theme!!.title)).collect {
                            if (it != null) {
                                setWallpaper(activity)
                            } else {
                                // Unlike the video branch, a failed image download also shows a
                                // toast before reporting false.
                                ToastUtils.showLong(StringDecoder.decode(""))
                                resultCallback?.invoke(false)
                            }
                        }
                    }
                }
            } else {
                ToastUtils.showLong(StringDecoder.decode(""))
                resultCallback?.invoke(false)
            }
        }
    }

    private fun setWallpaper(activity: FragmentActivity) {
        val imagePath = LikedThemeCache.getImagePath(theme!!.title)
        val callback = WallpaperResultCallback(activity, this)

        val context = callback.getContext()
        val wpm = WallpaperManager.getInstance(context)
        // brand check whose result is not used
        DeviceUtils.isBrand("")
        if (wpm != null) {
            // If the cached file can't be decoded, this reports false and returns at once, so it
            // skips the fallback report at the end.
            val bitmap = BitmapFactory.decodeFile(imagePath) ?: return callback.onResult(false)
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val croppedBitmap = UiHelper.cropBitmap(context, bitmap)
                    wpm.suggestDesiredDimensions(UiHelper.getScreenWidth(context), UiHelper.getScreenHeight(context))
                    // On API 24 and later only the system wallpaper is set, with backup allowed.
                    // setBitmap returns the new wallpaper id, and a 0 counts as failure only on
                    // VIVO devices.
                    val result = wpm.setBitmap(croppedBitmap, null, true, WallpaperManager.FLAG_SYSTEM)
                    if (DeviceUtils.isBrand("VIVO") && result == 0) {
                        callback.onResult(false)
                        return
                    }
                    callback.onResult(true)
                } else {
                    val croppedBitmap = UiHelper.cropBitmap(context, bitmap)
                    wpm.suggestDesiredDimensions(UiHelper.getScreenWidth(context), UiHelper.getScreenHeight(context))
                    wpm.setBitmap(croppedBitmap)
                    callback.onResult(true)
                }
                // Returning here stops the fallback false below from running after a result has
                // been reported.
                return
            } catch (e: IOException) {
                // An IOException, like a null WallpaperManager, falls through to the single false
                // report below.
                e.printStackTrace()
            }
        }
        callback.onResult(false)
    }

    private fun launchWallpaperPicker(activity: FragmentActivity) {
        VideoPicker.pick(
            LikedThemeCache.getVideoPath(theme!!.title),
            false, activity, 1000,
            PickerCallback(),
            1
        )
    }
}
