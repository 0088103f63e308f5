/*
 * Turns a finished theme video download into a call show. For a non-null file it clears the old
 * ring and cache files, copies the downloaded file to both paths through RingFileSaver, and then
 * takes one of two routes. If the device supports it, the file goes to VideoRingtoneHelper.
 * Otherwise ThemeData rows are written to ObjectBox, one per selected contact, or only the current
 * theme when no contacts are selected. A null file or a failed copy ends with false on the view
 * model's setThemeLiveData.
 */
package com.quavafen.callmodule.vm

import android.content.Context
import callshow.common.util.RingFileSaver
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData_
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callshow.StringDecoder
import io.objectbox.query.QueryBuilder
import java.io.File
import kotlinx.coroutines.flow.FlowCollector
import unnamed.AppHolder
import unnamed.FileUtils2
import unnamed.FilePaths
import unnamed.MmkvStore

internal class DownVideoCollector(
        private val model: ThemeShowViewModel,
        private val context: Context) : FlowCollector<File?> {
    /**
     * The copy source picked below has to be the same path that ThemeShowViewModel.setCallShow
     * downloaded to. That is the external file path when contacts is empty and the brand file path
     * otherwise, so the file just received is the one copied.
     */
    override suspend fun emit(file: File?) {
        if (file != null) {
            val ringPath = FilePaths.instance.getExternalStorageFilePath(model.currentTheme.title)
            val cacheFileName = if (model.contacts.isEmpty()) FilePaths.getCacheFilePath() else FilePaths.buildCacheFilePath(model.currentTheme.id)
            // Both targets are deleted first, so no file left by an earlier setting stays at these
            // paths if the copy does not write them.
            FileUtils2.deleteRecursively(ringPath)
            FileUtils2.deleteRecursively(cacheFileName)
            val copyReult = RingFileSaver.copyRing(
                if (model.contacts.isEmpty()) FilePaths.instance.getExternalFilePath(model.currentTheme.id) else FilePaths.instance.getBrandFilePath(model.currentTheme.id),
                ringPath,
                cacheFileName)

            // If the cache file is missing, take over a file in the cache directory whose path contains its name
            val cacheFile = File(cacheFileName)
            if (!cacheFile.exists()) {
                File(FilePaths.instance.getAppCacheDir()).run {
                    if (!listFiles().isNullOrEmpty()) {
                        for (listFile in listFiles()!!) {
                            // Matching is by substring of the absolute path, and the first listed
                            // file whose path contains the whole expected cache path is renamed.
                            // List order is whatever File.listFiles returns.
                            if (listFile.absolutePath.contains(cacheFileName)) {
                                listFile.renameTo(cacheFile)
                                break
                            }
                        }
                    }
                }
            }

            if (copyReult) {
                if (VideoRingtoneHelper.isSupported(context)) {
                    model.refreshing = true
                    // On this branch the posted value is the callback's boolean, not the copy
                    // result, and the theme is saved whether the callback reports success or
                    // failure.
                    VideoRingtoneHelper.setVideoRingtone(context, file.absolutePath) {
                        LogUtils.i("${StringDecoder.decode("")}$it")
                        if (it) {
                            model.autoPlay = false
                        }
                        model.saveCurrentTheme()
                        model.setThemeLiveData.postValue(it)
                    }
                } else {
                    if (model.contacts.isNotEmpty()) {
                        for (contact in model.contacts) {
                            // Each contact gets its own clone carrying that contact's phone
                            // number, so the per-contact rows are separate objects from
                            // currentTheme.
                            val themeData = model.currentTheme.clone()
                            themeData.entityId = 0
                            themeData.phoneNumber = contact.phoneNum
                            themeData.isVideoDownloadSuccess = true
                            if (model.autoPlay) {
                                val setResult = SystemUtil.setContactRingtone(AppHolder.application, ringPath, contact.contactId)
                                if (!setResult) {
                                    ToastUtils.showLong(StringDecoder.decode(""))
                                }
                                themeData.ringtone = ringPath
                            }

                            ThemeDao.run {
                                // Any stored row with the same phone number, matched
                                // case-insensitively, is removed before the new row is put, which
                                // leaves one row per number from this loop.
                                this.themeDataBox.query().equal(ThemeData_.phoneNumber, themeData.phoneNumber, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().remove()
                                themeData.isTheme = true
                                this.put(themeData)
                            }
                        }
                    } else {
                        // Without contacts, the ring path is recorded on the current theme only
                        // when autoPlay is true. saveCurrentTheme runs either way.
                        if (model.autoPlay) {
                            model.currentTheme.ringtone = ringPath
                            MmkvStore.instance.putString(StringDecoder.decode(""), model.currentTheme.title)
                        }
                        model.saveCurrentTheme()
                    }
                    model.setThemeLiveData.postValue(true)
                }
            } else {
                model.setThemeLiveData.postValue(false)
            }
        } else {
            model.setThemeLiveData.postValue(false)
        }
    }
}
