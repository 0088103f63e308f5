/*
 * Downloads a theme's video, saves it as a ringtone file, and sets it either as the system
 * ringtone or, where VideoRingtoneHelper reports support, as a video ringtone, then marks the
 * theme as current in the theme database. Control runs from downloadAndSetCallShow through a
 * permission check to downVideo on the IO dispatcher, which passes each downloaded file to
 * applyThemeFile. applyThemeFile sets pendingCheck, and the next onResume seen as a lifecycle
 * observer confirms the applied file name against the theme manager's provider. Every outcome goes
 * through resultCallback, and outcomes are dropped while it is null.
 */
package com.quavafen.callmodule.helper

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import callshow.common.util.RingFileSaver
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.RomUtils
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeData_
import com.quavafen.callmodule.data.repository.CallShowRepository
import com.quavafen.callmodule.ui.permission.CallshowPermissionManager
import com.quavafen.callmodule.util.MmkvSettings
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callshow.StringDecoder
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import unnamed.AdManager
import unnamed.FilePaths
import unnamed.FileUtils2
import unnamed.MmkvStore
import unnamed.StringStore

class CallShowSettingHelper : DefaultLifecycleObserver {

    /**
     * Set by applyThemeFile and cleared by onQueried, so the provider is queried once per applied
     * file.
     */
    private var pendingCheck = false

    private var resultCallback: ((isSuccess: Boolean) -> Unit)? = null
    
    private var currentTheme: ThemeData? = null

    /**
     * Once false, the non-video branch of applyThemeFile skips the ringtone writes and only saves
     * the theme.
     */
    private var ringtoneEnabled = true

    /**
     * File name passed to the video ringtone call; onResume compares it with the reported path,
     * and an empty value always counts as failure.
     */
    private var ringtoneName = ""

    private val repository = CallShowRepository()



    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Only fragments and activities yield a context; any other owner ends the check below.
        val context: Context? = when (owner) {
            is Fragment -> owner.requireContext()
            is FragmentActivity -> owner
            else -> null
        }
        // The check runs only after a file was applied, and only on Xiaomi ROMs that support video
        // ringtones.
        if (null == context || !pendingCheck || !RomUtils.isXiaomi() || !VideoRingtoneHelper.isSupported(
                context
            )
        ) return
        // Reports true only when the path is non-empty and its last segment equals ringtoneName;
        // for example, path /x/y/a.mp4 matches ringtoneName a.mp4. The succeeded flag does not
        // affect the result.
        fun onQueried(succeeded: Boolean, path: String?) {
            pendingCheck = false
            if (TextUtils.isEmpty(path) || ringtoneName.isEmpty()) {
                resultCallback?.invoke(false)
                return
            }
            val fileName = File(path!!).name
            if (ringtoneName == fileName) {
                resultCallback?.invoke(true)
            } else {
                resultCallback?.invoke(false)
            }
        }
        // read the video ringtone path currently set in the system theme manager
        try {
            val cursor: Cursor? = context.contentResolver.query(
                Uri.parse("content://com.android.thememanager.incall"),
                null,
                null,
                null,
                null
            )
            if (null == cursor) {
                onQueried(false, null)
                return
            }
            cursor.use {
                // With several rows the loop keeps the last row's path, and with no rows path
                // stays empty, so onQueried reports false.
                var path = ""
                if (cursor.moveToFirst()) {
                    do {
                        path = cursor.getString(cursor.getColumnIndex("path"))
                    } while (cursor.moveToNext())
                }
                onQueried(true, path)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onQueried(false, null)
        }
    }

