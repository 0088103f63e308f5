/*
 * Runs a phone-permission flow for a FragmentActivity and reports one Boolean outcome through the
 * caller's block. checkAndRequestPermission checks the grouped normal permissions and two
 * accessibility-related special checks. It requests whichever are missing through
 * SimplePermissionManager and special-permission dialogs. Every dialog outcome then goes through
 * checkAllPermissionIsSuccess, which re-checks the real state before the final default-dialer
 * step. The shared permissionFragment field holds the SpecialPermissionFragment whose result
 * callback resumes the flow when a settings page returns. AdDisplayGate and the feature flags
 * decide which dialogs appear and whether denials end the flow at once.
 */
package com.quavafen.callmodule.ui.permission

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import callshow.common.function.player.XPlayer
import callshow.common.util.FeatureFlags
import callshow.common.util.PrivacyChecker
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogPermissionDisagreeTipsBinding
import com.quavafen.callmodule.ui.dialog.PermissionDisagreeTipsDialog
import com.quavafen.callmodule.ui.permission.fake.fragment.AiXuanSpecialPermissionDialog
import com.quavafen.callmodule.ui.permission.fake.fragment.BeiXiangSpecialPermissionDialog
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callmodule.util.ToastHelper
import com.quavafen.callshow.StringDecoder.decode
import com.test.rommatch.util.PermissionManager
import unnamed.AdDisplayGate
import unnamed.AppHolder
import unnamed.EventTracker2

/**
 * The source value is passed unchanged to every EventTracker2 call, to
 * SimplePermissionManager.show and to OVSpecialPermissionDialog.
 */
class OVPermissionImpl(source:String = "") : ISettingPermission {
    /**
     * These entries are matched against Build.MODEL by checkModelIsNeedDefaultCall, and only below
     * Android S and only while AdDisplayGate.isAdAllowed() is false.
     */
    private val needSettingDefaultCallModels: ArrayList<String> = arrayListOf(
            decode(""),
            decode("")
    )

    /**
     * Assigned by checkIsNeedSettingDefaultCall and requestSpecialAgain. The two jump methods
     * launch settings from this fragment, so it must be attached before they run.
     */
    private var permissionFragment: SpecialPermissionFragment? = null

    val source: String = source

    /**
     * There are three entry cases. If everything is granted, the flow goes straight to the
     * default-dialer check. If normal permissions are missing, they are requested first. If only
     * the special checks fail, the flow goes to requestSpecialPermission.
     */
    override fun checkAndRequestPermission(activity: FragmentActivity, block: (Boolean) -> Unit) {
        val permissionList = getPermissionList()
        val permissionTipsList = getPermissionTipsList()
        if (checkIsAllNormalPermissionAllow(activity, permissionList) && isAllSpecialPermissionAllow(activity)) {
            checkIsNeedSettingDefaultCall(activity, block)
            return
        }

        //权限未授权，先请求普通权限
        if (!checkIsAllNormalPermissionAllow(activity, permissionList)) {
            SimplePermissionManager().apply {
                listener = (object : SimplePermissionManager.PermissionListener {
                    // Once normal permissions are granted, the special-permission dialog is
                    // skipped if both special checks already pass.
                    override fun grated() {
                        if (isAllSpecialPermissionAllow(activity)) {
                            checkIsNeedSettingDefaultCall(activity, block)
                        } else {
                            requestSpecialPermission(activity, block)
                        }
                    }

                    override fun denied(deniedList: List<String>?) {
                        // Denied and forceDenied are handled the same way.
                        handleDenied(activity, block)
                    }

                    override fun forceDenied() {
                        handleDenied(activity, block)
                    }
                })
                show(activity, permissionList, permissionTipsList, source)
            }
        } else {
            //已有普通权限，再校验特殊权限
            requestSpecialPermission(activity, block)
        }
    }

