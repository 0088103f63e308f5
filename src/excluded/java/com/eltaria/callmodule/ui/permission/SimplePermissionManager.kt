/*
 * Requests runtime permissions one group at a time through a PermissionMediator hosted on a
 * PermissionTipsDialog fragment, and sends a tracking event each time a group is shown, granted or
 * denied. show() stores the activity, groups and tips, then stops with forceDenied if any group
 * was marked as refused in PrefsUtil or the 24-hour intercept window applies. Otherwise it adds
 * the dialog and requests the group at currentIndex. Every result passes through the inner proxy,
 * which records denials, moves on with showNext while groups remain, and at the end dismisses the
 * dialog and reports once to listener. show() does not reset currentIndex or hasDeniedPermission.
 */
package com.eltaria.callmodule.ui.permission

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import callshow.common.util.ext.withArguments
import com.telravik.tool.utils.PrefsUtil
import com.eltaria.callshow.StringDecoder
import com.permissionx.guolindev.PermissionMediator
import unnamed.EventTracker
import unnamed.AdDisplayPolicy

/**
 * 自定义权限请求工具类，自定义UI、埋点收集
 */
class SimplePermissionManager {

    //请求到的权限
    private var permissionList: ArrayList<List<String>>? = null
    /**
     * Read in parallel with permissionList: tip i belongs to group i, so it needs at least as many
     * entries as there are groups.
     */
    private var tipList: List<String>? = null
    /**
     * The proxy reads this with !! when checking the rationale, so a denial must not arrive before
     * show() has set it.
     */
    private var activity: FragmentActivity? = null
    //拦截回调
    var listener: PermissionListener? = null

    //当前Dialog对应的权限列表下标
    private var currentIndex = 0
    /**
     * Set to true on any group denial and never cleared, so a later fully granted group still ends
     * in listener.denied(null).
     */
    private var hasDeniedPermission: Boolean = false
    /**
     * Stays null if show() failed inside its try block, and requestPermission then does nothing.
     */
    private var dialog: PermissionTipsDialog? = null
    /**
     * Passed as the last argument of every tracking event.
     */
    private var source = ""
    private var isRingtone = false

    companion object {
        @JvmField
        val PARAMS_KEY_FIRST_TIP = StringDecoder.decode("")
        @JvmField
        val KEY_LAST_DENIED_TIME = StringDecoder.decode("")
        const val ONE_DAY = 24 * 60 * 60 * 1000 // 24hrs in milliseconds

        /**
         * Returns true only when hasInternalDialog is set and the stored time is at most ONE_DAY
         * old. For example, a time 10 hours ago gives 36,000,000 ≤ 86,400,000, so true. The
         * default 0 makes the difference the whole epoch time, so false.
         */
        fun isIntercept(): Boolean {
            val hasInternalDialog = AdDisplayPolicy.hasInternalDialog()

            return if (hasInternalDialog) {
                val lastDeniedTime = PrefsUtil.getLong(StringDecoder.decode(""), 0)
                // 拿到上次拒绝的时间计算是否超过24小时
                val difference = System.currentTimeMillis() - lastDeniedTime
                difference <= ONE_DAY
            } else {
                false
            }
        }

        /**
         * 判断是否永久拒绝过这个权限
         */
        fun checkIsNeverAskAgain(permissionList: List<String>): Boolean {
            // The suffixed flag read here is written by the proxy's denied() when the system will
            // no longer show a rationale.
            return permissionList.any { PrefsUtil.getBoolean(getStorageKey(it) + StringDecoder.decode(""), false) }
        }

        /**
         * Branches are compared in order and the first match wins. Every unmatched permission
         * falls to the else key and shares it.
         */
        fun getStorageKey(permission: String): String = when (permission) {
            StringDecoder.decode("") -> {
                StringDecoder.decode("")
            }

            StringDecoder.decode("") -> {
                StringDecoder.decode("")
            }

            StringDecoder.decode("") -> {
                StringDecoder.decode("")
            }

            StringDecoder.decode("") -> {
                StringDecoder.decode("")
            }

            StringDecoder.decode("") -> {
                StringDecoder.decode("")
            }

            StringDecoder.decode("") -> {
                StringDecoder.decode("")
            }
            else -> {
                StringDecoder.decode("")
            }
        }

    }

