/*
 * Walks the user through two groups of permissions and reports the outcome once, through a Boolean
 * block. The two groups are runtime permissions, checked with ContextCompat, and "special" state
 * from AccessibilityChecker and AccessibilityUtil. Missing runtime permissions are asked for
 * through a SimplePermissionManager dialog. Missing special state is handled by a headless
 * SpecialPermissionFragment, which opens settings or list pages and gets results back by request
 * code. AdDisplayPolicy.useFlowPermission chooses between the permission-list route and the
 * system-setting plus floating-window route, and it also changes which groups and tips are built.
 * Each route ends in checkAllPermissionIsSuccess, which makes the final decision.
 */
package com.eltaria.callmodule.ui.permission

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import callshow.common.function.player.XPlayer
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.RomUtils
import com.eltaria.callmodule.R
import com.eltaria.callmodule.databinding.DialogPermissionDisagreeTipsBinding
import com.eltaria.callmodule.ui.dialog.PermissionDisagreeTipsDialog
import com.eltaria.callmodule.ui.permission.fake.activity.CommonFakePermissionListActivity
import com.eltaria.callmodule.util.TipDisplayHelper
import com.eltaria.callshow.StringDecoder
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtil
import com.test.rommatch.util.PermissionJumpHelper
import com.test.rommatch.util.PermissionRefreshHelper
import unnamed.AdDisplayPolicy
import unnamed.AppContextHolder
import unnamed.EventTracker

/**
 * source is passed to SimplePermissionManager.show and to every EventTracker.track call. The two
 * fields below carry state across one flow, so reusing an instance shares it.
 */
class HuaweiPermissionImpl(val source: String = "") : ISettingPermission {
    /**
     * Set once the fragment is committed in requestSpecialPermission, and used as the launch host
     * by both jump methods and the list jump. removePermissionFragment does not reset it.
     */
    private var permissionFragment: SpecialPermissionFragment? = null
    /**
     * Cleared the first time the request-again dialog appears, so later special failures on this
     * instance report false without asking again.
     */
    private var isFirst = true

    override fun checkAndRequestPermission(activity: FragmentActivity, block: Boolean.() -> Unit) {
        val permissionList = getPermissionList(activity)
        val permissionTipsList = getPermissionTipsList(activity)
        // Fast path: everything is already granted, so no UI is shown.
        if (checkIsAllNormalPermissionAllow(activity, permissionList)
            && isAllSpecialPermissionAllow(activity)
        ) {
            block.invoke(true)
            return
        }

        // If the runtime permissions are granted, only the special state is missing, so the dialog
        // is skipped. Otherwise runtime permissions are asked for first, and the special flow
        // follows only if needed.
        if (checkIsAllNormalPermissionAllow(activity, permissionList)) {
            requestSpecialPermission(activity, block)
        } else {
            val permissionManager: SimplePermissionManager = SimplePermissionManager()
            permissionManager.setListener(object : SimplePermissionManager.PermissionListener {
                override fun denied(deniedList: MutableList<String?>?) {
                    handleDenied(activity, block)
                }

                override fun forceDenied() {
                    handleDenied(activity, block)
                }

                override fun grated() {
                    if (isAllSpecialPermissionAllow(activity)) {
                        block(true)
                    } else {
                        requestSpecialPermission(activity, block)
                    }
                }
            })
            // permissionList and permissionTipsList stay index-aligned: each conditional group in
            // getPermissionList gets one tip added under the same condition in
            // getPermissionTipsList.
            permissionManager.show(
                activity,
                permissionList,
                permissionTipsList,
                source
            )
        }
    }

    /**
     * With flow permission off, the denial ends the flow: false is reported, then the tip is
     * shown. With it on, the flow goes on to the special step, and checkAllPermissionIsSuccess
     * reports the outcome later.
     */
    private fun handleDenied(activity: FragmentActivity, block: Boolean.() -> Unit) {
        if (!AdDisplayPolicy.useFlowPermission()) {
            block(false)
            TipDisplayHelper.showTip(getDeniedTips(activity))
        } else {
            requestSpecialPermission(activity, block)
        }
    }

