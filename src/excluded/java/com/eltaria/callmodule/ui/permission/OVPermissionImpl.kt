/*
 * Runs a multi-step permission flow and reports one final Boolean to the caller's block.
 * checkAndRequestPermission checks two things first: grouped runtime permissions, and the overlay
 * and accessibility pair. Missing runtime permissions go to SimplePermissionManager. Missing
 * special ones go to a ROM-specific dialog. Once everything is granted,
 * checkIsNeedSettingDefaultCall decides whether the app must also become the default dialer.
 * Results from dialogs and settings pages come back through callbacks into
 * checkAllPermissionIsSuccess, which re-reads the whole state, so the flow can pass through
 * several screens before block is called. AdDisplayPolicy flags decide, at several branches,
 * whether to ask again or give up.
 */
package com.eltaria.callmodule.ui.permission

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import callshow.common.function.player.XPlayer
import callshow.common.util.BrandUtil
import callshow.common.util.CommonRomMatcher
import com.eltaria.callmodule.R
import com.eltaria.callmodule.databinding.DialogPermissionDisagreeTipsBinding
import com.eltaria.callmodule.ui.dialog.PermissionDisagreeTipsDialog
import com.eltaria.callmodule.ui.permission.fake.fragment.AiXuanSpecialPermissionDialog
import com.eltaria.callmodule.ui.permission.fake.fragment.BeiXiangSpecialPermissionDialog
import com.eltaria.callmodule.util.SystemUtil
import com.eltaria.callmodule.util.TipDisplayHelper
import com.eltaria.callshow.StringDecoder
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtil
import com.test.rommatch.util.PermissionJumpHelper
import unnamed.AdDisplayPolicy
import unnamed.AppContextHolder
import unnamed.EventTracker

/**
 * source is passed on to SimplePermissionManager, OVSpecialPermissionDialog and every EventTracker
 * call; it defaults to an empty string.
 */
class OVPermissionImpl(val source: String = "") : ISettingPermission {

    /**
     * Holds the most recently attached SpecialPermissionFragment. It is the result host for the
     * settings-page jumps and the fragment removed after the default-dialer result. Each new
     * assignment overwrites the previous reference.
     */
    private var permissionFragment: SpecialPermissionFragment? = null

    /**
     * Compared by exact string match against Build.MODEL in checkModelIsNeedDefaultCall. On these
     * models the default-dialer step can be required even below API 31.
     */
    private val needSettingDefaultCallModels =
        arrayListOf(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
        )


    override fun checkAndRequestPermission(
        activity: FragmentActivity,
        block: (Boolean) -> Unit,
    ) {
        // list is a list of permission groups, and tipsList has three entries, the same count as
        // the groups returned by getPermissionList.
        val list = getPermissionList()
        val tipsList = getPermissionTipsList()
        // 1.普通权限是否全部允许
        val isAllPermissionAllow = checkIsAllNormalPermissionAllow(activity, list)
        // 2.特殊权限是否全部允许
        val isAllSpecialPermissionAllow = isAllSpecialPermissionAllow(activity)
        // 两个都允许 直接检查默认拨号
        if (isAllPermissionAllow && isAllSpecialPermissionAllow) {
            // Both checks passed, so only the default-dialer step is left.
            checkIsNeedSettingDefaultCall(activity, block)
        } else if (isAllPermissionAllow) {
            // Runtime permissions are granted but overlay or accessibility is missing, so the
            // runtime dialog is skipped.
            requestSpecialPermission(activity, block)
        } else {
            val permissionManager = SimplePermissionManager()
                .apply {
                    listener =
                        object : SimplePermissionManager.PermissionListener {
                            override fun grated() {
                                // Special permission state is read again instead of reusing the
                                // earlier value, because the user may have changed overlay or
                                // accessibility settings while the runtime dialog was open.
                                if (isAllSpecialPermissionAllow(activity)) {
                                    checkIsNeedSettingDefaultCall(activity, block)
                                } else {
                                    requestSpecialPermission(activity, block)
                                }
                            }

                            // The denied list is ignored; both denial callbacks take the same
                            // handleDenied path.
                            override fun denied(deniedList: MutableList<String>?) {
                                handleDenied(activity, block)
                            }

                            override fun forceDenied() {
                                handleDenied(activity, block)
                            }
                        }
                }
            permissionManager.show(activity, list, tipsList, source)
        }
    }

