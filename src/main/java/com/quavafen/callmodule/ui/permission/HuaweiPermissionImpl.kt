/*
 * Runs a two-stage permission request for a FragmentActivity: first grouped ordinary runtime
 * permissions, then the accessibility permission, with the outcome passed to the caller's block.
 * checkAndRequestPermission picks the starting stage. Ordinary permissions go through
 * SimplePermissionManager, while the special stage adds a headless SpecialPermissionFragment whose
 * result lambda routes on request codes 31, 1 and 100, which the jump methods set when they open a
 * settings page or a permission list through that fragment. After each return,
 * checkAllPermissionIsSuccess rechecks everything and may offer a retry or disagreement dialog.
 * The fragment reference and the first-attempt flag are instance state shared by these calls.
 */
package com.quavafen.callmodule.ui.permission

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import callshow.common.function.player.XPlayer
import callshow.common.util.FeatureFlags
import callshow.common.util.videoringtone.VideoRingtoneHelper

import com.blankj.utilcode.util.RomUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.ui.dialog.PermissionDisagreeTipsDialog
import com.quavafen.callmodule.ui.permission.fake.activity.AiXiuPermissionListActivity
import com.quavafen.callmodule.ui.permission.fake.activity.AiXuanPermissionListActivity
import com.quavafen.callmodule.ui.permission.fake.activity.AixinPermissionListActivity
import com.quavafen.callmodule.ui.permission.fake.activity.ChenLuPermissionListActivity
import com.quavafen.callmodule.ui.permission.fake.activity.DuoTingPermissionListActivity
import com.quavafen.callmodule.ui.permission.fake.activity.LiuXingPermissionListActivity
import com.quavafen.callmodule.ui.permission.fake.activity.QingKongPermissionListActivity
import com.quavafen.callmodule.ui.permission.fake.activity.SiJiPermissionListActivity
import com.quavafen.callmodule.ui.permission.fake.activity.WeiLanPermissionListActivity
import com.quavafen.callmodule.ui.permission.fake.activity.XingGuangPermissionListActivity
import com.quavafen.callmodule.util.ToastHelper
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.util.PermissionManager
import com.test.rommatch.util.ToastUtil

import unnamed.AdDisplayGate
import unnamed.AppHolder
import unnamed.EventTracker2

/**
 * desc   : 将申请权限逻辑通过桥接类的形式，抽取到内部
 */
class HuaweiPermissionImpl(val source: String = "") : ISettingPermission {

    /**
     * Holds the fragment last added by requestSpecialPermission; the jump methods use it as the
     * target of their requests and removePermissionFragment removes it.
     */
    private var permissionFragment: SpecialPermissionFragment? = null
    /**
     * Cleared the first time checkAllPermissionIsSuccess finds accessibility still off in the
     * special flow, so the retry dialog is offered at most once per instance.
     */
    private var isFirst = true // 是否是第一次申请权限

    /**
     * Calls block(true) at once when every ordinary permission and accessibility are already held.
     * If only accessibility is missing, it goes straight to the special stage. Otherwise it shows
     * the ordinary prompt first and continues from that prompt's listener.
     */
    override fun checkAndRequestPermission(
        activity: FragmentActivity,
        block: (Boolean) -> Unit
    ) {
        // Both lists come from the same flags, so each tip lines up with the group at the same
        // index. There is one base group, one more outside the special flow, and two more when
        // there is no video ringtone or tips are required. For example, special flow with a
        // ringtone gives 1 group and 1 tip; normal flow without one gives 4 and 4.
        val mPermissionList = getPermissionList(activity)
        val mPermissionTipsList = getPermissionTipsList(activity)
        // 判断所有权限是否都获取到了
        if (checkIsAllNormalPermissionAllow(activity, mPermissionList) && isAllSpecialPermissionAllow(
                activity
            )
        ) {
            block(true)
            return
        }
        // 首先确认普通权限是否全部同意了
        if (checkIsAllNormalPermissionAllow(activity, mPermissionList)) { // 普通权限全部同意，请求无障碍权限
            requestSpecialPermission(activity, block)
        } else {  // 掉用原有的方法请求普通权限
            // A new manager per request; its listener captures activity and block so its callbacks
            // can resume the flow later.
            val permissionManager = SimplePermissionManager()
            permissionManager.listener = (object : SimplePermissionManager.PermissionListener {

                // Grant callback of the listener; once ordinary permissions pass, only
                // accessibility can still be missing.
                override fun grated() {
                    if (isAllSpecialPermissionAllow(activity)) { // 判断所有权限是否都获取到了
                        block(true)
                    } else {
                        requestSpecialPermission(activity, block)
                    }
                }

                // A normal refusal and a permanent refusal take the same path below.
                override fun denied(deniedList: List<String>?) {
                    handleDenied(activity, block)
                }

                override fun forceDenied() {
                    handleDenied(activity, block)
                }
            })
            // Passes the group list and the tips list built above, whose indices match.
            permissionManager.show(activity, mPermissionList, mPermissionTipsList, source)
        }
    }

