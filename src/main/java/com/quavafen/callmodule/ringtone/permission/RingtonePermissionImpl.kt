/*
 * Runs a permission check that combines ordinary runtime permission groups with a special
 * permission tested through AccessibilityPermissionChecker, and reports the outcome through one
 * Boolean callback. checkAndRequestPermission is the entry point: it asks SimplePermissionManager
 * for any missing ordinary permissions, then moves on to the special one. requestSpecialPermission
 * asks for the special permission through a SpecialPermissionFragment added to the activity. When
 * that fragment reports request code 31 with RESULT_OK, it is removed and requestPermissions
 * checks both kinds again. Retry dialogs appear only while AdDisplayGate.isEnabled() is true, and
 * askAgainAllowed limits the ask-again dialog to once per instance.
 */
package com.quavafen.callmodule.ringtone.permission

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.quavafen.callmodule.ui.dialog.PermissionDisagreeTipsDialog
import com.quavafen.callmodule.ui.permission.ISettingPermission
import com.quavafen.callmodule.ui.permission.PermissionRequestAgainDialog
import com.quavafen.callmodule.ui.permission.SimplePermissionManager
import com.quavafen.callmodule.ui.permission.SpecialPermissionFragment
import com.quavafen.callmodule.util.ToastHelper
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.util.PermissionManager
import com.test.rommatch.util.ToastUtil
import unnamed.AdDisplayGate
import unnamed.EventTracker2

class RingtonePermissionImpl : ISettingPermission {

    /**
     * Holds the last fragment added for the special request so removeSpecialFragment can detach
     * it; it is not set back to null after removal.
     */
    private var specialPermissionFragment: SpecialPermissionFragment? = null

    /**
     * Returns false at the first denied permission in any group, so an empty list or empty groups
     * yield true.
     */
    private fun hasAllPermissions(activity: Activity, permissionGroups: ArrayList<List<String>>): Boolean {
        permissionGroups.forEach {
            it.forEach { permission ->
                if (ContextCompat.checkSelfPermission(activity, permission)
                    == PackageManager.PERMISSION_DENIED){
                    return false
                }
            }
        }
        return true
    }

    private fun hasSpecialPermission(activity: FragmentActivity): Boolean {
        return AccessibilityPermissionChecker.isGranted(activity)
    }

    /**
     * Removes nothing if no fragment was ever added, though a transaction is still begun. The
     * removal commits synchronously and is allowed after the activity state has been saved.
     */
    private fun removeSpecialFragment(activity: FragmentActivity){
        val transaction = activity.supportFragmentManager.beginTransaction()
        specialPermissionFragment?.let {
            transaction.remove(it)
            transaction.commitNowAllowingStateLoss()
        }
    }

    /**
     * If the special permission is already held, this skips straight to requestPermissions to
     * settle the ordinary ones.
     */
    private fun requestSpecialPermission(activity: FragmentActivity, result: (Boolean) -> Unit) {
        if (hasSpecialPermission(activity)) {
            requestPermissions(activity, result)
        } else {
            val specialPermission = SpecialPermissionFragment()
            // Only request code 31 with RESULT_OK goes further; any other result leaves the
            // fragment attached and does not call result.
            specialPermission.result = { requestCode, resultCode, _ ->
                if (resultCode == Activity.RESULT_OK && requestCode == 31) {
                    ToastUtil.cancelAll()
                    // Checks the grant again rather than relying on RESULT_OK, and logs a
                    // different event for each outcome.
                    if (AccessibilityPermissionChecker.isGranted(activity)){
                        EventTracker2.track(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""))
                    }else{
                        EventTracker2.track(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""))
                    }
                    // The fragment is removed first, so a later pass through
                    // requestSpecialPermission adds a new one instead of leaving this one
                    // attached.
                    removeSpecialFragment(activity)
                    requestPermissions(activity,result)
                }
            }

            // 用 commitNowAllowingStateLoss 立即添加 Fragment
            val transaction = activity.supportFragmentManager.beginTransaction()
            // The fragment is added without a container view and only serves to receive the
            // result. The immediate commit attaches it before the request below uses it.
            transaction.add(specialPermission, SpecialPermissionFragment::class.java.simpleName)
            transaction.commitNowAllowingStateLoss()

            specialPermissionFragment = specialPermission

