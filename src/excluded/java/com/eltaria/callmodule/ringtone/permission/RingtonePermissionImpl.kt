/*
 * Implements ISettingPermission by chaining two checks: ordinary runtime permissions, kept as one
 * group of two entries, and the accessibility grant reported by AccessibilityChecker.
 * checkAndRequestPermission is the entry point; it requests missing runtime permissions through
 * SimplePermissionManager, then hands off to requestSpecialPermission, which attaches a
 * SpecialPermissionFragment to receive the settings result. That result feeds
 * checkBasicPermissions, which re-verifies both grants and may show a tip, a disagree dialog or a
 * one-time request-again dialog. AdDisplayPolicy.isAllowed() gates the follow-up prompts shown
 * after a refusal.
 */
package com.eltaria.callmodule.ringtone.permission

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.eltaria.callmodule.databinding.DialogPermissionDisagreeTipsBinding
import com.eltaria.callmodule.ui.dialog.PermissionDisagreeTipsDialog
import com.eltaria.callmodule.ui.permission.ISettingPermission
import com.eltaria.callmodule.ui.permission.PermissionRequestAgainDialog
import com.eltaria.callmodule.ui.permission.SimplePermissionManager
import com.eltaria.callmodule.ui.permission.SpecialPermissionFragment
import com.eltaria.callmodule.util.TipDisplayHelper
import com.eltaria.callshow.StringDecoder
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityChecker
import com.test.rommatch.util.PermissionJumpHelper
import com.test.rommatch.util.PermissionRefreshHelper
import unnamed.AdDisplayPolicy
import unnamed.EventTracker

class RingtonePermissionImpl : ISettingPermission {

    /**
     * Holds the fragment added in requestSpecialPermission so removeSpecialFragment can detach it
     * once its result arrives; null until the first request.
     */
    private var specialFragment: SpecialPermissionFragment? = null

    /**
     * Commits synchronously, with state loss allowed, so the fragment is detached before
     * checkBasicPermissions runs.
     */
    private fun removeSpecialFragment(activity: FragmentActivity) {
        val tr = activity.supportFragmentManager.beginTransaction()
        specialFragment?.run {
            tr.remove(this)
            tr.commitNowAllowingStateLoss()
        }
    }