    /**
     * AccessibilityChecker.isEnabled is always required. The first clause passes on API 26 and
     * above, with video ringtone support, or when accessibility is on. Example: on API 25, without
     * support and with accessibility off, this is false even when the checker is enabled.
     */
    private fun isAllSpecialPermissionAllow(activity: FragmentActivity) =
        (VideoRingtoneHelper.isSupported(activity) || Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                || AccessibilityUtil.isAccessibilityOn(activity))
                && AccessibilityChecker.isEnabled(activity)

    private fun requestSpecialPermission(
        activity: FragmentActivity,
        block: Boolean.() -> Unit
    ) {
        // This is checked again because callers may reach here after the state has changed.
        if (isAllSpecialPermissionAllow(activity)) {
            checkAllPermissionIsSuccess(activity, block)
        } else {
            val fragment = SpecialPermissionFragment()
            // Only RESULT_OK is handled, and only the codes 31, 1 and 100 that the jump methods
            // pass. Any other result leaves the fragment attached and never calls block.
            fragment.setResult { requestCode, resultCode, _ ->
                if (resultCode == Activity.RESULT_OK) {
                    when (requestCode) {
                        // 系统设置页返回
                        31 -> {
                            // The helper is refreshed before the state is read again, so the
                            // checks see the value set on the page just closed.
                            PermissionRefreshHelper.refresh()
                            if (AccessibilityChecker.isEnabled(activity)) {
                                EventTracker.track(
                                    StringDecoder.decode(""),
                                    StringDecoder.decode(""),
                                    StringDecoder.decode(""),
                                    source
                                )
                            } else {
                                EventTracker.track(
                                    StringDecoder.decode(""),
                                    StringDecoder.decode(""),
                                    StringDecoder.decode(""),
                                    source
                                )
                            }


                            // The fragment stays attached here so that the floating-window page
                            // result, code 1, returns to this same handler.
                            if (isNeedFlowWindowPermission(activity)) {
                                jumpToFlowWindowPage()
                            } else {
                                removePermissionFragment(activity)
                                checkAllPermissionIsSuccess(activity, block)
                            }
                        }

                        // 悬浮窗权限页返回
                        1 -> {
                            PermissionRefreshHelper.refresh()
                            if (AccessibilityUtil.isAccessibilityOn(activity)) {
                                EventTracker.track(
                                    StringDecoder.decode(""),
                                    StringDecoder.decode(""),
                                    StringDecoder.decode(""),
                                    source
                                )
                            } else {
                                EventTracker.track(
                                    StringDecoder.decode(""),
                                    StringDecoder.decode(""),
                                    StringDecoder.decode(""),
                                    source
                                )
                            }

                            removePermissionFragment(activity)
                            checkAllPermissionIsSuccess(activity, block)
                        }

                        // 权限列表页返回
                        100 -> {
                            // Like the other branches, this removes the fragment first, then makes
                            // the final decision.
                            removePermissionFragment(activity)
                            checkAllPermissionIsSuccess(activity, block)
                        }
                    }
                }
            }
            // commitNowAllowingStateLoss attaches the fragment synchronously, so the jump calls
            // below can launch from it at once.
            activity.supportFragmentManager.beginTransaction().let {
                it.add(fragment, SpecialPermissionFragment::class.java.simpleName)
                it.commitNowAllowingStateLoss()
            }
            permissionFragment = fragment

            // In the flow route, the checker being enabled while the special check failed means
            // the first clause of isAllSpecialPermissionAllow was false. That is exactly the
            // isNeedFlowWindowPermission condition, so the innermost check holds.
            if (!AdDisplayPolicy.useFlowPermission()) {
                jumpPermissionList()
            } else {
                if (!AccessibilityChecker.isEnabled(activity)) {
                    jumpToSystemSettingPage()
                } else {
                    if (isNeedFlowWindowPermission(activity)) {
                        jumpToFlowWindowPage()
                    }
                }
            }
        }
    }