    private fun checkIsNeverAskAgainByNature(
        activity: Context,
        permissionList: List<String>
    ): Boolean {
        // Runtime permissions only exist from API 23, so older devices never count as refused.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return false
        for (permission in permissionList) {
            if (ContextCompat.checkSelfPermission(
                    activity,
                    permission
                ) == PackageManager.PERMISSION_DENIED
            ) {
                // The plain key is set on any earlier denial, so a permission that is still denied
                // and was denied once before blocks the flow, unless AdDisplayPolicy bypasses the
                // check.
                if (PrefsUtil.getBoolean(
                        getStorageKey(permission),
                        false
                    ) && !AdDisplayPolicy.isPermissionCheckBypassed()
                ) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 判断是否当前是否还有下一组权限需要去请求
     */
    private fun hasNext(): Boolean {
        // With 3 groups, index 1 gives 2 < 3, so true. Index 2 gives 3 < 3, so false. A null list
        // counts as size 0.
        return currentIndex + 1 < (permissionList?.size ?: 0)
    }

    private fun showNext() {
        val permissionGroup = permissionList ?: return
        // The index goes up first, so the tip and the group both use the new position. The same
        // dialog is reused with replaced text.
        currentIndex++
        tipList?.let { dialog?.handleShowTipsByHtml(it[currentIndex]) }
        val permissionList = permissionGroup[currentIndex]
        requestPermission(permissionList)
    }

    private fun requestPermission(permissionList: List<String>) {
        // With no dialog there is no request and no callback, so the listener never hears back.
        if (dialog == null) return
        trackPopShowEvent(permissionList)
        // The callback only checks allGranted. A partly granted group goes to the proxy as denied,
        // with deniedOrForeverList.
        PermissionMediator(dialog!!)
            .permissions(permissionList)
            .request { allGranted, grantedList, deniedOrForeverList ->
                if (allGranted) {
                    trackPermissionGranted(grantedList)
                    proxy.grated()
                } else {
                    trackPermissionDenied(deniedOrForeverList)
                    proxy.denied(deniedOrForeverList)
                }
            }
    }
    /**
     * 展示一组权限分组
     * @param activity 权限请求私有框FragmentManager依赖的Activity
     * @param permissionList 需要请求的权限列表
     * @param tipList 权限列表相关提示语
     */
    fun show(
        activity: FragmentActivity,
        permissionList: ArrayList<List<String>>,
        tipList : List<String>,
        source : String = ""
    ) {
        this.source = source
        this.activity = activity
        this.permissionList = permissionList
        this.tipList = tipList
        // Every group is checked before anything is shown, and a single match cancels the whole
        // request.
        for (permission in permissionList) {
            if (checkIsNeverAskAgainByNature(activity, permission) || checkIsNeverAskAgain(
                    permission
                )
            ) {
                listener?.forceDenied()
                return
            }
        }
        if (isIntercept()) {
            listener?.forceDenied()
            return
        }
        try {
            // The transaction commits synchronously, so the fragment is attached before the
            // mediator uses it. Allowing state loss avoids an exception after onSaveInstanceState.
            val dialog = PermissionTipsDialog()

            // Only the first tip goes in as an argument. Later tips are pushed through
            // handleShowTipsByHtml.
            dialog.withArguments(
                PARAMS_KEY_FIRST_TIP to tipList[currentIndex]
            )
            val fragmentTransaction = activity.supportFragmentManager.beginTransaction()
            fragmentTransaction.add(dialog, dialog::class.java.simpleName)
            fragmentTransaction.commitNowAllowingStateLoss()
            this.dialog = dialog
            requestPermission(permissionList[currentIndex])
        } catch (e: Exception) {
            // Failures are only printed and the listener gets no callback. One example is a
            // tipList shorter than currentIndex.
            e.printStackTrace()
        }
    }

    /**
     * Every mediator result passes through this proxy before it reaches listener.
     */
    private val proxy: PermissionListener = PermissionListenerProxy()

    inner class PermissionListenerProxy : PermissionListener {
        override fun denied(deniedOrForeverList: List<String>?) {
            hasDeniedPermission = true
            deniedOrForeverList?.apply {
                if (this.isNotEmpty()) {
                    // 记录该权限已被拒绝过
                    PrefsUtil.putBoolean(getStorageKey(this.first()), true)
                    for (permission in this) {
                        // Each denied permission with no rationale writes the never-ask flag, but
                        // always under the first permission's key.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity!!, permission)) {
                            // 记录用户点下了don't 'ask again' 禁止后面弹窗，不然下次进入app又会弹窗
                            PrefsUtil.putBoolean(getStorageKey(this.first()) + StringDecoder.decode(""), true)
                        }
                    }
                }
            }

            // The flow continues after a denial. The final listener.denied carries only the last
            // group's list.
            if (hasNext()) {
                showNext()
            } else {
                recordDeniedTime()
                dialog?.dismissAllowingStateLoss()
                listener?.denied(deniedOrForeverList)
            }
        }

        override fun forceDenied() {
            dialog?.dismissAllowingStateLoss()
            listener?.forceDenied()
        }

        // Results are checked in order: remaining groups come first, then any earlier denial, and
        // only a flow with no denials reports grated.
        override fun grated() {
            if (hasNext()) { // 如果有下一组权限分组则继续请求
                showNext()
            } else if (hasDeniedPermission) {
                recordDeniedTime()
                dialog?.dismissAllowingStateLoss()
                listener?.denied(null)
            } else {
                dialog?.dismissAllowingStateLoss()
                listener?.grated()
            }
        }
    }

    private fun recordDeniedTime() {
        // The time is stored under the same condition isIntercept checks, so the 24-hour window
        // starts when a flow ends with a denial.
        if (AdDisplayPolicy.hasInternalDialog()) {
            PrefsUtil.putLong(KEY_LAST_DENIED_TIME, System.currentTimeMillis())
        }
    }

    private fun trackPopShowEvent(permissionList: List<String>) {
        // when picks only the first matching branch, so a group sends at most one event, and none
        // if no tracked permission is in it. The two tracking methods below follow the same rule.
        when {
            permissionList.contains(StringDecoder.decode("")) -> {
                EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
            }
            permissionList.contains(StringDecoder.decode("")) -> {
                EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
            }
            permissionList.contains(StringDecoder.decode("")) -> {
                EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
            }
        }
    }

    private fun trackPermissionDenied(deniedOrForeverList: List<String>) {
        when {
            deniedOrForeverList.contains(StringDecoder.decode("")) -> {
                EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
            }
            deniedOrForeverList.contains(StringDecoder.decode("")) -> {
                EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
            }
            deniedOrForeverList.contains(StringDecoder.decode("")) -> {
                EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
            }
        }
    }

    private fun trackPermissionGranted(grantedList: List<String>) {
        when {
            grantedList.contains(StringDecoder.decode("")) -> {
                EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
            }
            grantedList.contains(StringDecoder.decode("")) -> {
                EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
            }
            grantedList.contains(StringDecoder.decode("")) -> {
                EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
            }
        }
    }

    /**
     * denied receives the last denied list, or null when an earlier group was denied. grated is
     * reported only when no group was denied.
     */
    interface PermissionListener {
        fun forceDenied()
        fun denied(deniedList: List<String>?)
        fun grated()
    }
}