    /**
     * When the policy forbids special requests, it reports false at once and shows the denied tip.
     * Otherwise it continues into the special-permission flow despite the runtime denial, and
     * checkAllPermissionIsSuccess finds the missing runtime permissions later.
     */
    private fun handleDenied(
        context: FragmentActivity,
        block: (Boolean) -> Unit,
    ) {
        if (!AdDisplayPolicy.canRequestSpecialPermission()) {
            // block is called before the tip is shown.
            block(false)
            TipDisplayHelper.show(getDeniedTips())
        } else {
            // 申请特殊权限
            requestSpecialPermission(context, block)
        }
    }

    private fun getDeniedTips(): String = StringDecoder.decode("")

    private fun getPermissionTipsList(): ArrayList<String> =
        arrayListOf(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
        )

    /**
     * Builds three groups: a fixed pair, a list of three names plus one more on API 26 and above,
     * and a single-name list. Example: API 25 gives 2+3+1 = 6 names, and API 26 gives 7. Each call
     * builds new lists, so repeated calls return equal but separate objects.
     */
    private fun getPermissionList(): ArrayList<List<String>> {
        val permissions =
            mutableListOf(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
            )

        if (Build.VERSION.SDK_INT >= 26) {
            permissions.add(StringDecoder.decode(""))
        }
        val lastPermissions = listOf(StringDecoder.decode(""))
        return arrayListOf(
            listOf(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
            ),
            permissions,
            lastPermissions,
        )
    }

    /**
     * 检查是否全部::权限是否已允许
     */
    private fun checkIsAllNormalPermissionAllow(
        context: Activity,
        permissions: ArrayList<List<String>>,
    ): Boolean {
        // An empty list, or empty groups, leaves this true.
        var isAllAllow = true
        // The labeled break leaves both loops at the first denied name, so names in later groups
        // are not queried.
        out@ for (permission in permissions) {
            for (permissionName in permission) {
                val checkResult = ContextCompat.checkSelfPermission(context, permissionName)
                // checkSelfPermission returns either PERMISSION_GRANTED or PERMISSION_DENIED, so
                // only DENIED needs testing.
                if (checkResult == PackageManager.PERMISSION_DENIED) {
                    isAllAllow = false
                    break@out
                }
            }
        }

        return isAllAllow
    }

    /**
     * 检查是否全部::是否已设置系统默认拨号
     */
    private fun checkIsNeedSettingDefaultCall(
        context: FragmentActivity,
        block: (Boolean) -> Unit,
    ) {
        // Below API 31 the dialer role is skipped unless checkModelIsNeedDefaultCall says the
        // model needs it. From API 31 on, it always falls through to the isDefaultDialer check.
        // Example: API 30 on an unlisted model calls block(true) at once, while API 33 goes on to
        // isDefaultDialer.
        if (Build.VERSION.SDK_INT < 31 && !checkModelIsNeedDefaultCall()) {
            block(true)
        } else if (SystemUtil.isDefaultDialer(context)) {
            // 已设置为系统默认拨号
            block(true)
        } else {
            // 未设置将默认拨号
            permissionFragment =
                SpecialPermissionFragment.showInstance(
                    context.supportFragmentManager,
                    true,
                ) { requestCode, resultCode, data ->
                    if (requestCode == 2345) {
                        // Only request code 2345 is handled here. The fragment is removed before
                        // the result is read, so it does not stay attached.
                        removePermissionFragment(context)
                        // The outcome comes from the system's current dialer state; resultCode and
                        // data are not consulted.
                        val isDefaultDialer = SystemUtil.isDefaultDialer(context)
                        if (!isDefaultDialer) {
                            TipDisplayHelper.show(StringDecoder.decode(""))
                        }
                        block(isDefaultDialer)
                    }
                }
        }
    }

    /**
     * 检查是否全部::机型是否需要设置默认拨号
     */
    private fun checkModelIsNeedDefaultCall(): Boolean {
        // Returns true only when the policy forbids special requests and the current model is in
        // needSettingDefaultCallModels; either condition alone gives false.
        val canRequestSpecialPermission = AdDisplayPolicy.canRequestSpecialPermission()
        return if (!canRequestSpecialPermission &&
            needSettingDefaultCallModels.contains(Build.MODEL)
        ) {
            true
        } else {
            false
        }
    }

    /**
     * Nothing is removed when no fragment was stored. commitNowAllowingStateLoss runs the removal
     * synchronously and does not throw after the activity state is saved. The field keeps its
     * reference after removal.
     */
    private fun removePermissionFragment(context: FragmentActivity) {
        val transaction = context.supportFragmentManager.beginTransaction()
        permissionFragment?.let {
            transaction.remove(it)
            transaction.commitNowAllowingStateLoss()
        }
    }

