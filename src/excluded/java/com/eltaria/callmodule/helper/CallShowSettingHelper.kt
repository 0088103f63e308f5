/*
 * Sets a theme video as the incoming-call show and reports the outcome through resultCallback.
 * After the permission check, downVideo collects the repository download on an IO coroutine. Each
 * downloaded file goes to settingCallShow, which splits it into a compressed video and an audio
 * file. It then either sets an ordinary ringtone or hands the video to VideoRingtoneHelper. As a
 * lifecycle observer, onResume may report again by comparing the queried system ringtone title
 * with ringtoneName. themeData, ringtoneName, pendingRingtoneCheck and ringtoneEnabled carry over
 * from one call to the next on the same instance.
 */
package com.eltaria.callmodule.helper

import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import callshow.common.util.ThemeVideoProcessor
import callshow.common.util.videoringtone.RingtoneQueryHelper
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.RomUtils
import com.eltaria.callmodule.data.local.dao.ThemeDao
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.data.model.ThemeData_
import com.eltaria.callmodule.data.repository.CallShowRepository
import com.eltaria.callmodule.ui.permission.CallshowPermissionManager
import com.eltaria.callmodule.util.CallRecordHelper
import com.eltaria.callmodule.util.SystemUtil
import com.eltaria.callshow.StringDecoder
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import unnamed.ConfigProvider
import unnamed.LikedThemeCache
import unnamed.LogHelper
import unnamed.RingtoneSetter
import unnamed.VideoDownloader

class CallShowSettingHelper : DefaultLifecycleObserver {
    //是否需要查询铃音
    private var pendingRingtoneCheck: Boolean = false
    private val repository = CallShowRepository()
    /**
     * Set by downLoadAndSettingCallShow and read with !! in downVideo, where the null check at its
     * start is the only guard.
     */
    private var themeData: ThemeData? = null

    /**
     * File name of the video handed to setVideoRingtone; onResume compares it with the queried
     * ringtone title, and an empty value counts as failure.
     */
    private var ringtoneName: String = ""

