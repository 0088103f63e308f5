/*
 * Applies a theme as the call show. startSettingCallShow requires a theme set through
 * setCurrentTheme2 and asks for brand-specific permissions, then downloads the theme video on an
 * IO coroutine and passes each emitted file to applyDownloadedVideo. That method saves the file.
 * It then either hands the file to VideoRingtoneHelper or records the saved path as the theme's
 * ringtone, and both branches finish with resetThemeSettings. currentTheme,
 * isSettingCallShowPending and isRingtoneEnabled are process-wide state on this object, shared by
 * every caller.
 */
package com.quavafen.callmodule.guide

import android.os.Build
import androidx.annotation.WorkerThread
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import callshow.common.util.RingFileSaver
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.RomUtils
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeData_
import com.quavafen.callmodule.data.repository.CallShowRepository
import com.quavafen.callmodule.guide.setting.NewUserSettingActivity
import com.quavafen.callmodule.ui.permission.HuaweiPermissionImpl
import com.quavafen.callmodule.ui.permission.ISettingPermission
import com.quavafen.callmodule.ui.permission.OVPermissionImpl
import com.quavafen.callmodule.ui.permission.XiaomiPermissionImpl
import com.quavafen.callshow.StringDecoder
import io.objectbox.query.QueryBuilder
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AdManager
import unnamed.EventTracker2
import unnamed.FileUtils2
import unnamed.FilePaths
import unnamed.MmkvStore

/**
 * 设置来电秀管理器，负责设置来电秀的完整流程
 */
object SettingCallShowManager {

    /**
     * 仓库实例
     */
    private val repository = CallShowRepository()

    /**
     * 设置来电秀的主题数据
     */
    private var currentTheme: ThemeData? = null
    
    /**
     * 是否正在通过VideoRingtoneHelper设置视频铃声
     */
    private var isSettingCallShowPending = false

    /**
     * 是否启用铃声设置
     * 为false时不再把视频设置为铃声
     */
    private var isRingtoneEnabled = true