    /**
     * 检查是否全部::特殊权限是否已允许
     */
    private fun isAllSpecialPermissionAllow(context: FragmentActivity): Boolean {
        // Overlay is checked first; accessibility is only queried when overlay is granted, the
        // same order requestSpecialAgain uses to pick a settings page.
        val isFlowWindowAllowed = AccessibilityUtil.isFlowWindowAllowed(context)
        if (!isFlowWindowAllowed) {
            return false
        }
        val isAccessibilityAllowed = AccessibilityChecker.isAccessibilityAllowed(context)
        if (!isAccessibilityAllowed) {
            return false
        }
        return true
    }

    /**
     * Re-reads all state after any special-permission dialog or settings return. If special
     * permissions are granted, it tries the runtime permissions again or gives up. If they are
     * missing, it offers one more try through PermissionRequestAgainDialog when the policy allows.
     */
    private fun checkAllPermissionIsSuccess(
        context: FragmentActivity,
        block: (Boolean) -> Unit,
    ) {
        // Runtime permissions are checked again here, since this path can be reached from
        // handleDenied after a runtime denial.
        if (isAllSpecialPermissionAllow(context)) {
            val isAllPermissionAllow =
                checkIsAllNormalPermissionAllow(context, getPermissionList())
            // 特殊权限已允许
            if (isAllPermissionAllow) {
                checkIsNeedSettingDefaultCall(context, block)
            } else if (getPermissionList().any { SimplePermissionManager.checkIsNeverAskAgain(it) }) {
                block(false)
                TipDisplayHelper.show(getDeniedTips())
            } else if (AdDisplayPolicy.canRequestSpecialPermission() &&
                !AdDisplayPolicy.shouldShowDeniedTips()
            ) {
                // This branch offers one more runtime request behind an explanatory dialog. The
                // listener below reports false directly on denial instead of calling handleDenied,
                // so a second denial ends the flow rather than looping.
                val dialog = PermissionDisagreeTipsDialog(context)
                val dialogBinding =
                    dialog
                        .showAndGetBinding<DialogPermissionDisagreeTipsBinding>()
                dialogBinding.confirmButton.setOnClickListener {
                    dialog.dismiss()
                    val permissionManager = SimplePermissionManager()
                    permissionManager.listener =
                        object : SimplePermissionManager.PermissionListener {
                            override fun grated() {
                                if (isAllSpecialPermissionAllow(context)) {
                                    checkIsNeedSettingDefaultCall(context, block)
                                } else {
                                    requestSpecialPermission(context, block)
                                }
                            }

                            override fun denied(deniedList: MutableList<String>?) {
                                block(false)
                            }

                            override fun forceDenied() {
                                block(false)
                            }
                        }
                    permissionManager.show(context, getPermissionList(), getPermissionTipsList(), source)
                }
            } else {
                // Final runtime-denied case: the tip appears only when the policy flag asks for
                // it, and false is reported either way.
                if (AdDisplayPolicy.shouldShowDeniedTips()) {
                    TipDisplayHelper.show(getDeniedTips())
                }
                // 权限未允许
                block(false)
            }
        } else if (AdDisplayPolicy.canRequestSpecialPermission()) {
            // Special permissions are still missing and asking again is allowed. Confirming starts
            // requestSpecialAgain, and declining reports false.
            PermissionRequestAgainDialog.show(context, false) { confirmed ->
                if (confirmed) {
                    requestSpecialAgain(context, block)
                } else {
                    block(false)
                }
            }
        } else {
            block(false)
        }
    }

