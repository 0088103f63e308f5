/*
 * Holds the theme chosen for call display and drives setting it. startSettingCallShow picks a
 * ROM-specific permission helper. Once permission is granted, downVideo fetches the theme video on
 * a coroutine, applyVideoRingtone turns it into a ringtone, and applyCurrentTheme stores the theme
 * as the current one. currentTheme is shared state that must be assigned before these run. The two
 * flags record whether the ringtone is still saved automatically and whether a video ringtone flow
 * has begun.
 */
package com.eltaria.callmodule.guide

import androidx.annotation.WorkerThread
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import callshow.common.util.BrandUtil
import callshow.common.util.ThemeVideoProcessor
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.RomUtils
import com.eltaria.callmodule.data.local.dao.ThemeDao
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.data.model.ThemeData_
import com.eltaria.callmodule.data.repository.CallShowRepository
import com.eltaria.callmodule.guide.setting.NewUserSettingActivity
import com.eltaria.callmodule.ui.permission.HuaweiPermissionImpl
import com.eltaria.callmodule.ui.permission.ISettingPermission
import com.eltaria.callmodule.ui.permission.OVPermissionImpl
import com.eltaria.callmodule.ui.permission.XiaomiPermissionImpl
import com.eltaria.callshow.StringDecoder
import io.objectbox.query.QueryBuilder
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ConfigProvider
import unnamed.EventTracker
import unnamed.LogHelper
import unnamed.RingtoneSetter
import unnamed.ThemePathHelper

object SettingCallShowManager {
    private val repository = CallShowRepository()
    /**
     * Read by every step below; applyVideoRingtone and applyCurrentTheme throw if it was never
     * assigned, while the two entry points check it first.
     */
    lateinit var currentTheme: ThemeData
    /**
     * Starts true and is cleared once a video ringtone is set successfully, after which the
     * fallback branch no longer records the ringtone name.
     */
    private var autoSetRingtone = true
    /**
     * Set to true when the video ringtone flow starts; nothing in this object resets it, so
     * callers clear it through setRingtoneFlowPending.
     */
    private var ringtoneFlowPending = false

    @Suppress("GetterSetterNames")
    fun getAutoSetRingtone(): Boolean = autoSetRingtone

    fun setAutoSetRingtone(value: Boolean) {
        autoSetRingtone = value
    }

    fun isRingtoneFlowPending(): Boolean = ringtoneFlowPending

    fun setRingtoneFlowPending(pending: Boolean) {
        ringtoneFlowPending = pending
    }

    @Suppress("NestedBlockDepth")
    @WorkerThread
    fun applyVideoRingtone(
        activity: FragmentActivity,
        path: File?,
        callback: (Boolean) -> Unit
    ) {
        // A null path means no video is available, so the callback reports failure without
        // touching the theme.
        if (path == null) {
            callback(false)
            return
        }
        val ringtoneNameValue = ThemePathHelper.getRingtoneName(currentTheme.id)
        val ringtoneUrl = ThemePathHelper.getRingtonePath()
        LogHelper.log(ringtoneNameValue)
        LogHelper.log(ringtoneUrl)

        val mp4Path = path.absolutePath
        val mp3Path = ringtoneUrl
        // The result is checked only after the directory lookup below, so a matching file is still
        // moved into place when preparation fails.
        val convertSuccess =
            ThemeVideoProcessor.prepareRingtone(mp4Path, ringtoneNameValue, ringtoneUrl)
        val file = File(ringtoneUrl)

        // Look for the ringtone in the ringtone directory when it is missing at the expected path
        if (!file.exists()) {
            val ringDir = File(ThemePathHelper.getRingtoneDir())
            if (ringDir.listFiles().isNullOrEmpty().not()) {
                // Moves the first file whose absolute path contains the expected ringtone path
                // onto that path; for an expected /r/a.mp3, a file /r/a.mp3.tmp would match.
                ringDir.listFiles()?.find { it.absolutePath.contains(mp3Path) }?.renameTo(file)
            }
        }

        if (!convertSuccess) {
            callback(false)
            return
        }
        // The flags and the app config change are set before the asynchronous call, so they are
        // already in place when its callback runs.
        if (VideoRingtoneHelper.canSetVideoRingtone(activity)) {
            NewUserSettingActivity.setPendingRingtoneCheck(true)
            ConfigProvider.getInstance().getAppConfig()?.setRingtoneEnabled(false)
            setRingtoneFlowPending(true)
            VideoRingtoneHelper.setVideoRingtone(
                context = activity,
                videoPath = mp4Path,
            ) { isSuccess ->
                if (isSuccess) {
                    autoSetRingtone = false
                }
                // The theme is stored as current whether or not the video ringtone succeeded; only
                // the reported result differs.
                applyCurrentTheme()
                callback(isSuccess)
            }
        } else {
            // Without video ringtone support the result is always true; the ringtone name is
            // recorded on the theme only while autoSetRingtone is still set.
            if (autoSetRingtone) {
                currentTheme.ringtone = ringtoneNameValue
                RingtoneSetter.saveRingtone(StringDecoder.decode(""), currentTheme.title)
            }
            applyCurrentTheme()
            callback(true)
        }
    }