            // The stored fragment then hosts the request with code 31, the same code the result
            // handler above checks for.
            EventTracker2.track(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode(""))
            // 通过 Fragment 请求特殊权限
            PermissionManager.getInstance().requestPermissionFromFragmentCode(specialPermissionFragment, 31, 31)
        }
    }

    /**
     * 权限请求流程：
     * 1. 已有特殊权限且普通权限全部授予 → 成功
     * 2. 已有特殊权限但有被永久拒绝的普通权限 → 失败并提示
     * 3. 已有特殊权限 → 弹提示对话框，点击后再次申请普通权限
     * 4. 没有特殊权限 → 仅一次弹再次申请对话框，同意后请求特殊权限
     */
    private fun requestPermissions(activity: FragmentActivity, result: (Boolean) -> Unit) {
        // Order matters here: a never-ask-again group ends the flow with a toast before the gate
        // is checked. A permanently blocked group therefore still shows the toast even when the
        // gate is off.
        if (hasSpecialPermission(activity)) {
            if (hasAllPermissions(activity, getPermissionGroups())) {
                result(true)
            } else {
                for (group in getPermissionGroups()) {
                    if (SimplePermissionManager.checkIsNeverAskAgain(group)) {
                        result(false)
                        ToastHelper.showSyncToast(getAppPackageName())
                        return
                    }
                }
                // With the gate off, a missing ordinary permission is reported as false with no
                // toast or dialog.
                if (!AdDisplayGate.isEnabled()) {
                    result(false)
                    return
                }
                val dialog = PermissionDisagreeTipsDialog(activity)
                // The second attempt reports through PermissionResultListener, so its outcome goes
                // straight to result without checking the special permission again.
                dialog.showAndGetBinding().btnConfirm.setOnClickListener {
                    dialog.dismiss()
                    val manager = SimplePermissionManager()
                    manager.listener = (PermissionResultListener(result))
                    manager.show(activity, getPermissionGroups(), getSpecialPermissions(), StringDecoder.decode(""))
                }
            }
        } else {
            // askAgainAllowed is cleared before the dialog shows, so any later entry into this
            // branch reports false at once.
            if (!AdDisplayGate.isEnabled() || !askAgainAllowed) {
                result(false)
                return
            }
            askAgainAllowed = false
            PermissionRequestAgainDialog.show(activity, true) { ok ->
                if (ok) requestSpecialPermission(activity, result)
                else result(false)
            }
        }
    }

    // 再次申请对话框只弹一次
    private var askAgainAllowed = true

    /**
     * With the gate off, denial ends with false and a toast. Otherwise the flow still goes on to
     * the special permission, whose result handler asks for the ordinary ones again.
     */
    private fun onPermissionDenied(activity: FragmentActivity, result: (Boolean) -> Unit) {
        if (!AdDisplayGate.isEnabled()) {
            result(false)
            ToastHelper.showSyncToast(getAppPackageName())
            return
        }
        requestSpecialPermission(activity, result)
    }

    /**
     * Example: with the ordinary permissions granted but the special one missing, this calls
     * requestSpecialPermission. With ordinary permissions missing, it opens the manager, whose
     * grant either finishes or moves to the special step, and whose denials go to
     * onPermissionDenied.
     */
    override fun checkAndRequestPermission(activity: FragmentActivity, result: (Boolean) -> Unit) {
        val permissionGroups = getPermissionGroups()
        val specialPermissions = getSpecialPermissions()
        
        // When everything is already granted, this reports true without showing any UI.
        if (hasAllPermissions(activity, permissionGroups) && hasSpecialPermission(activity)){
            result(true)
            return
        }
        
        if (hasAllPermissions(activity, permissionGroups)){
            requestSpecialPermission(activity,result)
        } else {
            val manager = SimplePermissionManager()
            manager.listener = (object : SimplePermissionManager.PermissionListener{
                override fun grated() {
                    if (hasSpecialPermission(activity)){
                        result(true)
                    }else{
                        requestSpecialPermission(activity,result)
                    }
                }
                override fun denied(deniedList: List<String>?) {
                    onPermissionDenied(activity,result)
                }
                override fun forceDenied() {
                    onPermissionDenied(activity,result)
                }
            })
            manager.show(
                activity,
                permissionGroups,
                specialPermissions,
                StringDecoder.decode("")
            )
        }
    }

    private fun getAppPackageName(): String = StringDecoder.decode("")

    /**
     * Builds one group holding two permission names, and hasAllPermissions needs every one of them
     * granted.
     */
    private fun getPermissionGroups(): ArrayList<List<String>> = arrayListOf(
        listOf(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
        )
    )

    /**
     * Supplies the single special permission that is passed alongside the groups to
     * SimplePermissionManager.show.
     */
    private fun getSpecialPermissions(): ArrayList<String> = arrayListOf(
        StringDecoder.decode("")
    )


}