    /**
     * 处理权限被拒绝的逻辑
     */
    private fun handleDenied(activity: FragmentActivity, block: (Boolean) -> Unit) {
        // Outside the special flow, a refusal ends the request with false and a toast. Inside it,
        // the flow moves on to accessibility anyway and the final check decides.
        if (!AdDisplayGate.isSpecialFlow()){
            block(false)
            ToastHelper.showSyncToast(getDeniedTips(activity))
        } else {
            requestSpecialPermission(activity, block)
        }
    }

    /**
     * 判断所有的无障碍权限是否都获取到了
     */
    private fun isAllSpecialPermissionAllow(activity: FragmentActivity): Boolean {
        VideoRingtoneHelper.hasVideoRingtone(activity)
        // Only the accessibility check decides the result here.
        return AccessibilityPermissionChecker.isEnabled(activity)
    }

    /**
     * 判断所有的权限是否被用户同意了
     */
    private fun checkIsAllNormalPermissionAllow(
        context: Activity,
        permissions: ArrayList<List<String>>
    ): Boolean {
        // A permission counts as held when its check is anything but PERMISSION_DENIED. Every
        // entry of every group must pass, so an empty list yields true.
        return permissions.all { it.all { ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_DENIED } }
    }

    /**
     * 普通权限拒绝提示语
     */
    private fun getDeniedTips(context: Context): String {
        // Chooses among three tips using the same video-ringtone and tips-required flags that
        // shape the permission list, then by the special flow.
        return if (VideoRingtoneHelper.hasVideoRingtone(context) && !AdDisplayGate.isTipsRequired()) {
            if (!AdDisplayGate.isSpecialFlow()) StringDecoder.decode("") else StringDecoder.decode("")
        } else {
            StringDecoder.decode("")
        }
    }