    //执行设置来电秀操作前检查权限，没有权限则回调失败
    fun downLoadAndSettingCallShow(activity: FragmentActivity, permission: String, data: ThemeData) {
        // Stored before the permission request, so the IO coroutine works on the theme passed
        // here.
        themeData = data
        CallshowPermissionManager.checkAndRequestPermission(
            activity,
            permission
        ) { hasPermission ->
            if (hasPermission) {
                // Runs on IO because downloading and video processing touch files, so
                // resultCallback is usually invoked off the main thread.
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    downVideo(activity)
                }
            } else {
                //没有返回 设置来电秀失败
                resultCallback?.invoke(false)
            }
        }
    }

    private suspend fun downVideo(activity: FragmentActivity) {
        // A missing theme counts as failure.
        if (themeData == null) {
            resultCallback?.invoke(false)
            return
        }

        //非视频来电秀的不需要设置
        if (!themeData!!.isVideo) {
            // Non-video themes end here without invoking resultCallback.
            return
        }

        val videoUrl = themeData!!.videoUrl
        val videoPath = LikedThemeCache.getDownloadVideoPath(themeData!!.id)
        val flow = repository.downThemeVideo(videoUrl, videoPath)

        // Every emitted value, null included, goes through settingCallShow, which reports a null
        // file as failure.
        flow.collect { file: File? ->
            settingCallShow(activity, themeData!!, file)
        }
    }

    /**
     * 1. 处理视频，生成视频与音频文件
     * - 失败：结束流程（通知失败）
     *
     * 2. 检查系统是否支持视频来电
     * - 不支持：设置铃声并保存为当前主题 → 结束
     * - 支持：
     * - 关闭铃声播放
     * - 调用系统方法设置视频来电，在回调中保存为当前主题并结束
     * - 2.1 小米：在 onResume 中查询铃声，根据文件名确认是否成功
     *
     * @param activity 用于上下文
     * @param data 主题数据
     * @param file 视频文件（可空）
     */
    fun settingCallShow(activity: FragmentActivity, data: ThemeData, file: File?) {
        // Set before any check, so a later onResume may run the ringtone query even when this call
        // returns early.
        pendingRingtoneCheck = true
        if (file == null) {
            resultCallback?.invoke(false)
            return
        }

        val compressedVideoPath = LikedThemeCache.getVideoPath(data.id)
        val audioFilePath = LikedThemeCache.getRingtonePath()

        LogHelper.log(compressedVideoPath)
        LogHelper.log(audioFilePath)

        val originalVideoPath = file.absolutePath

        // Step 1: 处理视频，生成视频与音频文件
        val success = ThemeVideoProcessor.process(
            input = originalVideoPath, outPutVideo = compressedVideoPath, outputMp3 = audioFilePath
        )
        // When the expected audio file is missing, the first file in the ringtone directory whose
        // absolute path contains audioFilePath is renamed to it; the rename result is not checked.
        val ainfo = File(audioFilePath)
        // 音频文件不存在时，在铃声目录中查找路径包含它的文件并重命名
        if (!ainfo.exists()) {
            val audioDir = File(LikedThemeCache.getRingtoneDir()).listFiles()
            if (audioDir != null && audioDir.isNotEmpty()) {
                loop@ for (f in audioDir) {
                    if (f.absolutePath.contains(audioFilePath)) {
                        f.renameTo(ainfo)
                        break@loop
                    }
                }
            }
        }

        // The rename above runs even when processing failed.
        if (!success) {
            resultCallback?.invoke(false)
            return
        }

        // Step 2: 检查系统支持视频来电
        val isSupported = VideoRingtoneHelper.isSupported(activity)
        // Without system video-ringtone support, the compressed video path becomes an ordinary
        // ringtone, unless an earlier successful video setting on this instance cleared
        // ringtoneEnabled.
        if (!isSupported) {
            if (ringtoneEnabled) {
                data.ringtone = compressedVideoPath
                saveRingtone(activity, data)
            }
            saveAsCurrentTheme(data)
            resultCallback?.invoke(true)
            return
        }

        // Step 3: 关闭铃声播放
        ConfigProvider.getInstance().config?.ringtoneEnabled = false

        // Kept for the file-name comparison in onResume.
        ringtoneName = file.name
        // Step 4: 设置视频来电
        VideoRingtoneHelper.setVideoRingtone(
            activity, file.absolutePath
        ) { isSuccess ->
            if (isSuccess) {
                // Stops saveRingtone from running on later calls of this instance.
                ringtoneEnabled = false
            }
            // The theme is saved as current whether or not the system accepted the video.
            saveAsCurrentTheme(data)
            resultCallback?.invoke(isSuccess)
        }

    }

    /**
     * Starts true; only a successful setVideoRingtone clears it, and nothing sets it back.
     */
    private var ringtoneEnabled: Boolean = true

    //保存铃声
    private fun saveRingtone(activity: FragmentActivity, data: ThemeData) {
        if (!ringtoneEnabled) return
        CallRecordHelper.recordRingtone(StringDecoder.decode(""), data.title)
        // data.ringtone holds the compressed video path set in settingCallShow; the source video
        // is downloaded again only when the system ringtone was set.
        val setRingtone = SystemUtil.setRingtone(activity, data.ringtone)
        if (setRingtone) {
            VideoDownloader.download(data.videoUrl)
        }
        RingtoneSetter.saveRingtone(StringDecoder.decode(""), data.title)
    }

    // 保存为当前主题
    fun saveAsCurrentTheme(data: ThemeData) {
        // Clears the current flag by removing every stored theme marked current, then marks and
        // stores this one.
        ThemeDao.getThemeDataBox().query().equal(ThemeData_.isCurrentTheme, true).build().remove()
        data.isCurrentTheme = true
        data.theme = true
        data.videoDownloadSuccess = true
        ThemeDao.put(data)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Only an activity or fragment owner yields a context; any other owner skips the check.
        val context = when (owner) {
            is FragmentActivity -> owner
            is Fragment -> owner.requireContext()
            else -> null
        }

        if (context != null && pendingRingtoneCheck) {
            // The query runs only when RomUtils.isXiaomi() is true and video ringtones are
            // supported; a title of /a/b/clip.mp4 succeeds against ringtoneName clip.mp4.
            if (RomUtils.isXiaomi() && VideoRingtoneHelper.isSupported(context)) {
                // 根据文件名比较
                RingtoneQueryHelper.query(context) { _, title ->
                    pendingRingtoneCheck = false
                    val success = when {
                        TextUtils.isEmpty(title) -> false
                        ringtoneName.isEmpty() -> false
                        else -> ringtoneName == File(title).name
                    }
                    if (success) {
                        resultCallback?.invoke(true)
                    } else {
                        resultCallback?.invoke(false)
                    }
                }
            }
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    // 设置结果回调
    var resultCallback: ((Boolean) -> Unit)? = null


}