    /**
     * When ads are not allowed, the flow ends with false and the denied toast. Otherwise it
     * continues into the special permissions, and the missing normal ones are raised again later
     * from checkAllPermissionIsSuccess.
     */
    private fun handleDenied(activity: FragmentActivity, block: (Boolean) -> Unit) {
        if (!AdDisplayGate.isAdAllowed()) {
            block.invoke(false)
            ToastHelper.showSyncToast(getDeniedTips())
        } else {
            //普通权限未授予后，先请求一下特殊权限，在校验一下是否还有未授予的权限，弹框提醒去授权
            requestSpecialPermission(activity, block)
        }
    }

    /**
     * 检验特殊权限是否授予：
     * 1.核心无障碍权限
     * 2.悬浮窗权限
     * @param activity
     * @return true:all permission is allow, false: one and more permission not allow
     */
    private fun isAllSpecialPermissionAllow(activity: FragmentActivity): Boolean {
        // Both checks must pass; if either accessibility is disabled or
        // AccessibilityPermissionChecker reports not granted, the result is false.
        if (!AccessibilityUtils.isAccessibilityEnabled(activity)
                || !AccessibilityPermissionChecker.isPermissionGranted(activity)
        ) return false
        return true
    }

    /**
     * 检验是否需要设置为默认电话，不需要或已设置时直接回调true
     */
    private fun checkIsNeedSettingDefaultCall(activity: FragmentActivity, block: (Boolean) -> Unit) {
        // Below Android S, only listed models need the dialer step, so an Android 11 device whose
        // model is not listed finishes with true at once. From S on, every device checks the
        // default dialer.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S && !checkModelIsNeedDefaultCall()) {
            block.invoke(true)
        } else if (SystemUtil.isDefaultDialer(activity)) {
            //设置为默认电话成功，直接回调true
            block.invoke(true)
        } else {
            val fragManager = activity.supportFragmentManager
            // The callback reacts only to request code 2345. Any other code is ignored, so block
            // is not called for it.
            permissionFragment = SpecialPermissionFragment.showInstance(fragManager, true) { requestCode, _, _ ->
                if (requestCode == 2345) {
                    // The fragment is removed first. The result is then read back from the system
                    // rather than taken from resultCode.
                    removePermissionFragment(activity)
                    val isDefault = SystemUtil.isDefaultDialer(activity)
                    if (!isDefault) {
                        ToastHelper.showSyncToast(decode(""))
                    }
                    block.invoke(isDefault)
                }
            }
        }
    }

    /**
     * Tracks the event and plays a guide sound chosen by PrivacyChecker.isAgreed(). It then opens
     * settings with code 1, which the callback in requestSpecialAgain routes back into
     * checkAllPermissionIsSuccess.
     */
    private fun jumpToFlowWindowPage() {
        EventTracker2.track(decode(""), decode(""), decode(""), source)
        //引导用户授权页面
        if (PrivacyChecker.isAgreed()) {
            XPlayer.play(AppHolder.getApplication(), R.raw.guide_permission_flow_oppo)
        } else {
            XPlayer.play(AppHolder.getApplication(), R.raw.guide_permission_flow)
        }
        //拉起权限设置页面并自动打开悬浮窗权限（如果有）
        PermissionManager.getInstance().requestPermissionFromFragmentCode(
                permissionFragment,
                1,
                1
        )
    }

    /**
     * Works the same way as jumpToFlowWindowPage but with one fixed guide sound and request code
     * 31.
     */
    private fun jumpToSystemSettingPage() {
        EventTracker2.track(decode(""), decode(""), decode(""), source)
        //引导用户授权页面
        XPlayer.play(AppHolder.getApplication(), R.raw.guide_permission_system_setting)
        //拉起权限设置页面
        PermissionManager.getInstance().requestPermissionFromFragmentCode(
                permissionFragment,
                31,
                31
        )
    }

    /**
     * Removes the current fragment synchronously even after state is saved. Nothing is committed
     * when the field is null.
     */
    private fun removePermissionFragment(activity: FragmentActivity) {
        val fragmentManager = activity.supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        permissionFragment?.let {
            transaction?.remove(it)
            transaction?.commitNowAllowingStateLoss()
        }
    }

    /**
     * The three dialogs are tried in order: AiXuan, then BeiXiang, then OVSpecialPermissionDialog.
     * Both callbacks of each dialog go to checkAllPermissionIsSuccess, so the final result depends
     * on the re-checked state and not on which callback fired.
     */
    private fun requestSpecialPermission(activity: FragmentActivity, block: (Boolean) -> Unit) {
        if (isAllSpecialPermissionAllow(activity)) {
            //如果都已经开启，直接return
            checkAllPermissionIsSuccess(activity, block)
            return
        }
        // If both flags are on and ads are not allowed, AiXuan wins and the BeiXiang dialog is
        // never shown.
        if (FeatureFlags.isAiXuanEnabled() && !AdDisplayGate.isAdAllowed()) {
            AiXuanSpecialPermissionDialog.show(
                activity.supportFragmentManager,
                object : OVSpecialPermissionDialog.PermissionSettingCallback {
                    override fun onAllGrated() {
                        checkAllPermissionIsSuccess(activity, block)
                    }

                    override fun onDenied() {
                        checkAllPermissionIsSuccess(activity, block)
                    }
                })
        } else if (FeatureFlags.isBeiXiangEnabled() && !AdDisplayGate.isAdAllowed()) {
            BeiXiangSpecialPermissionDialog.show(
                activity.supportFragmentManager,
                object : OVSpecialPermissionDialog.PermissionSettingCallback {
                    override fun onAllGrated() {
                        checkAllPermissionIsSuccess(activity, block)
                    }

                    override fun onDenied() {
                        checkAllPermissionIsSuccess(activity, block)
                    }
                })
        } else {
            OVSpecialPermissionDialog.show(
                activity.supportFragmentManager,
                source,
                object : OVSpecialPermissionDialog.PermissionSettingCallback {
                    override fun onAllGrated() {
                        checkAllPermissionIsSuccess(activity, block)
                    }

                    override fun onDenied() {
                        checkAllPermissionIsSuccess(activity, block)
                    }
                })
        }
    }

    /**
     * 校验所有权限，回调
     * @param activity
     * @param block
     */
    private fun checkAllPermissionIsSuccess(activity: FragmentActivity, block: (Boolean) -> Unit) {
        //最后统一回调
        if (isAllSpecialPermissionAllow(activity)) {
            // Only when the special and normal checks both pass does the flow reach the
            // default-dialer step.
            if (checkIsAllNormalPermissionAllow(activity, getPermissionList())) {
                checkIsNeedSettingDefaultCall(activity, block)
            } else {
                //普通权限再次进行请求
                getPermissionList().forEach {
                    // The first permission in any group reported as never-ask-again ends the whole
                    // method with false and the denied toast. No further permissions are examined
                    // after that.
                    if (SimplePermissionManager.checkIsNeverAskAgain(it)) {
                        block.invoke(false)
                        ToastHelper.showSyncToast(getDeniedTips())
                        return
                    }
                }

                // If ads are blocked, the flow shows the toast and returns false. If ads are only
                // not allowed, it returns false silently. For example, allowed=false and
                // blocked=false gives false with no toast.
                if (!AdDisplayGate.isAdAllowed() || AdDisplayGate.isAdBlocked()) {
                    if (AdDisplayGate.isAdBlocked()) {
                        ToastHelper.showSyncToast(getDeniedTips())
                    }

                    block.invoke(false)
                    return
                }

                //弹框提醒去授权，点击后再次请求普通权限
                PermissionDisagreeTipsDialog(activity).apply {
                    // The confirm button dismisses the tips dialog and runs one more normal
                    // request. On this second round, any denial ends with false instead of looping
                    // back.
                    val binding = showAndGetBinding()
                    binding.btnConfirm.setOnClickListener {
                        dismiss()
                        SimplePermissionManager().apply {
                            listener = (object : SimplePermissionManager.PermissionListener {
                                override fun grated() {
                                    checkIsNeedSettingDefaultCall(activity, block)
                                }

                                override fun denied(deniedList: List<String>?) {
                                    block.invoke(false)
                                }

                                override fun forceDenied() {
                                    block.invoke(false)
                                }
                            })
                            show(activity, getPermissionList(), getPermissionTipsList(), source)
                        }
                    }
                }
            }
        } else {
            //特殊权限去设置，会自动引起权限变化
            PermissionRequestAgainDialog.show(activity, false) { isGoSetting ->
                if (isGoSetting) {
                    // Choosing settings continues in requestSpecialAgain, while declining ends the
                    // flow with false.
                    requestSpecialAgain(activity, block)
                } else {
                    block.invoke(false)
                }
            }
        }
    }

    /**
     * 请求特殊权限
     * 1.核心无障碍权限
     * 2.悬浮窗权限
     * @param activity
     */
    private fun requestSpecialAgain(activity: FragmentActivity, block: (Boolean) -> Unit) {
        //核对特殊权限是否都勾选
        if (!AccessibilityUtils.isAccessibilityEnabled(activity) || !AccessibilityPermissionChecker.isPermissionGranted(activity)) {
            // A new fragment is created on each call. Request codes 1 and 31 from the jump methods
            // send control back to checkAllPermissionIsSuccess, so the cycle repeats until the
            // checks pass or the user declines.
            val mPermissionFragment = SpecialPermissionFragment()
            mPermissionFragment.result = { requestCode, resultCode, data ->
                when (requestCode) {
                    1 -> {
                        checkAllPermissionIsSuccess(activity, block)
                    }

                    31 -> {
                        checkAllPermissionIsSuccess(activity, block)
                    }
                    else -> {
                    }
                }
            }
            val fragmentManager = activity.supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            // The fragment is added synchronously so that it is attached before a jump method
            // launches settings from it.
            transaction.add(mPermissionFragment, SpecialPermissionFragment::class.java.simpleName)
            transaction.commitNowAllowingStateLoss()
            permissionFragment = mPermissionFragment
            // The accessibility-enabled check is handled first. The second settings page opens
            // only when that check already passes.
            if (!AccessibilityUtils.isAccessibilityEnabled(activity)) {
                jumpToFlowWindowPage()
            } else if (!AccessibilityPermissionChecker.isPermissionGranted(activity)) {
                //跳转系统设置页面
                jumpToSystemSettingPage()
            }
        } else {
            // If both checks pass by now, this route reaches checkAllPermissionIsSuccess without
            // showing a dialog.
            requestSpecialPermission(activity, block)
        }
    }

    /**
     * 检验普通权限是否授予
     * @param context
     * @param permissionList 权限集合
     */
    private fun checkIsAllNormalPermissionAllow(context: Activity, permissionList: ArrayList<List<String>>): Boolean {
        // Any single denied permission in any group returns false. An empty list returns true.
        permissionList.forEach {
            it.forEach { permission ->
                if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                    return false
                }
            }
        }
        return true
    }


    /**
     * 普通权限分组
     */
    private fun getPermissionList(): ArrayList<List<String>> {
        // The list holds three groups, with two, four and one permissions. The middle group is
        // mutable because a fourth entry is appended after it is created.
        val list = ArrayList<List<String>>()
        list.add(listOf(decode(""), decode("")))

        val permissionList = mutableListOf(decode(""), decode(""), decode(""))

        permissionList.add(decode(""))
        list.add(permissionList)
        list.add(listOf(decode("")))
        return list
    }


    private fun getPermissionTipsList(): ArrayList<String> {
        // Three entries, the same count as the groups in getPermissionList, are passed alongside
        // it to SimplePermissionManager.show.
        return arrayListOf(decode(""), decode(""), decode(""))
    }

    private fun checkModelIsNeedDefaultCall(): Boolean {
        // Both conditions must hold: ads are not allowed and the device model is in
        // needSettingDefaultCallModels.
        return !AdDisplayGate.isAdAllowed() && needSettingDefaultCallModels.contains(Build.MODEL)
    }

    /**
     * This is the toast text for the denial paths in handleDenied and checkAllPermissionIsSuccess.
     * The default-dialer failure uses its own text.
     */
    private fun getDeniedTips(): String {
        return decode("")
    }
}
