/*
 * Checks groups of runtime permissions and, if any is missing, asks for them through
 * SimplePermissionManager, reporting a Boolean to the caller's block. Groups and tips are rebuilt
 * on each call and grow when AdDisplayGate.isAllowLocationService() is true.
 */
package com.quavafen.callmodule.ui.permission

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.quavafen.callmodule.util.ToastHelper
import com.quavafen.callshow.StringDecoder
import unnamed.AdDisplayGate

class XiaomiPermissionImpl(val source: String = "") : ISettingPermission {
    private fun getDeniedTips() = if (AdDisplayGate.isAllowLocationService()) {
        StringDecoder.decode("")
    } else {
        StringDecoder.decode("")
    }

    /**
     * The return inside the inline forEach leaves the whole function at the first denied
     * permission; an empty list yields true.
     */
    private fun checkIsAllNormalPermissionAllow(
        context: Activity,
        permissionList: ArrayList<List<String>>
    ): Boolean {
        permissionList.forEach {
            it.forEach {
                if (ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_DENIED) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * One group of two entries always; with the gate on, a group of two and a group of one follow,
     * giving 1 or 3 groups.
     */
    private fun getPermissionList() = arrayListOf(
        listOf(StringDecoder.decode(""), StringDecoder.decode("")),
    ).apply {
        if (AdDisplayGate.isAllowLocationService()) {
            this.add(
                mutableListOf(
                    StringDecoder.decode("")
                ).apply {
                    add(StringDecoder.decode(""))
                }
            )
            this.add(
                listOf(
                    StringDecoder.decode(""),
                )
            )
        }
    }

    /**
     * One tip per group: 1 with the gate off, 3 with it on, matching getPermissionList.
     */
    private fun getPermissionTipsList() = arrayListOf(StringDecoder.decode("")).apply {
        if (AdDisplayGate.isAllowLocationService()) {
            this.add(StringDecoder.decode(""))
            this.add(StringDecoder.decode(""))
        }
    }

    override fun checkAndRequestPermission(
        activity: FragmentActivity,
        block: (permissionSuccess: Boolean) -> Unit
    ) {
        val permissionList = getPermissionList()
        val permissionTipsList = getPermissionTipsList()
        // If everything is already granted, block gets true at once and no prompt is shown.
        if (checkIsAllNormalPermissionAllow(activity, permissionList)) {
            block.invoke(true)
            return
        }

        SimplePermissionManager().run {
            listener = (object : SimplePermissionManager.PermissionListener {

                override fun grated() {
                    block.invoke(true)
                }

                // Both denial paths show the same toast, chosen by the gate, before reporting
                // false.
                override fun denied(deniedList: List<String>?) {
                    ToastHelper.showSyncToast(getDeniedTips())
                    block.invoke(false)
                }

                override fun forceDenied() {
                    ToastHelper.showSyncToast(getDeniedTips())
                    block.invoke(false)
                }
            })
            show(activity, permissionList, permissionTipsList, source)
        }
    }
}
