/*
 * Runs the launch screen's permission flow and tells the activity through readyLive when it may
 * continue. checkPermissionsAndProceed either sets ready at once, when AdDisplayPolicy rules the
 * flow out, or fetches an A/B group and then runs either the storage request alone or phone
 * permissions, then secondaryPermissions, then storage. Each step starts inside the previous
 * step's callback. Every outcome of requestStoragePermission sets readyLive to true, so every
 * branch that reaches it ends ready. The permission lists depend on ROM brand and
 * VideoRingtoneHelper support, and a separate persisted flag limits the Heytap notification
 * request.
 */
package com.eltaria.callshow.module.launch

import android.app.Application
import android.os.Build

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel

import callshow.common.function.ab.CommonABTestManager
import callshow.common.util.BrandUtil
import callshow.common.util.PermissionManger
import callshow.common.util.PreferenceDelegate
import callshow.common.util.PrefsHelper
import callshow.common.util.videoringtone.VideoRingtoneHelper

import com.blankj.utilcode.util.RomUtils
import com.telravik.tool.base.live.Live
import com.eltaria.callshow.StringDecoder
import com.heytap.msp.push.HeytapPushManager
import com.permissionx.guolindev.PermissionMediator
import com.rn.io.utils.KeyValueUtils

import unnamed.AdDisplayPolicy
import unnamed.trackEvent

/**
 * 启动 ViewModel
 *
 * 封装启动页的业务逻辑：
 *   - 权限请求（电话 + 存储）
 *   - 动态权限 A/B 分流
 *   - 通知权限请求
 *   - 启动就绪状态管理
 *
 * 通过 [com.telravik.tool.base.live.Live] 通知 Activity 准备就绪。
 */
class LaunchViewModel(application: Application) : AndroidViewModel(application) {

    /** 启动就绪信号，Activity 根据此信号决定是否跳转 */
    val readyLive = Live<Boolean>()

    // ===================== 权限数据 =====================