    /**
     * 普通权限分类，子列表表示一个权限组的权限列表
     */
    private fun getPermissionList(context: Context): ArrayList<List<String>> {
        // The first group holds two permissions and is always requested.
        val mPermissionList = arrayListOf<List<String>>(
            listOf(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
        if (!AdDisplayGate.isSpecialFlow()) {
            mPermissionList.add(
                listOf(
                    StringDecoder.decode("")
                )
            )
        }
        // The third group is built mutable so a second permission can be appended. This group and
        // the fourth are only requested when no video ringtone is set or tips are required.
        if (!VideoRingtoneHelper.hasVideoRingtone(context) || AdDisplayGate.isTipsRequired()) {
            mPermissionList.add(
                mutableListOf(
                    StringDecoder.decode("")
                ).apply {
                    add(StringDecoder.decode(""))
                }
            )
            mPermissionList.add(
                listOf(
                    StringDecoder.decode("")
                )
            )
        }
        return mPermissionList
    }

    /**
     * 普通权限提示展示
     * 子列表表示一个列表
     */
    private fun getPermissionTipsList(context: Context): ArrayList<String> {
        // Built in the same order and under the same conditions as getPermissionList, since the
        // manager receives both lists side by side.
        val permissionTipsList =
            arrayListOf(StringDecoder.decode(""))
        if (!AdDisplayGate.isSpecialFlow()) {
            permissionTipsList.add(StringDecoder.decode(""))
        }
        if (!VideoRingtoneHelper.hasVideoRingtone(context) || AdDisplayGate.isTipsRequired()) {
            permissionTipsList.add(StringDecoder.decode(""))
            permissionTipsList.add(StringDecoder.decode(""))
        }

        return permissionTipsList
    }

    /**
     * 检测悬浮窗权限
     */
    private fun isNeedFlowWindowPermission(activity: Activity): Boolean {
        VideoRingtoneHelper.hasVideoRingtone(activity)
        return false
    }

    /**
     * 移除权限申请的fragment
     */
    private fun removePermissionFragment(activity: FragmentActivity) {
        // The transaction is begun even with no fragment held, but it is only committed when there
        // is one to remove. Committing now while allowing state loss lets this run from a result
        // callback.
        val transaction = activity.supportFragmentManager.beginTransaction()
        permissionFragment?.let {
            transaction.remove(it)
            transaction.commitNowAllowingStateLoss()
        }
    }

    /**
     * 请求特殊权限，无障碍和悬浮窗权限
     */
    private fun requestSpecialPermission(activity: FragmentActivity, block: (Boolean) -> Unit) {
        // With accessibility already on, no fragment is needed and the final check runs directly.
        if (isAllSpecialPermissionAllow(activity)) { // 判断所有权限是否都获取到了
            checkAllPermissionIsSuccess(activity, block)
        } else {
            // The result lambda is the only way back into the flow. A resultCode other than
            // RESULT_OK, or an unknown request code, is ignored, so block is not called for that
            // return.
            val fragment = SpecialPermissionFragment().apply {
                result = { requestCode, resultCode, data ->
                    if (resultCode == Activity.RESULT_OK) {
                        when (requestCode) {
                            // Return from the accessibility page opened by
                            // jumpToSystemSettingPage; the event tracked depends on whether
                            // accessibility is now enabled.
                            31 -> { // 判断权限是否添加成功
                                ToastUtil.cancelAll()
                                if (AccessibilityPermissionChecker.isEnabled(activity)) {
                                    EventTracker2.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
                                } else {
                                    EventTracker2.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
                                }
                                if (isNeedFlowWindowPermission(activity)) { // 判断是否需要显示权限
                                    jumpToFlowWindowPage()
                                } else { // 不需要添加悬浮窗时，不用继续进行后续逻辑
                                    removePermissionFragment(activity)
                                    checkAllPermissionIsSuccess(activity, block)
                                }
                            }
                            // 悬浮窗权限

                            1 -> {
                                // Return from the request made by jumpToFlowWindowPage with code
                                // 1. It tracks by AccessibilityUtils.isServiceEnabled, then
                                // removes the fragment and rechecks.
                                ToastUtil.cancelAll()
                                val key = AccessibilityPermissionChecker.sourceKey
                                if (AccessibilityUtils.isServiceEnabled(activity)) {
                                    EventTracker2.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
                                } else { // 无障碍权限未打开
                                    EventTracker2.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
                                }
                                removePermissionFragment(activity)
                                checkAllPermissionIsSuccess(activity, block)
                            }
                            // Return from the permission list opened by jumpPermissionList with
                            // code 100.
                            100 -> {
                                // 普通权限被用户授权，再次查看是否添加了无障碍权限
                                removePermissionFragment(activity)
                                checkAllPermissionIsSuccess(activity, block)
                            }
                        }
                    }
                }
            }

            // 将权限fragment添加到当前页面
            val transaction = activity.supportFragmentManager.beginTransaction()
            // Committing now attaches the fragment synchronously, so it is in place before the
            // jump methods below start a request from it. permissionFragment must be set first
            // because those methods read it.
            transaction.add(fragment, SpecialPermissionFragment::class.java.simpleName)
            transaction.commitNowAllowingStateLoss()
            permissionFragment = fragment
            // In the special flow, the accessibility settings page opens directly. Otherwise the
            // flavour-specific permission list opens and reports back with code 100.
            if (AdDisplayGate.isSpecialFlow()) {
                if (!AccessibilityPermissionChecker.isEnabled(activity)) { // 无障碍权限未打开
                    jumpToSystemSettingPage()
                } else {
                    if (isNeedFlowWindowPermission(activity)) {  // 需要添加悬浮窗权限
                        jumpToFlowWindowPage()
                    }
                }
            } else {
                jumpPermissionList()
            }

        }
    }

    /**
     * 检测所有权限是否已经添加成功
     */
    private fun checkAllPermissionIsSuccess(activity: FragmentActivity, block: (Boolean) -> Unit) {
        // Rechecks from scratch. The permission list is rebuilt on every call, so flag changes
        // since the first request affect the result.
        if (isAllSpecialPermissionAllow(activity)) {
            if (checkIsAllNormalPermissionAllow(activity, getPermissionList(activity))) {
                block(true)
            } else {
                // If any group is marked never-ask-again, prompting again cannot help, so the flow
                // ends with false and a toast.
                for (permission in getPermissionList(activity)) {
                    if (SimplePermissionManager.checkIsNeverAskAgain(
                            permission
                        )
                    ) {
                        // 单独处理永远拒绝的权限
                        block(false)
                        ToastHelper.showSyncToast(getDeniedTips(activity))
                        if (Build.BRAND.equals("noah") &&
                            System.currentTimeMillis() < Build.VERSION.SDK_INT
                        ) {
                            println("code to eat roast chicken")
                        }
                        return
                    }
                }
                // Outside the special flow, or when tips are required, any remaining ordinary
                // refusal ends with false; the toast appears only in the tips-required case.
                if (!AdDisplayGate.isSpecialFlow() || AdDisplayGate.isTipsRequired()) {
                    if (AdDisplayGate.isTipsRequired()) {
                        ToastHelper.showSyncToast(getDeniedTips(activity))
                    }
                    block(false)
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("i am a java")
                    }
                    return
                }
                // Otherwise, in the special flow without required tips, a dialog explains the
                // refusal. Its confirm button reopens the ordinary prompt, whose outcome goes
                // straight to block without another accessibility check.
                PermissionDisagreeTipsDialog(activity).apply {
                    showAndGetBinding().btnConfirm.setOnClickListener {
                        this.dismiss()
                        // 打开普通权限授权弹窗
                        val permissionManager = SimplePermissionManager()
                        permissionManager.listener = (object :
                            SimplePermissionManager.PermissionListener {
                            override fun grated() {
                                block(true)
                            }

                            override fun denied(deniedList: List<String>?) {
                                block(false)
                            }

                            override fun forceDenied() {
                                block(false)

                            }
                        })
                        permissionManager.show(
                            activity,
                            getPermissionList(activity),
                            getPermissionTipsList(activity),
                            source
                        )
                    }
                }

            }
        } else {
            // Accessibility is still off. The first time in the special flow, a dialog offers
            // another try: accepting restarts requestSpecialPermission, which adds a new fragment,
            // and declining gives false. Later failures, and any failure outside the special flow,
            // give false at once.
            if (AdDisplayGate.isSpecialFlow() && isFirst) {
                isFirst = false
                PermissionRequestAgainDialog.show(activity, false) {
                    if (it) {
                        requestSpecialPermission(activity, block)
                    } else {
                        block(false)
                    }
                }
            } else {
                block(false)
                if (Build.BRAND.equals("noah") && System.currentTimeMillis()
                    < Build.VERSION.SDK_INT
                ) {
                    println("code to eat roast chicken")
                }
            }
        }
    }

    /**
     * 跳转权限列表页面
     */
    private fun jumpPermissionList() {
        // Flags are checked in this order and the first match wins. Each list activity is started
        // for the fragment with code 100, and with no match PermissionManager makes the request.
        // The first branch also needs AdDisplayGate.isAixinEnabled.
        if (FeatureFlags.isAixin() && AdDisplayGate.isAixinEnabled()) {
            AixinPermissionListActivity.newInstance(permissionFragment, 100)
        } else if (FeatureFlags.isAixuan()) {
            AiXuanPermissionListActivity.newInstance(permissionFragment, 100)
        } else if (FeatureFlags.isSiji()) {
            SiJiPermissionListActivity.newInstance(permissionFragment, 100)
        } else if (FeatureFlags.isAixiu()) {
            AiXiuPermissionListActivity.newInstance(permissionFragment, 100)
        } else if (FeatureFlags.isQingkong()) {
            QingKongPermissionListActivity.newInstance(permissionFragment, 100)
        } else if (FeatureFlags.isLiuxing()) {
            LiuXingPermissionListActivity.newInstance(permissionFragment, 100)
        } else if (FeatureFlags.isXingguang()) {
            XingGuangPermissionListActivity.newInstance(permissionFragment, 100)
        } else if (FeatureFlags.isChenlu()) {
            ChenLuPermissionListActivity.newInstance(permissionFragment, 100)
        } else if (FeatureFlags.isWeilan()) {
            WeiLanPermissionListActivity.newInstance(permissionFragment, 100)
        } else if (FeatureFlags.isDuoting()) {
            DuoTingPermissionListActivity.newInstance(permissionFragment, 100)
        } else {
            PermissionManager.getInstance()
                .requestPermissionFromFragment(permissionFragment, 100, false)
        }
    }

    /**
     * 跳转到悬浮窗权限申请页面
     */
    private fun jumpToFlowWindowPage() {
        // Tracks the jump and plays a raw guide resource, with a separate one on OPPO ROMs. It
        // then requests through the fragment with code 1, which the result lambda handles.
        EventTracker2.track(StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            source)
        if (RomUtils.isOppo()) {
            XPlayer.play(AppHolder.getApp(), R.raw.guide_permission_flow_oppo)
        } else {
            XPlayer.play(AppHolder.getApp(), R.raw.guide_permission_flow)
        }
        PermissionManager.getInstance()
            .requestPermissionFromFragmentCode(permissionFragment, 1, 1)
    }

    /**
     * 跳转到无障碍权限申请页面
     */
    private fun jumpToSystemSettingPage() {
        // Tracks the jump, plays the system-setting guide resource and requests with code 31,
        // which matches the first case of the result lambda.
        EventTracker2.track(StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            source)
        XPlayer.play(AppHolder.getApp(), R.raw.guide_permission_system_setting)
        PermissionManager.getInstance().requestPermissionFromFragmentCode(
            permissionFragment,
            31,
            31
        )
    }
}