    /**
     * The theme is stored in the field first because downVideo reads it from there rather than
     * taking it as an argument.
     */
    fun downloadAndSetCallShow(activity: FragmentActivity, phone: String, theme: ThemeData) {
        currentTheme = theme
        CallshowPermissionManager.checkAndRequestPermission(activity, phone, { success ->
            if (success) {
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    downVideo(activity)
                }
            } else {
                resultCallback?.invoke(false)
            }
        })
    }

    fun getResultCallback(): ((isSuccess: Boolean) -> Unit)? = resultCallback

    fun setResultCallback(action: ((isSuccess: Boolean) -> Unit)?) {
        this.resultCallback = action
    }

    /**
     * For themes where isVideo() is false the method returns without invoking resultCallback, and
     * each file the download flow emits is passed to applyThemeFile.
     */
    private suspend fun downVideo(activity: FragmentActivity){
        val curTheme =currentTheme
        if (curTheme == null) {
            resultCallback?.invoke(false)
            return
        }
        if (curTheme.isVideo()){
            val url = curTheme.videoUrl
            val videoDir = FilePaths.instance.getExternalFilePath(curTheme.id)
            repository.downThemeVideo(url,videoDir)
                .collect { file -> applyThemeFile(activity, currentTheme!!, file) }
        }
    }

    /**
     * 保存到默认的文件位置
     */
    private fun applyThemeFile(activity: FragmentActivity, t:ThemeData, file: File?){
        // Set before the null check, so even a failed attempt makes the next onResume run the
        // provider check.
        pendingCheck = true
        if (file != null) {
            val filePathVideo = FilePaths.instance.getExternalStorageFilePath(t.title);
            val filePathVideoCache = FilePaths.getCacheFilePath()
            // Both targets are cleared first so RingFileSaver writes fresh files for this theme.
            FileUtils2.deleteRecursively(filePathVideo)
            FileUtils2.deleteRecursively(filePathVideoCache)

            val isSuccess = RingFileSaver.save(file.absolutePath, filePathVideo, filePathVideoCache)
            val cacheVideo = File(filePathVideoCache)
            // If the cache file is missing after saving, the first entry in the app cache
            // directory whose absolute path contains the cache path is renamed to it.
            if (!cacheVideo.exists()) {
                val parent = File(FilePaths.instance.getAppCacheDir())
                val list = parent.listFiles()
                if (null != list && list.isNotEmpty()) {
                    for (file in list) {
                        if(file.absolutePath.contains(filePathVideoCache)){
                            file.renameTo(cacheVideo)
                            break
                        }
                    }
                }
            }

            if (isSuccess) {
                // Without video ringtone support the saved file becomes the ringtone, and the
                // video URL is stored only when SystemUtil.setRingtone succeeds.
                if (!VideoRingtoneHelper.isSupported(activity)) {
                    if (ringtoneEnabled){
                        t.ringtone = filePathVideo
                        if (ringtoneEnabled) {
                            MmkvSettings.putString(StringDecoder.decode(""), t.title)
                            if (SystemUtil.setRingtone(activity, t.ringtone)) {
                                StringStore.saveString(t.videoUrl)// 存储APP作为铃声
                            }

                        }
                        // save ringtone title
                        MmkvStore.putString(StringDecoder.decode(""), t.title)
                    }
                    saveAsCurrentTheme(t)
                    resultCallback?.invoke(true)
                } else {
                    // Lifecycle handling of the ad listener is switched off before the video
                    // ringtone call.
                    AdManager.getInstance().getListener()?.let {
                        it.setLifecycleEnabled(false)
                    }
                    // Recorded before the call so that onResume can compare it with the path the
                    // theme manager reports.
                    ringtoneName = file.name
                    // The theme is saved as current whether or not the call succeeds, and the
                    // callback receives the helper's result.
                    VideoRingtoneHelper.setVideoRingtone(activity, file.absolutePath) { success ->
                        if (success) {
                            ringtoneEnabled = false
                        }
                        saveAsCurrentTheme(t)
                        resultCallback?.invoke(success)
                    }
                }
            } else {
                resultCallback?.invoke(false)
            }
        } else {
            resultCallback?.invoke(false)
        }
    }

    /**
     * Permission callback that applies an already downloaded file on the IO dispatcher, or reports
     * false when permission is denied.
     */
    private inner class SettingCallShowByFile(private val activity: FragmentActivity,
                                              private val themeData: ThemeData, private val file: File): Function1<Boolean, Unit>{
        override fun invoke(permission: Boolean) {
            if (permission) {
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    applyThemeFile(activity,themeData,file)
                }
            } else {
                resultCallback?.invoke(false)
            }
        }

    }

    /**
     * Removes every stored record marked as current, then marks this theme as current, as a whole
     * theme and as downloaded before putting it, so only this record stays flagged as current.
     */
    fun saveAsCurrentTheme(currentTheme: ThemeData) {
        // 删除原先标记为当前主题的记录
        val queryBuilder = ThemeDao.themeDataBox.query()
        queryBuilder.equal(ThemeData_.isCurrentTheme, true)
        queryBuilder.build().remove()
        currentTheme.isCurrentTheme = true
        // 设置为整体theme
        currentTheme.isTheme = true
        currentTheme.isVideoDownloadSuccess = true
        // 保存到数据库
        ThemeDao.put(currentTheme)
    }

}