    fun startSettingCallShow(activity: FragmentActivity, callback: (Boolean) -> Unit) {
        // Without a chosen theme, an event is tracked with an empty title and the flow ends with
        // failure.
        if (!::currentTheme.isInitialized) {
            EventTracker.trackWithExtras(StringDecoder.decode(""),"",StringDecoder.decode(""),StringDecoder.decode(""))
            callback(false)
            return
        }
        EventTracker.trackWithExtras(StringDecoder.decode(""),currentTheme.title,StringDecoder.decode(""),StringDecoder.decode(""))
        // Huawei and other brands share one helper, Xiaomi has its own, and every remaining ROM
        // uses OVPermissionImpl.
        val helper: ISettingPermission = when {
            RomUtils.isHuawei() || BrandUtil.isOtherBrand() -> HuaweiPermissionImpl(StringDecoder.decode(""))
            RomUtils.isXiaomi() -> XiaomiPermissionImpl(StringDecoder.decode(""))
            else -> OVPermissionImpl(StringDecoder.decode(""))
        }

        EventTracker.track(StringDecoder.decode(""))

        helper.checkAndRequestPermission(activity) { hasPermission ->
                if (hasPermission) {
                    // The launch is tied to the activity's lifecycle, so the download is cancelled
                    // along with it.
                    activity.lifecycleScope.launch(Dispatchers.oOooooOo()) {
                        downVideo(callback, activity)
                    }
                } else {
                    callback(false)
                }
            }
    }

    private suspend fun downVideo(callback: (Boolean) -> Unit, activity: FragmentActivity) {
        if (!::currentTheme.isInitialized) {
            callback(false)
            return
        }
        // Each path the download flow emits goes through applyVideoRingtone with the same
        // callback.
        if (currentTheme.isVideo) {
            repository
                .downThemeVideo(
                    videoUrl = currentTheme.videoUrl,
                    path = ThemePathHelper.getVideoPath(currentTheme.id)
                )
                .collect { path ->
                    applyVideoRingtone(activity, path, callback)
                }
        }
    }

    fun applyCurrentTheme() {
        // Removing every row marked current first leaves a single current theme once currentTheme
        // is saved below.
        ThemeDao.getThemeDataBox()
            .query()
            .equal(ThemeData_.isCurrentTheme, true)
            .build()
            .remove()
        currentTheme.isCurrentTheme = true
        currentTheme.isTheme = true
        currentTheme.isVideoDownloadSuccess = true

        // The query runs after the removal above, so rows that were also marked current no longer
        // count; the URL comparison ignores case.
        val isCurrentWechat = ThemeDao.getThemeDataBox()
            .query()
            .equal(ThemeData_.isCurrentWechatTheme, true)
            .and()
            .equal(ThemeData_.videoUrl, currentTheme.videoUrl, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .build()
            .count() > 0L
        currentTheme.isCurrentWechatTheme = isCurrentWechat
        ThemeDao.put(currentTheme)
    }
}
