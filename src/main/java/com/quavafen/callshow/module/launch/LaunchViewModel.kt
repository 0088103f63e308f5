/*
 * Runs the launch screen's permission sequence and tells the screen when loading may go on.
 * handleAbResult marks the AB result as obtained and starts startPermissionFlow, which either goes
 * straight to the storage request or first asks for phonePermissions, then permissions, then
 * storage. Each request's callback starts the next step whether or not anything was granted, so a
 * denial never stops the chain. Every outcome of the storage request sets loadingState to true,
 * and EventTracker2 logs each step. The notification prompt is separate and guarded by
 * notificationPromptPending.
 */
package com.quavafen.callshow.module.launch

import android.app.Application
import android.os.Build
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import callshow.common.util.AdStatus
import callshow.common.util.EventTracker
import callshow.common.util.PermissionManger
import callshow.common.util.PrivacyChecker
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.RomUtils
import com.heytap.msp.push.HeytapPushManager
import com.permissionx.guolindev.PermissionMediator
import com.rn.io.utils.EventReporter
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.live.Live
import unnamed.AdABHelper
import unnamed.AdDisplayGate
import unnamed.EventTracker2

/**
 * Launch页面ViewModel
 */
class LaunchViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Built lazily on first read, so the ringtone check runs when the flow starts rather than at
     * construction. It always holds two entries, plus two more on Huawei, HONOR or Xiaomi devices
     * with no video ringtone set, or on any other device, so it has either 2 or 4 entries.
     */
    private val phonePermissions: ArrayList<String> by lazy {
        arrayListOf<String>().also {
            it.add(StringDecoder.decode(""))
            it.add(StringDecoder.decode(""))
            // Build.BRAND is matched against HONOR ignoring case.
            if (RomUtils.isHuawei() || "HONOR".equals(Build.BRAND, ignoreCase = true) || RomUtils.isXiaomi()) {
                if (!VideoRingtoneHelper.isVideoRingtoneSet(getApplication())) {
                    it.add(StringDecoder.decode(""))
                    it.add(StringDecoder.decode(""))
                }
            } else {
                it.add(StringDecoder.decode(""))
                it.add(StringDecoder.decode(""))
            }
        }
    }

    /**
     * Worked out once at construction, with a single entry in every branch; which entry depends on
     * brand and ringtone state at that moment and is not re-read later.
     */
    private val permissions: ArrayList<String> = if (RomUtils.isHuawei() || "HONOR".equals(Build.BRAND, ignoreCase = true) || RomUtils.isXiaomi()) {
        if (VideoRingtoneHelper.isVideoRingtoneSet(getApplication())) {
            arrayListOf(StringDecoder.decode(""))
        } else {
            arrayListOf(StringDecoder.decode(""))
        }
    } else {
        arrayListOf(StringDecoder.decode(""))
    }

    /**
     * Set to true by showLoading and by each storage outcome; this class never sets it to false.
     */
    val loadingState = Live<Boolean>()
    /**
     * Delegated to AdStatus with a default of true; checkNotificationPermission reads it and
     * clears it.
     */
    private var notificationPromptPending by AdStatus(StringDecoder.decode(""), true)

    // 显示加载中
    fun showLoading() {
        loadingState.value = true
    }

    // AB 结果取到后申请默认权限
    fun handleAbResult(activity: FragmentActivity, result: Int, extra: String?) {
        AdABHelper.setAbResult(true)
        startPermissionFlow(this, activity, result, extra)
    }

    companion object {
        // 申请默认权限
        fun startPermissionFlow(viewModel: LaunchViewModel, activity: FragmentActivity, type: Int, value: String?) {
            // When value matches the decoded string, the phone and follow-up requests are skipped
            // and only storage is requested.
            if (StringDecoder.decode("") == value) {
                viewModel.requestStoragePermission(activity)
            } else {
                EventTracker2.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
                // The callback runs on grant and on denial alike, passing the result on to
                // requestPermissions.
                PermissionMediator(activity).permissions(viewModel.phonePermissions).request { allGranted, grantedList, deniedList ->
                    requestPermissions(activity, viewModel, allGranted, grantedList, deniedList)
                }
            }
        }

        /**
         * Receives the result of the permissions request, logs granted or denied, then always
         * moves on to the storage request.
         */
        fun onStoragePermissionResult(
            viewModel: LaunchViewModel,
            activity: FragmentActivity,
            allGranted: Boolean,
            grantedList: List<String>,
            deniedList: List<String>
        ) {
            if (allGranted) {
                EventTracker2.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
            } else {
                EventTracker2.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
            }
            // 获取存储权限
            viewModel.requestStoragePermission(activity)
        }

        /**
         * Second step: logs the phonePermissions result, then requests permissions and routes that
         * result to onStoragePermissionResult, keeping the order phone, permissions, storage.
         */
        fun requestPermissions(
            activity: FragmentActivity,
            viewModel: LaunchViewModel,
            allGranted: Boolean,
            grantedList: List<String>,
            deniedList: List<String>
        ) {
            if (allGranted) {
                EventTracker2.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
            } else {
                EventTracker2.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
            }
            // 读取存储
            EventTracker2.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
            PermissionMediator(activity)
                .permissions(viewModel.permissions)
                .request { allGranted, grantedList, deniedList ->
                    onStoragePermissionResult(viewModel, activity, allGranted, grantedList, deniedList)
                }
        }
    }

    // 申请读取存储权限
    private fun requestStoragePermission(activity: FragmentActivity) {
        EventTracker2.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
        // Three callbacks are given; each one sets loadingState to true, so the screen continues
        // whatever the answer.
        PermissionManger.request(activity, onGranted = {
            // 成功
            EventTracker.reportDuration(StringDecoder.decode(""), true)
            EventReporter.reportDuration(StringDecoder.decode(""), true)
            EventTracker2.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
            loadingState.value = true
        }, onDenied = {
            // 失败
            EventTracker2.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
            EventTracker.reportDuration(StringDecoder.decode(""), false)
            EventReporter.reportDuration(StringDecoder.decode(""), false)
            loadingState.value = true
        }) {
            // The trailing callback reports the duration as false only through EventTracker, not
            // through EventReporter.
            EventTracker2.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
            EventTracker.reportDuration(StringDecoder.decode(""), false)
            loadingState.value = true
        }
    }

    /**
     * 检查并请求通知权限
     */
    fun checkNotificationPermission() {
        // Returning here leaves the flag untouched, so the prompt stays pending for a later call.
        if (!AdDisplayGate.isDisplayAllowed() || !PrivacyChecker.isAccepted()) {
            return
        }

        // 仅当待处理时请求一次通知权限
        if (notificationPromptPending) {
            EventTracker2.track(StringDecoder.decode(""), module = StringDecoder.decode(""))
            HeytapPushManager.requestNotificationPermission()
            // Cleared whatever the user answers, so later calls never ask again.
            notificationPromptPending = false
        }
    }
}
