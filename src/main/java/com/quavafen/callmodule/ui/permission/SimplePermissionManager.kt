/*
 * Takes the user through an ordered list of Android permission groups, making one runtime request
 * per group while a PermissionTipsDialog fragment shows that group's explanatory text. show()
 * first checks every group against flags stored in MmkvStore and checks the recent-denial window
 * in isIntercept(); if any check fails, it calls the caller's listener.forceDenied() and asks for
 * nothing. Otherwise it attaches the dialog and requests group 0. Each PermissionX result goes to
 * the inner proxy, which records denials and advances currentIndex through showNext(). After the
 * last group it dismisses the dialog and reports one final outcome to listener.
 */
package com.quavafen.callmodule.ui.permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import callshow.common.util.ext.putArgs
import com.permissionx.guolindev.PermissionMediator
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.MmkvStore
import unnamed.AdDisplayGate
import unnamed.EventTracker2

/**
 * 简单的权限管理
 */
class SimplePermissionManager {
    /**
     * 权限授权申请监听器
     */
    interface PermissionListener {
        /**
         * 权限通过
         */
        fun grated()

        /**
         * 权限拒绝
         */
        fun denied(deniedList: List<String>?)


        /**
         * 不会再提示权限/或者第二位及以后拒绝 禁止使用
         */
        fun forceDenied()
    }

    /**
     * 最上层
     */
    inner class PermissionListenerProxy : PermissionListener {
        /**
         * Reached after a whole group is granted; the outcome depends on whether more groups
         * remain and on whether any earlier group was refused.
         */
        override fun grated() {
            // hasDeniedPermission stays true once any group is refused, so granting the last group
            // after an earlier refusal still ends in denied(null) below, not grated().
            if (!hasNext() && !hasDeniedPermission) {
                dialog?.dismissAllowingStateLoss()
                // 全部同意
                listener?.grated()
            } else if (!hasNext() && hasDeniedPermission) {
                // 后面有组权限被拒绝
                recordDeniedTime()
                dialog?.dismissAllowingStateLoss()
                listener?.denied(null)
            } else {
                // 当前权限全部被允许后，去尝试弹下一组
                showNext()
            }
        }

        /**
         * A refusal does not stop the sequence: the flags are stored, then the next group is still
         * requested if there is one.
         */
        override fun denied(deniedList: List<String>?) {
            hasDeniedPermission = true
            deniedList?.let {
                if (it.isNotEmpty()) {
                    // Only the first refused permission's storage key is flagged. Because
                    // getStorageKey maps several permissions to one key, this flag also covers the
                    // other members of that key's group.
                    val leader = it[0]
                    // 在权限被拒绝后，为权限组的第一个权限记录了被拒绝
                    // 在下次申请权限时，会遍历权限组判断是否有被拒绝权限
                    MmkvStore.putBoolean(getStorageKey(leader), true)

                    // The activity was set in show() before any request was made, so activity!! is
                    // non-null here. A false rationale result after a refusal is taken as
                    // never-ask-again, and that is stored under the leader key plus a suffix,
                    // which checkIsNeverAskAgain later reads.
                    for (s in deniedList) {
                        // 如果选了勾的不再提示，并且被拒绝了。就设置不可用
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity!!, s)) {
                            MmkvStore.putBoolean(getStorageKey(leader) + StringDecoder.decode(""), true)
                        }
                    }
                }
            }