    /**
     * Returns false at the first denied permission in any group, and true when every entry is
     * granted or the groups are empty.
     */
    private fun hasAllPermissions(activity: Activity, permissionGroups: ArrayList<List<String>>): Boolean {
        permissionGroups.forEach { permissions ->
            permissions.forEach {
                if (ContextCompat.checkSelfPermission(activity, it)
                    == PackageManager.PERMISSION_DENIED) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Builds a new list on every call, holding one group of two permission strings used both for
     * checking and for requesting.
     */
    private fun getPermissionGroups(): ArrayList<List<String>> =
        ArrayList<List<String>>().apply {
            add(listOf(StringDecoder.decode(""), StringDecoder.decode("")))
        }

    /**
     * Lets the request-again dialog show at most once per instance, which also ends the cycle
     * between requestSpecialPermission and checkBasicPermissions while the accessibility grant is
     * still missing.
     */
    private var isFirstRequest = true // 首次请求权限标志

    /**
     * 检查高级权限 再检查基础权限 都有则回调true
     * 权限被永久拒绝则展示提示
     * @param activity 指定activity
     * @param callback 权限获取结果回调
     */
    private fun checkBasicPermissions(activity: FragmentActivity, callback: (Boolean) -> Unit) {
        if (hasSpecialPermission(activity)) {
            //高级权限已有  检查基础权限
            if (hasAllPermissions(activity, getPermissionGroups())) {
                callback(true)
            } else {
                // A group counts as refused forever when SimplePermissionManager reports
                // never-ask-again for it, so no dialog is offered and only a tip is shown.
                val isRejectForever =
                        getPermissionGroups().any { SimplePermissionManager.checkIsNeverAskAgain(it) }
                if (isRejectForever) {
                    callback(false)
                    TipDisplayHelper.showTip(StringDecoder.decode(""))
                } else {
                    if (!AdDisplayPolicy.isAllowed()) {
                        callback(false)
                        return
                    }
                    //弹框再次请求基础权限
                    val disagreeDialog = PermissionDisagreeTipsDialog(activity)
                    val dialogBinding = disagreeDialog.showAndGetBinding<DialogPermissionDisagreeTipsBinding>()
                    // The retry starts only from the confirm button; PermissionListenerAdapter
                    // forwards the second request's outcome to the same callback.
                    dialogBinding.btnConfirm.setOnClickListener {
                        disagreeDialog.dismiss()
                        SimplePermissionManager().run {
                            setListener(PermissionListenerAdapter(callback))
                            show(activity,
                                    getPermissionGroups(),
                                    arrayListOf(StringDecoder.decode("")), StringDecoder.decode("")
                            )
                        }
                    }
                }
            }
        } else {
            // Example: on the first pass without the accessibility grant and with the policy
            // allowed, the flag flips to false and the dialog appears; a later pass, such as after
            // returning from settings still ungranted, falls through to callback(false).
            if (AdDisplayPolicy.isAllowed() && isFirstRequest) {
                isFirstRequest = false
                PermissionRequestAgainDialog.show(activity,true){
                    if(it)
                        requestSpecialPermission(activity, callback)
                    else
                        callback(false)
                }
            }else
                callback(false)
        }
    }

    private fun hasSpecialPermission(activity: FragmentActivity): Boolean {
        return AccessibilityChecker.isGranted(activity)
    }

    /**
     * Shared by the denied and forceDenied listener paths: when the policy blocks further prompts
     * it reports false with a tip, otherwise it moves on to the accessibility step, which later
     * re-checks the runtime permissions.
     */
    private fun onPermissionDenied(
        activity: FragmentActivity,
        callback: (Boolean)-> Unit
    ){
        if (!AdDisplayPolicy.isAllowed()){
            callback(false)
            TipDisplayHelper.showTip(StringDecoder.decode(""))
        }else
            requestSpecialPermission(activity, callback)
    }

    private fun requestSpecialPermission(
        activity: FragmentActivity,
        callback: (Boolean)-> Unit
    ) {
        // With the grant already present, skips the fragment and goes straight to re-verifying the
        // runtime permissions.
        if (hasSpecialPermission(activity)) {
            checkBasicPermissions(activity, callback)
        } else {
            val fragment = SpecialPermissionFragment().apply {
                setResult {requestCode, resultCode, data ->
                    if (resultCode == Activity.RESULT_OK && requestCode == 31){
                        PermissionRefreshHelper.refresh()
                        // Records one of two events depending on whether the accessibility grant
                        // is now present.
                        if (AccessibilityChecker.isGranted(activity)){
                            EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""),
                                StringDecoder.decode(""), StringDecoder.decode(""))
                        }else{
                            EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""),
                                StringDecoder.decode(""), StringDecoder.decode(""))
                        }
                        // Detaches the fragment before checkBasicPermissions, which may start
                        // another request and attach a new fragment.
                        removeSpecialFragment(activity)
                        checkBasicPermissions(activity, callback)
                    }
                }
            }
            // The fragment is attached with a synchronous commit before PermissionJumpHelper
            // receives it, since the settings result comes back through its setResult handler.
            val tr = activity.supportFragmentManager.beginTransaction()
            tr.add(fragment, SpecialPermissionFragment::class.java.simpleName)
            tr.commitNowAllowingStateLoss()
            specialFragment = fragment
            EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode(""))
            PermissionJumpHelper.getInstance().requestPermission(specialFragment, 31, 31)
        }
    }

    override fun checkAndRequestPermission(
        activity: FragmentActivity,
        callback: (Boolean) -> Unit
    ) {
        // When the runtime permissions are all held, only the accessibility grant decides;
        // otherwise they are requested first and the listener continues the chain.
        val permissionGroups = getPermissionGroups()
        val permissionDescriptions = arrayListOf(StringDecoder.decode(""))
        if (hasAllPermissions(activity, permissionGroups)) {
            if (hasSpecialPermission(activity)) {
                callback(true)
            } else {
                requestSpecialPermission(activity, callback)
            }
        } else {
            SimplePermissionManager().run {
                setListener(object : SimplePermissionManager.PermissionListener {
                    override fun grated() {
                        if (hasSpecialPermission(activity)) {
                            callback(true)
                        } else {
                            requestSpecialPermission(activity, callback)
                        }
                    }

                    override fun denied(deniedList: MutableList<String>?) {
                        onPermissionDenied(activity, callback)
                    }

                    override fun forceDenied() {
                        onPermissionDenied(activity, callback)
                    }
                })
                show(activity, permissionGroups, permissionDescriptions, StringDecoder.decode(""))
            }
        }
    }
}