    /**
     * 启动权限授权请求
     * 根据设备品牌设置不同的实现方式
     * 
     * @param activity 宿主Activity，用于启动授权页面和监听生命周期
     * @param callback 设置结果回调，true表示设置成功，false表示设置失败
     */
    fun startSettingCallShow(activity: FragmentActivity, callback: (Boolean) -> Unit) {
        // 检查currentTheme是否已初始化
        if (currentTheme == null) {
            // With no theme the flow fails at once: it tracks an event with an empty title and
            // then returns false.
            EventTracker2.trackEvent(
                StringDecoder.decode(""),
                "",
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            callback.invoke(false)
            return
        }

        EventTracker2.trackEvent(
            StringDecoder.decode(""),
            getCurrentTheme().title,
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        
        // Huawei devices, and any device whose Build.BRAND equals HONOR ignoring case, use the
        // Huawei implementation. Xiaomi is checked next, and every other device falls back to
        // OVPermissionImpl.
        val permissionImpl: ISettingPermission = when {
            RomUtils.isHuawei() || "HONOR".equals(Build.BRAND, ignoreCase = true) ->
                HuaweiPermissionImpl(StringDecoder.decode(""))

            RomUtils.isXiaomi() ->
                XiaomiPermissionImpl(StringDecoder.decode(""))

            else ->
                OVPermissionImpl(StringDecoder.decode(""))
        }

        EventTracker2.trackPageEvent(StringDecoder.decode(""))

        // 检查权限
        permissionImpl.checkAndRequestPermission(activity) { granted ->
            if (granted) {
                // 权限已授予，下载视频
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    // downVideo runs on Dispatchers.IO, so callback can be invoked off the main
                    // thread. The coroutine belongs to the activity's lifecycleScope and ends when
                    // that scope is cancelled.
                    downVideo(activity, callback)
                }
            } else {
                callback.invoke(false)
            }
        }
    }

    /**
     * 设置当前主题
     */
    fun setCurrentTheme2(themeData: ThemeData) {
        currentTheme = themeData
    }

    /**
     * 获取当前主题数据
     * @throws UninitializedPropertyAccessException 如果currentTheme未初始化
     */
    fun getCurrentTheme(): ThemeData {
        // Throws when no theme is set, so callers outside the flow should check hasCurrentTheme
        // first.
        return currentTheme ?: throw UninitializedPropertyAccessException(StringDecoder.decode(""))
    }
    
    /**
     * 检查currentTheme是否已初始化
     * @return true表示已初始化，false表示未初始化
     */
    fun hasCurrentTheme(): Boolean {
        return currentTheme != null
    }

    /**
     * 设置是否正在设置过程中
     */
    fun setSettingCallShowPending(pending: Boolean) {
        isSettingCallShowPending = pending
    }

    /**
     * 设置铃声启用状态
     */
    fun setRingtoneEnabled(enabled: Boolean) {
        isRingtoneEnabled = enabled
    }

    /**
     * 是否启用铃声设置
     */
    fun isRingtoneEnabled(): Boolean = isRingtoneEnabled
    
    /**
     * 是否正在设置过程中
     */
    fun isSettingCallShowPending(): Boolean = isSettingCallShowPending

    /**
     * 下载主题视频
     */
    private suspend fun downVideo(
        activity: FragmentActivity, callback: (Boolean) -> Unit
    ) {
        // currentTheme is read again after the asynchronous permission step because it is shared
        // mutable state.
        if (currentTheme == null) {
            callback.invoke(false)
            return
        }
        // For a theme that is not a video, this returns without invoking callback, so the caller
        // receives no result.
        if (!getCurrentTheme().isVideo()) {
            return
        }
        
        // applyDownloadedVideo runs once for each file the flow emits, and a null emission reports
        // failure.
        repository.downThemeVideo(
            getCurrentTheme().videoUrl, FilePaths.instance.getExternalFilePath(getCurrentTheme().id)
        ).collect { file ->
            applyDownloadedVideo(activity, file, callback)
        }
    }
    
    /**
     * 应用已下载的视频
     * 处理文件复制和应用到来电秀
     * 主要在IO线程调用，以避免阻塞主线程
     */
    @WorkerThread
    fun applyDownloadedVideo(
        activity: FragmentActivity, file: File?, callback: (Boolean) -> Unit
    ) {
        if (file == null) {
            callback.invoke(false)
            return
        }
        
        // movePath depends only on the theme title, so themes with the same title share one target
        // path.
        val movePath = FilePaths.instance.getExternalStorageFilePath(getCurrentTheme().title)
        val cacheVideoPath = FilePaths.getCacheFilePath()
        
        // 删除目录
        FileUtils2.deleteRecursively(movePath)
        // Both targets are cleared before saving, so RingFileSaver writes into empty locations.
        FileUtils2.deleteRecursively(cacheVideoPath)
        
        // 保存铃声文件
        val code = RingFileSaver.save(
            file.absolutePath, movePath, cacheVideoPath
        )
        
        // 检查文件是否存在
        val cacheFile = File(cacheVideoPath)
        // If the cache file is missing after saving, the first file in the app cache directory
        // whose absolute path contains cacheVideoPath is renamed to it. If no file matches,
        // nothing changes.
        if (!cacheFile.exists()) {
            // 如果文件不存在，尝试从临时目录查找
            val cache = File(FilePaths.instance.getAppCacheDir())
            // 找到第一个匹配的文件并重命名
            if (!cache.listFiles().isNullOrEmpty()) {
                for (cachefile in cache.listFiles()!!) {
                    if (cachefile.absolutePath.contains(cacheVideoPath)) {
                        cachefile.renameTo(cacheFile)
                        break
                    }
                }
            }
        }
        
        // 保存失败，直接回调
        if (!code) {
            // The rename fallback above runs even when saving failed; the failure is reported only
            // here.
            callback.invoke(false)
            return
        }
        
        // 是否需要设置铃声
        val shouldSetRingtone = isRingtoneEnabled
        
        // The supported branch ignores shouldSetRingtone and passes the downloaded file, not
        // movePath.
        if (VideoRingtoneHelper.isVideoRingtoneSupported(activity)) {
            // Marks a pending ringtone check and disables lifecycle handling on the setting ad
            // controller before handing off to VideoRingtoneHelper.
            NewUserSettingActivity.setPendingRingtoneCheck(true)
            AdManager.getInstance().getSettingAdController()?.setLifecycleEnabled(false)
            // 标记正在设置中
            isSettingCallShowPending = true
            
            // 通过VideoRingtoneHelper设置视频铃声，结果在回调中返回
            VideoRingtoneHelper.setVideoRingtone(
                activity,
                file.absolutePath
            ) { granted ->
                // 设置成功后关闭铃声设置
                if (granted) {
                    // After a successful set, isRingtoneEnabled stays false. The fallback branch
                    // on later runs then skips recording a ringtone until setRingtoneEnabled(true)
                    // is called.
                    setRingtoneEnabled(false)
                }
                
                // The theme is persisted as current whether or not granted is true.
                // isSettingCallShowPending stays true here and is reset only through
                // setSettingCallShowPending.
                resetThemeSettings()
                
                callback.invoke(granted)
            }
        } else {
            // 如果需要设置铃声才设置
            if (shouldSetRingtone) {
                // The theme keeps movePath as its ringtone, and its title is written to MmkvStore.
                getCurrentTheme().ringtone = movePath
                MmkvStore.putString(
                    StringDecoder.decode(""),
                    getCurrentTheme().title
                )
            }
            resetThemeSettings()
            // Reports success even when shouldSetRingtone is false and no ringtone was recorded.
            callback.invoke(true)
        }
    }
    
    /**
     * 将当前主题保存为正在使用的主题
     */
    fun resetThemeSettings() {
        // 删除当前主题状态的数据
        ThemeDao.getThemeDataBox().query().equal(
            ThemeData_.isCurrentTheme, true
        ).build().remove()

        // The query above deletes every whole ThemeData record flagged isCurrentTheme, not just
        // the flag. If currentTheme was one of them, the put below stores it again, so only this
        // theme remains flagged current.
        getCurrentTheme().isCurrentTheme = true
        getCurrentTheme().isTheme = true
        getCurrentTheme().isVideoDownloadSuccess = true
        
        // Becomes true when any stored theme flagged isCurrentWechatTheme has the same videoUrl,
        // compared case-insensitively. For example, a stored URL that differs only in letter case
        // still matches.
        getCurrentTheme().isCurrentWechatTheme =
            ThemeDao.getThemeDataBox().query().equal(
                ThemeData_.isCurrentWechatTheme, true
            ).and()
                .equal(
                    ThemeData_.videoUrl, getCurrentTheme().videoUrl, QueryBuilder.StringOrder.CASE_INSENSITIVE
                ).build().count() > 0
        
        // currentTheme still refers to the same object after the put, so the flags set here stay
        // visible to later calls on this manager.
        ThemeDao.put(getCurrentTheme())
    }
}
