package com.quavafen.callmodule.util

import android.Manifest
import android.net.Uri
import com.obraren.tool.bucket.AppContextHolder
import com.obraren.tool.utils.MmkvStore
import com.quavafen.callshow.StringDecoder

/**
 * 来电秀设置相关配置：壁纸所需权限、系统原视频铃声
 */
object CallShowConfig {

    private val KEY_ORIGINAL_VIDEO_RINGTONE = StringDecoder.decode("")

    /**
     * 设置壁纸前需要的存储权限
     */
    @JvmStatic
    fun getWallpaperPermissions(): List<String> {
        return listOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    /**
     * 系统当前的视频来电铃声路径，查不到时为空
     */
    @JvmStatic
    fun getSystemVideoRingtone(): String {
        var path = ""
        try {
            AppContextHolder.getContext().contentResolver.query(
                Uri.parse("content://com.android.thememanager.incall"),
                null, null, null, null
            )?.use {
                if (it.moveToFirst()) {
                    path = it.getString(it.getColumnIndexOrThrow("path")) ?: ""
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return path
    }

    /**
     * 首次设置前保存系统原来的视频铃声，已保存过则不覆盖
     */
    @JvmStatic
    fun saveOriginalVideoRingtone(path: String) {
        if (MmkvStore.getString(KEY_ORIGINAL_VIDEO_RINGTONE).isNullOrEmpty()) {
            MmkvStore.putString(KEY_ORIGINAL_VIDEO_RINGTONE, path)
        }
    }
}