    private fun jumpPermissionList() {
        // When isIntercept returns true, nothing is opened from here, so no code-100 result comes
        // from this call.
        if (!CommonFakePermissionListActivity.isIntercept(permissionFragment)) {
            PermissionJumpHelper.getInstance().openPermissionList(
                permissionFragment,
                100,
                false
            )
        }

    }

    /**
     * This is the single end point of every route. It reports true, reports false, or offers one
     * more attempt depending on which group is still missing and on AdDisplayPolicy.
     */
    internal fun checkAllPermissionIsSuccess(
        activity: FragmentActivity,
        block: Boolean.() -> Unit
    ) {
        if (isAllSpecialPermissionAllow(activity)) {
            if (checkIsAllNormalPermissionAllow(activity, getPermissionList(activity))) {

                block(true)
            } else {

                // Each item is one group, and checkIsNeverAskAgain is given the whole group. The
                // first match ends the flow with false and the denied tip, and no dialog is shown.
                for (permissionList in getPermissionList(activity)) {
                    if (SimplePermissionManager.checkIsNeverAskAgain(permissionList)) {
                        block.invoke(false)
                        TipDisplayHelper.showTip(getDeniedTips(activity))
                        return
                    }
                }

                // The retry dialog appears only when flow permission is on and the policy is not
                // blocked. Only its confirm button is wired, so closing it another way never calls
                // block.
                if (AdDisplayPolicy.useFlowPermission() && !AdDisplayPolicy.isBlocked()) {

                    val dialog = PermissionDisagreeTipsDialog(activity)
                    dialog.showAndGetBinding<DialogPermissionDisagreeTipsBinding>()
                        .confirmButton
                        .setOnClickListener {
                            dialog.dismiss()
                            val permissionManager: SimplePermissionManager =
                                SimplePermissionManager()
                            permissionManager.setListener(object :
                                    SimplePermissionManager.PermissionListener {
                                    override fun denied(deniedList: MutableList<String?>?) {
                                        block.invoke(false)
                                    }

                                    override fun forceDenied() {
                                        block.invoke(false)
                                    }

                                    override fun grated() {
                                        block.invoke(true)
                                    }
                                })
                            permissionManager.show(
                                activity,
                                getPermissionList(activity),
                                getPermissionTipsList(activity),
                                source
                            )
                        }
                } else {
                    // When the policy is blocked, the tip is shown before false is reported.
                    // Otherwise false is reported with no tip.
                    if (AdDisplayPolicy.isBlocked()) {
                        TipDisplayHelper.showTip(getDeniedTips(activity))
                    }
                    block.invoke(false)
                }

            }
        } else {
            if (AdDisplayPolicy.useFlowPermission()) {
                if (isFirst) {
                    isFirst = false
                    // The dialog's Boolean receiver selects the path: true restarts the special
                    // flow, and false ends it.
                    PermissionRequestAgainDialog.show(activity, false) {
                        if (this) {
                            requestSpecialPermission(activity, block)
                        } else {
                            block.invoke(false)
                        }
                    }
                } else {
                    block.invoke(false)
                }
            } else {
                block.invoke(false)
            }

        }
    }

    /**
     * Tracks the event, plays the guide audio, then opens page 31 from the fragment. Its result
     * goes to the code-31 branch.
     */
    private fun jumpToSystemSettingPage() {

        EventTracker.track(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            source
        )
        XPlayer.play(
            AppContextHolder.get(),
            R.raw.guide_permission_system_setting
        )

        PermissionJumpHelper.getInstance().openPage(
            permissionFragment,
            31,
            31
        )
    }