            // Only the last group's deniedList reaches the listener; refusals from earlier groups
            // are reflected only in the stored flags and in hasDeniedPermission.
            if (hasNext()) {
                // 有下一组权限没有弹，那么继续弹下一组
                showNext()
            } else {
                recordDeniedTime()
                dialog?.dismissAllowingStateLoss()
                listener?.denied(deniedList)
            }
        }

        /**
         * Not called from inside this class; show() calls listener.forceDenied() directly because
         * no dialog exists yet at that point.
         */
        override fun forceDenied() {
            dialog?.dismissAllowingStateLoss()
            listener?.forceDenied()
        }

    }

    /**
     * The caller's receiver for the single final outcome; it must be set before show(), because
     * the early refusals in show() go straight to it.
     */
    var listener: PermissionListener? = null

    /**
     * Receives every PermissionX callback, so the stepping logic stays out of the caller's
     * listener.
     */
    private var proxy: PermissionListener = PermissionListenerProxy()

    private var source = ""

    private var isRingtone = false

    /**
     * 当前显示的弹窗
     */
    private var dialog: PermissionTipsDialog? = null

    /**
     * Never reset, so a refusal in any group affects the final outcome of the whole run.
     */
    private var hasDeniedPermission = false
    private var activity: FragmentActivity? = null

    /**
     * 要申请顺序权限组List
     */
    private var permissionList: ArrayList<List<String>>? = null

    /**
     * 当前申请权限所在权限组index
     */
    private var currentIndex = 0

    /**
     * 权限说明文案
     */
    private var tipList: List<String>? = null

    /**
     * 业务自行判断是否有被拒绝的权限状态
     */
    private fun checkIsNeverAskAgainByNature(
        context: Context,
        permissionGroup: List<String>
    ): Boolean {
        // Returns true for the first permission that is still denied by the system, has a stored
        // refusal flag under its storage key, and is not exempted by AdDisplayGate.isExempt(). An
        // exempt result lets the loop go on to the next permission.
        for (permission in permissionGroup) {
            // 检查权限授权
            val checkSelfPermission = ContextCompat.checkSelfPermission(context, permission)
            if (checkSelfPermission == PackageManager.PERMISSION_DENIED) {
                // 权限授权被拒绝
                if (MmkvStore.getBoolean(getStorageKey(permission), false)) {
                    // 用户之前记录过被拒绝，直接不弹了
                    if (!AdDisplayGate.isExempt())
                        return true
                }
            }
        }
        return false
    }

    /**
     * 检测是否已经有下一组权限要申请
     */
    private fun hasNext(): Boolean {
        // Example: with 3 groups, index 0 gives 1 < 3, so true; index 2 gives 3 < 3, so false. A
        // null list counts as size 0, which gives false.
        return currentIndex + 1 < (permissionList?.size ?: 0)
    }

    /**
     * 记录被拒绝的时间
     */
    private fun recordDeniedTime() {
        // The timestamp is written only when AdDisplayGate.isEnabled(), the same condition under
        // which isIntercept() applies the one-day window.
        if (AdDisplayGate.isEnabled()) {
            MmkvStore.putLong(KEY_LAST_DENIED_TIME, System.currentTimeMillis())
        }
    }

    /**
     * 申请权限授权
     */
    private fun requestPermission(permissions: List<String>) {
        // 弹窗申请权限授权
        dialog?.let {
            // 弹框曝光统计
            trackPopShowEvent(permissions)
            // Does nothing when dialog is null. The dialog fragment hosts the PermissionX request,
            // and either branch of the result hands control back to proxy.
            PermissionMediator(it)
                .permissions(permissions).request { allGranted, grantedList, deniedList ->
                    // 弹框点击统计
                    if (allGranted) {
                        this@SimplePermissionManager.trackPermissionGranted(grantedList)
                        proxy.grated()
                    } else {
                        this@SimplePermissionManager.trackPermissionDenied(deniedList)
                        proxy.denied(deniedList)
                    }
                }
        }
    }

    /**
     * 进行下一组权限检测
     */
    private fun showNext() {
        permissionList?.let {
            // The index advances before it is read, so tipList must have an entry at every index
            // that permissionList reaches; a shorter tipList throws IndexOutOfBoundsException
            // here.
            currentIndex++
            tipList?.let { tl ->
                dialog?.handleShowTipsByHtml(tl[currentIndex])
            }
            val nextPermissionGroup = it[currentIndex]
            this.requestPermission(nextPermissionGroup)
        }
    }

    private fun trackPermissionDenied(permissions: List<String>) {
        // The when takes only the first matching branch, so at most one event is tracked per call
        // even if the list has several matching permissions; a list with no match tracks nothing.
        when {
            permissions.contains(StringDecoder.decode("")) -> {
                EventTracker2.track(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    source
                )
            }

            permissions.contains(StringDecoder.decode("")) -> {
                EventTracker2.track(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    source
                )
            }

            permissions.contains(StringDecoder.decode("")) -> {
                EventTracker2.track(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    source
                )
            }
        }
    }

    /**
     * Same first-match rule as the denial tracker, applied to grantedList after a full grant.
     */
    private fun trackPermissionGranted(permissions: List<String>) {
        when {
            permissions.contains(StringDecoder.decode("")) -> {
                EventTracker2.track(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    source
                )
            }

            permissions.contains(StringDecoder.decode("")) -> {
                EventTracker2.track(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    source
                )
            }

            permissions.contains(StringDecoder.decode("")) -> {
                EventTracker2.track(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    source
                )
            }
        }
    }

    /**
     * Called before each group's request, once per group, using the same first-match rule.
     */
    private fun trackPopShowEvent(permissions: List<String>) {
        when {
            permissions.contains(StringDecoder.decode("")) -> {
                EventTracker2.track(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    source
                )
            }

            permissions.contains(StringDecoder.decode("")) -> {
                EventTracker2.track(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    source
                )
            }

            permissions.contains(StringDecoder.decode("")) -> {
                EventTracker2.track(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    source
                )
            }
        }
    }

    /**
     * Entry point. It stores the source, activity and both lists on the instance; source is then
     * attached to every tracked event.
     */
    fun show(
        fragmentActivity: FragmentActivity,
        permissionList: ArrayList<List<String>>,
        tipList: List<String>,
        source: String = ""
    ) {
        this.source = source
        activity = fragmentActivity
        this.permissionList = permissionList
        this.tipList = tipList
        // Every group is checked before anything is shown, so one blocked group cancels the whole
        // run, even if it comes last.
        for (permissionGroup in permissionList) {
            if (checkIsNeverAskAgainByNature(fragmentActivity, permissionGroup)) {
                this.listener?.forceDenied()
                return
            }
            if (checkIsNeverAskAgain(permissionGroup)) {
                // 用户选择之前不再提醒
                this.listener?.forceDenied()
                return
            }
        }
        // Applies the time window after the per-group flags have been checked.
        if (isIntercept()) {
            this.listener?.forceDenied()
            return
        }

        try {

            // 创建 PermissionTipsDialog 实例
            val permissionTipsDialog = PermissionTipsDialog()
            // currentIndex is not reset here, so this start tip and the first request use whatever
            // index the instance currently holds.
            permissionTipsDialog.putArgs(PARAMS_KEY_FIRST_TIP to tipList[currentIndex])

            // 通过 Activity 的 transaction 添加弹窗并立即提交
            with(fragmentActivity.supportFragmentManager) {
                with(beginTransaction()) {
                    add(permissionTipsDialog, permissionTipsDialog::class.java.simpleName)
                    // Committing synchronously puts the fragment in the fragment manager before
                    // requestPermission passes it to PermissionMediator.
                    commitNowAllowingStateLoss()
                }
            }
            dialog = permissionTipsDialog
            val currentPermissionGroup = permissionList[currentIndex]
            this.requestPermission(currentPermissionGroup)
        } catch (e: Exception) {
            // On an exception the listener gets no callback at all.
            e.printStackTrace()
        }
    }

    companion object {
        @JvmField
        val PARAMS_KEY_FIRST_TIP: String = StringDecoder.decode("")

        @JvmField
        val KEY_LAST_DENIED_TIME: String = StringDecoder.decode("")

        /**
         * 检测权限组中是否有权限被记录为不再提示
         */
        fun checkIsNeverAskAgain(permissionGroup: List<String>): Boolean {
            for (permission in permissionGroup) {
                // Reads the never-ask-again flag written in PermissionListenerProxy.denied(),
                // using the storage key plus the same suffix.
                if (MmkvStore.getBoolean(getStorageKey(permission) + StringDecoder.decode(""), false)) {
                    return true
                }
            }
            return false
        }

        fun getStorageKey(permission: String): String {
            // Several permissions share the first key, so a flag stored for one of them is found
            // when checking any of the others; any permission not listed falls to the shared else
            // key.
            return when (permission) {
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("") -> StringDecoder.decode("")
                StringDecoder.decode("") -> StringDecoder.decode("")
                StringDecoder.decode("") -> StringDecoder.decode("")
                StringDecoder.decode("") -> StringDecoder.decode("")
                else -> StringDecoder.decode("")
            }
        }

        /**
         * 24 × 60 × 60 × 1000 = 86,400,000 ms, which fits in an Int.
         */
        const val ONE_DAY = 24 * 60 * 60 * 1000

        fun isIntercept(): Boolean {
            if (AdDisplayGate.isEnabled()) {
                val lastDenialTime = MmkvStore.getLong(StringDecoder.decode(""), 0L)

                val now = System.currentTimeMillis()

                // Example: a denial stored at time T blocks requests until T + 86,400,000 ms. A
                // missing value reads as 0, so now minus 0 is far above one day and nothing is
                // blocked.
                return now - lastDenialTime <= ONE_DAY
            }

            return false
        }
    }
}
