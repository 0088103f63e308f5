/*
 * Applies a local video as a call-screen theme, either to chosen contacts or as the current theme,
 * on the IO dispatcher within viewModelScope. Both paths copy the source video into the cache, run
 * ThemeVideoProcessor.processVideo, and, if the target file is missing, move a matching cache file
 * onto it. They then delete the ThemeDao records the new theme replaces and save it. Results reach
 * the two LiveData fields through postValue because the work runs off the main thread. A theme
 * whose isVideo is false does nothing and posts no result.
 */
package com.eltaria.callmodule.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import callshow.common.util.ThemeVideoProcessor
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.telravik.tool.bucket.ApplicationProvider
import com.eltaria.callmodule.data.local.dao.ThemeDao
import com.eltaria.callmodule.data.model.ContactInfo
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.data.model.ThemeData_
import com.eltaria.callmodule.util.SystemUtil
import com.eltaria.callshow.StringDecoder
import io.objectbox.query.QueryBuilder
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AppContextHolder
import unnamed.LikedThemeCache
import unnamed.LogHelper
import unnamed.RingtoneSetter

/**
 * 本地
 */
class LocalVideoViewModel : ViewModel() {

    /**
     * Gets true once every contact has a saved theme record; gets false when processing fails or
     * the contact list is empty.
     */
    val setThemeContactLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    /**
     * Gets true after data is saved as the current theme, and false when video processing fails.
     */
    val setThemeCurrentContactLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    /**
     * For each contact, saves a clone of data keyed by that contact's phone number, replacing any
     * earlier record for that number.
     */
    fun setLocalContactTheme(
        data: ThemeData,
        contactInfos: List<ContactInfo>,
        ring: Boolean,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            if (data.isVideo) {
                FileUtils.copy(
                    data.path,
                    LikedThemeCache.getCacheDir() + File.separator + StringDecoder.decode("") + data.id + StringDecoder.decode("")
                )
                // path is both the output argument of processVideo and the ringtone path saved
                // below; realPath is keyed by the theme id.
                val path = LikedThemeCache.getLikedFilePath(ApplicationProvider.getApplication().packageName + "-" + data.title)
                val realPath = LikedThemeCache.getLikedPath(data.id)
                    LogHelper.log(path)
                    LogHelper.log(realPath)
                val processVideo =
                    ThemeVideoProcessor.processVideo(data.path, path, realPath)
                val file =  File(realPath)
                // The processed file may carry a different name in the cache dir; move it to the expected path
                if (!file.exists()) {
                    for (file0 in File(LikedThemeCache.getCacheDir()).listFiles()) {
                        // The match uses contains, not equality, so a cache file whose path merely
                        // includes realPath also qualifies; only the first match is moved.
                        if (file0.absolutePath.contains(realPath)) {
                            file0.renameTo(file)
                            break
                        }
                    }
                }
                if (!processVideo) {
                    setThemeContactLiveData.postValue(false)
                } else {
                    if (contactInfos.isNotEmpty()) {
                        for (item in contactInfos) {
                            val themeData1 = data.cloneTheme()
                            // An id of 0 tells ObjectBox to insert a new entity, so each clone
                            // gets its own record instead of overwriting data's record.
                            themeData1.entityId = 0
                            themeData1.phoneNumber = item.phoneNum
                            themeData1.videoDownloadSuccess = true
                            if (ring) {
                                val contactRingtone = SystemUtil.setContactRingtone(AppContextHolder.application, path, item.contactId)
                                // A failed ringtone assignment only shows a toast; the ringtone
                                // path is still stored and the theme is still saved.
                                if (!contactRingtone) {
                                    ToastUtils.showLong(StringDecoder.decode(""))
                                }
                                themeData1.ringtone = path
                            }
                            // Removes every stored theme whose phoneNumber equals this one,
                            // ignoring case, so each number ends up with a single theme after the
                            // put below.
                            ThemeDao.getThemeDataBox().query().equal(
                                ThemeData_.phoneNumber,
                                themeData1.phoneNumber,
                                QueryBuilder.StringOrder.CASE_INSENSITIVE
                            ).build().remove()
                            themeData1.theme = true
                            ThemeDao.put(themeData1)
                        }
                        setThemeContactLiveData.postValue(true)
                    } else {
                        setThemeContactLiveData.postValue(false)
                    }
                }
            }
        }
    }

    /**
     * Makes data the single current theme, optionally also setting the ringtone.
     */
    fun setLocalCurrentTheme(data: ThemeData, ring: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            if (data.isVideo) {
                FileUtils.copy(
                    data.path,
                    LikedThemeCache.getTitlePath(data.title)
                )
                val fileName = LikedThemeCache.getLikedFileName(ApplicationProvider.getApplication().packageName + "-" + data.title)
                // The target comes from getDefaultPath, not the theme id, so every current-theme
                // run writes to the same file.
                val realPath = LikedThemeCache.getDefaultPath()
                LogHelper.log(fileName)
                LogHelper.log(realPath)
                val processVideo =
                    ThemeVideoProcessor.processVideo(data.path, fileName, realPath)
                val file =  File(realPath)
                // The processed file may carry a different name in the cache dir; move it to the expected path
                if (!file.exists()) {
                    for (file0 in File(LikedThemeCache.getCacheDir()).listFiles()) {
                        if (file0.absolutePath.contains(realPath)) {
                            file0.renameTo(file)
                            break
                        }
                    }
                }
                if (!processVideo) {
                    setThemeCurrentContactLiveData.postValue(false)
                } else {
                    if (ring) {
                        // Unlike the contact path, this stores the file name from getLikedFileName
                        // rather than a full path.
                        data.ringtone = fileName
                        RingtoneSetter.setRingtoneFor(StringDecoder.decode(""), data.title)
                    }
                    // Removes every record flagged isCurrentTheme before data is saved with the
                    // flag, so data is left as the only current theme.
                    ThemeDao.getThemeDataBox().query().equal(ThemeData_.isCurrentTheme, true).build()
                        .remove()
                    data.isCurrentTheme = true
                    data.theme = true
                    data.videoDownloadSuccess = true
                    ThemeDao.put(data)
                    setThemeCurrentContactLiveData.postValue(true)
                }
            }
        }
    }


}