    /**
     * Same sequence as jumpToSystemSettingPage, but it uses code 1 and plays a separate audio file
     * on OPPO ROMs.
     */
    internal fun jumpToFlowWindowPage() {

        EventTracker.track(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            source
        )

        if (RomUtils.isOppo()) {
            XPlayer.play(
                AppContextHolder.get(),
                R.raw.guide_permission_flow_oppo
            )
        } else {
            XPlayer.play(
                AppContextHolder.get(),
                R.raw.guide_permission_flow
            )
        }

        PermissionJumpHelper.getInstance().openPage(
            permissionFragment,
            1,
            1
        )
    }

    /**
     * A transaction is begun either way but committed only when a fragment exists, so this does
     * nothing before requestSpecialPermission has run.
     */
    internal fun removePermissionFragment(activity: FragmentActivity) {
        activity.supportFragmentManager.beginTransaction().let {
            permissionFragment?.let { fragment ->
                it.remove(fragment)
                it.commitNowAllowingStateLoss()
            }
        }

    }

    /**
     * The first group is always present. The other groups depend on AdDisplayPolicy and on video
     * ringtone support, and the same conditions drive getPermissionTipsList and getDeniedTips.
     */
    private fun getPermissionList(context: Context): ArrayList<List<String>> {

        val permissionList = arrayListOf<List<String>>()

        permissionList.add(
            listOf(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
            )
        )
        if(!AdDisplayPolicy.useFlowPermission()) {

            permissionList.add(
                listOf(
                    StringDecoder.decode(""),
                )
            )
        }
        if (!VideoRingtoneHelper.isSupported(context) || AdDisplayPolicy.isBlocked()) {
            permissionList.add(
                mutableListOf(
                    StringDecoder.decode(""),
                ).apply {
                    // 26 is Build.VERSION_CODES.O, so on older devices this group has one entry.
                    if (Build.VERSION.SDK_INT >= 26) {
                        add(StringDecoder.decode(""))
                    }
                }
            )

            permissionList.add(
                listOf(
                    StringDecoder.decode(""),
                )
            )
        }

        return permissionList
    }

    private fun getPermissionTipsList(context: Context): ArrayList<String> {
        val permissionList = arrayListOf<String>()

        permissionList.add(StringDecoder.decode(""))
        if(!AdDisplayPolicy.useFlowPermission()) {
            permissionList.add(StringDecoder.decode(""))
        }
        if (!VideoRingtoneHelper.isSupported(context) || AdDisplayPolicy.isBlocked()) {
            permissionList.add(StringDecoder.decode(""))
            permissionList.add(StringDecoder.decode(""))
        }
        return permissionList
    }

    /**
     * The unsupported-or-blocked case takes precedence. Otherwise the tip depends on the
     * flow-permission route.
     */
    private fun getDeniedTips(context: Context): String {
        if (!VideoRingtoneHelper.isSupported(context) || AdDisplayPolicy.isBlocked()) {
            return StringDecoder.decode("")
        } else {
            return if (!AdDisplayPolicy.useFlowPermission()) {
                StringDecoder.decode("")
            } else {
                StringDecoder.decode("")
            }


        }
    }

    /**
     * Returns false at the first denied permission in any group. An empty list, or empty groups,
     * gives true.
     */
    private fun checkIsAllNormalPermissionAllow(
        context: Activity,
        permissionList: ArrayList<List<String>>
    ): Boolean {
        permissionList.forEach {
            it.forEach { s ->
                if (ContextCompat.checkSelfPermission(context, s) == PackageManager.PERMISSION_DENIED) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * True only below API 26, without video ringtone support and with accessibility off. This is
     * the negation of the first clause in isAllSpecialPermissionAllow.
     */
    internal fun isNeedFlowWindowPermission(context: Activity): Boolean {

        return !VideoRingtoneHelper.isSupported(context)
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                && !AccessibilityUtil.isAccessibilityOn(context)
    }

}