    /** 电话相关权限列表（Android O 及以上追加一项） */
    private val permissions: ArrayList<String> by lazy {
        // Built lazily on first use, inside the A/B callback. Example: a device of none of the
        // three brands on API 28 gets 1 + 1 + 2 = 4 entries, while a supported Xiaomi device on
        // API 28 gets 2.
        arrayListOf(StringDecoder.decode("")).apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                add(StringDecoder.decode(""))
            }
            // 特定机型且 VideoRingtoneHelper 检查通过时，不追加后两项权限
            val isSpecialRom = RomUtils.isHuawei() || BrandUtil.isOppoRom() || RomUtils.isXiaomi()
            // The two extra entries are skipped only when the brand check and the support check
            // both pass; if either one fails, they are added.
            if (!isSpecialRom || !VideoRingtoneHelper.isSupported(getApplication<Application>())) {
                add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
            }
        }
    }

    /** 电话权限请求完成后再请求的权限列表，按机型和 VideoRingtoneHelper 检查结果选取 */
    private val secondaryPermissions: ArrayList<String> =
        if (RomUtils.isHuawei() || BrandUtil.isOppoRom() || RomUtils.isXiaomi()) {
            // Unlike the lazy list above, this runs at construction, so the brand and support
            // checks happen as soon as the ViewModel is created; each branch yields a one-element
            // list.
            if (VideoRingtoneHelper.isSupported(getApplication<Application>())) {
                arrayListOf(StringDecoder.decode(""))
            } else {
                arrayListOf(StringDecoder.decode(""))
            }
        } else {
            arrayListOf(StringDecoder.decode(""))
        }

    // ===================== 动态权限 A/B 分流 =====================

    /**
     * 检查当前权限状态并决定请求流程。
     *
     * A/B 组逻辑：
     *   - 命中指定分组：直接请求存储权限
     *   - 其他分组：先请求电话权限，再请求 [secondaryPermissions]，最后请求存储权限
     *
     * @param activity     当前 Activity
     */
    fun checkPermissionsAndProceed(activity: FragmentActivity) {
        // When full mode is off or limited mode is on, nothing is requested and the activity is
        // told to proceed immediately.
        if (!AdDisplayPolicy.isFullMode() || AdDisplayPolicy.isLimitedMode()) {
            readyLive.setValue(true)
            return
        }

        // 385 为 A/B 实验 ID
        CommonABTestManager.fetchGroup(385) { _, b ->
            if (StringDecoder.decode("") == b) {
                // The matching group skips the phone and secondary requests and goes straight to
                // storage.
                requestStoragePermission(activity)
            } else {
                trackEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
                // Each request builds a new PermissionMediator on the activity, and the secondary
                // request starts only inside this callback, so the two prompts do not overlap.
                PermissionMediator(activity)
                    .permissions(permissions)
                    .request { allGranted, _, _ ->
                        if (allGranted) {
                            trackEvent(
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode("")
                            )
                        } else {
                            trackEvent(
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode("")
                            )
                        }
                        // Runs whether or not all phone permissions were granted, so a refusal
                        // does not stop the chain.
                        trackEvent(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode("")
                        )
                        PermissionMediator(activity)
                            .permissions(secondaryPermissions)
                            .request { secondaryGranted, _, _ ->
                                if (secondaryGranted) {
                                    trackEvent(
                                        StringDecoder.decode(""),
                                        StringDecoder.decode(""),
                                        StringDecoder.decode("")
                                    )
                                } else {
                                    trackEvent(
                                        StringDecoder.decode(""),
                                        StringDecoder.decode(""),
                                        StringDecoder.decode("")
                                    )
                                }
                                // Storage is requested whatever the secondary result, so every
                                // path of this branch ends by setting readyLive.
                                requestStoragePermission(activity)
                            }
                    }
            }
        }
    }

    /**
     * 请求存储权限。
     * 无论授予、拒绝还是永久拒绝，都会通过 [readyLive] 通知就绪。
     *
     * @param activity     当前 Activity
     */
    private fun requestStoragePermission(activity: FragmentActivity) {
        trackEvent(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        // The outcomes differ in what they persist: granted writes true to both PrefsHelper and
        // KeyValueUtils, denied writes false to both, and denied forever writes false only to
        // PrefsHelper, leaving the KeyValueUtils value unchanged.
        PermissionManger.requestPermissions(
            activity,
            onGranted = {
                PrefsHelper.putBoolean(StringDecoder.decode(""), true)
                KeyValueUtils.putBoolean(StringDecoder.decode(""), true)
                trackEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
                readyLive.setValue(true)
            },
            onDenied = {
                trackEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
                PrefsHelper.putBoolean(StringDecoder.decode(""), false)
                KeyValueUtils.putBoolean(StringDecoder.decode(""), false)
                readyLive.setValue(true)
            },
            onDeniedForever = {
                trackEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
                PrefsHelper.putBoolean(StringDecoder.decode(""), false)
                readyLive.setValue(true)
            }
        )
    }


    // ===================== 通知权限 =====================

    /** 是否仍需请求通知权限（持久化） */
    private var notificationPermissionPref by PreferenceDelegate(
        StringDecoder.decode(""),
        true
    )

    /**
     * 如果需要，请求 Heytap 推送通知权限。
     *
     * 仅在支持 Heytap 推送的设备上执行，且只请求一次。
     */
    fun requestNotificationPermissionIfNeeded() {
        // Outside full mode the stored flag stays true, so a later call made in full mode can
        // still request.
        if (!AdDisplayPolicy.isFullMode()) return
        if (BrandUtil.supportsHeytapPush() && notificationPermissionPref) {
            trackEvent(
                StringDecoder.decode(""),
                label = StringDecoder.decode("")
            )
            HeytapPushManager.requestNotificationPermission()
            // The flag is cleared once the request is issued, not when the user answers, so the
            // prompt is attempted once per stored flag whatever the result.
            notificationPermissionPref = false
        }
    }

    // ===================== 状态操作 =====================

    /**
     * 设置就绪状态（无权限检查分支使用）
     */
    fun markReady() {
        // Has the same effect as the early return in checkPermissionsAndProceed: the activity is
        // told to proceed without any permission request.
        readyLive.setValue(true)
    }
}