    private fun requestSpecialAgain(
        context: FragmentActivity,
        block: (Boolean) -> Unit,
    ) {
        // When both special permissions are already granted, control falls to
        // requestSpecialPermission, which passes straight on to checkAllPermissionIsSuccess.
        if (!AccessibilityUtil.isFlowWindowAllowed(context) ||
            !AccessibilityChecker.isAccessibilityAllowed(context)
        ) {
            val specialPermissionFragment =
                SpecialPermissionFragment().apply {
                    setResult { requestCode, resultCode, data ->
                        // 1: 悬浮窗设置页返回, 31: 系统设置页返回
                        when (requestCode) {
                            // Code 1 matches the request code passed by jumpToFlowWindowPage, and
                            // 31 matches jumpToSystemSettingPage; both lead to a full
                            // re-evaluation.
                            1 -> {
                                checkAllPermissionIsSuccess(
                                    context,
                                    block,
                                )
                            }

                            31 -> {
                                checkAllPermissionIsSuccess(
                                    context,
                                    block,
                                )
                            }

                            else -> {
                            }
                        }
                    }
                }
            val transaction = context.supportFragmentManager.beginTransaction()
            // The fragment is committed immediately, so it is attached before jumpAndListen
            // receives it through permissionFragment.
            transaction.add(specialPermissionFragment, SpecialPermissionFragment::class.java.simpleName)
            transaction.commitNowAllowingStateLoss()
            // Stored so that the jump functions, which take no parameters, pass this fragment as
            // the result host.
            permissionFragment = specialPermissionFragment
            // 悬浮窗权限是否已允许
            val isFlowWindowAllowed = AccessibilityUtil.isFlowWindowAllowed(context)
            // Only one settings page opens per pass. After returning from the overlay page,
            // accessibility is reached through checkAllPermissionIsSuccess,
            // PermissionRequestAgainDialog and another requestSpecialAgain call, when the policy
            // allows it.
            if (!isFlowWindowAllowed) {
                jumpToFlowWindowPage()
            } else {
                val isAccessibilityAllowed = AccessibilityChecker.isAccessibilityAllowed(context)
                if (!isAccessibilityAllowed) {
                    jumpToSystemSettingPage()
                }
            }
        } else {
            requestSpecialPermission(context, block)
        }
    }

    /**
     * The AiXuan and BeiXiang ROM dialogs are used only when the policy forbids special requests;
     * every other case uses OVSpecialPermissionDialog, which also receives source. Both granted
     * and denied callbacks lead to checkAllPermissionIsSuccess, so the result depends on the
     * actual permission state, not on which callback fired.
     */
    private fun requestSpecialPermission(
        context: FragmentActivity,
        block: (Boolean) -> Unit,
    ) {
        // Already granted, yet checkAllPermissionIsSuccess is still used so that runtime
        // permissions and the default dialer are checked too.
        if (isAllSpecialPermissionAllow(context)) {
            // 特殊权限已允许
            checkAllPermissionIsSuccess(context, block)
        } else {
            if (CommonRomMatcher.isAiXuanRom() && !AdDisplayPolicy.canRequestSpecialPermission()) {
                AiXuanSpecialPermissionDialog.show(
                    context.supportFragmentManager,
                    object : OVSpecialPermissionDialog.PermissionSettingCallback {
                        override fun onAllGrated() {
                            checkAllPermissionIsSuccess(context, block)
                        }

                        override fun onDenied() {
                            checkAllPermissionIsSuccess(context, block)
                        }
                    },
                )
            } else if (CommonRomMatcher.isBeiXiangRom() && !AdDisplayPolicy.canRequestSpecialPermission()) {
                BeiXiangSpecialPermissionDialog.show(
                    context.supportFragmentManager,
                    object : OVSpecialPermissionDialog.PermissionSettingCallback {
                        override fun onAllGrated() {
                            checkAllPermissionIsSuccess(context, block)
                        }

                        override fun onDenied() {
                            checkAllPermissionIsSuccess(context, block)
                        }
                    },
                )
            } else {
                OVSpecialPermissionDialog.show(
                    context.supportFragmentManager,
                    source,
                    object : OVSpecialPermissionDialog.PermissionSettingCallback {
                        override fun onAllGrated() {
                            checkAllPermissionIsSuccess(context, block)
                        }

                        override fun onDenied() {
                            checkAllPermissionIsSuccess(context, block)
                        }
                    },
                )
            }
        }
    }

    /**
     * Tracks an event and plays an audio guide, with a separate clip for Oppo-brand devices. It
     * then opens the page through PermissionJumpHelper with request code 1. permissionFragment
     * must already be attached, which requestSpecialAgain ensures before calling this.
     */
    private fun jumpToFlowWindowPage(): Unit {
        EventTracker.track(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            source,
        )
        if (BrandUtil.isOppoBrand()) {
            XPlayer.play(AppContextHolder.application, R.raw.guide_permission_flow_oppo)
        } else {
            XPlayer.play(AppContextHolder.application, R.raw.guide_permission_flow)
        }
        PermissionJumpHelper.getInstance().jumpAndListen(
            permissionFragment,
            1,
            1,
        )
    }

    /**
     * Same sequence as jumpToFlowWindowPage, but with request code 31, the code that
     * requestSpecialAgain's result handler matches for this page.
     */
    private fun jumpToSystemSettingPage(): Unit {
        EventTracker.track(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            source,
        )
        XPlayer.play(
            AppContextHolder.application,
            R.raw.guide_permission_system_setting,
        )
        PermissionJumpHelper.getInstance().jumpAndListen(
            permissionFragment,
            31,
            31,
        )
    }
}
