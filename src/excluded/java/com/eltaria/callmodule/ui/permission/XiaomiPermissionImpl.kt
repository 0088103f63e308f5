/*
 * Checks a fixed set of runtime permissions, grouped into lists, and asks for any missing ones
 * through SimplePermissionManager, reporting the outcome to the caller as a Boolean.
 * getPermissionList and getPermissionTipsList build lists of equal length: one group and one
 * reason always, plus two more of each on devices AdDisplayPolicy marks as special.
 * checkAndRequestPermission first scans every permission and calls back true without any UI if
 * none is denied. Otherwise the listener maps a grant to true and both kinds of denial to a tip
 * plus false.
 */
package com.eltaria.callmodule.ui.permission

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.eltaria.callshow.StringDecoder
import com.eltaria.callmodule.util.TipDisplayHelper
import unnamed.AdDisplayPolicy

/**
 * 小米申请权限的实现
 */
class XiaomiPermissionImpl(val source: String = "") : ISettingPermission {

    private fun checkIsAllNormalPermissionAllow(
        context: Activity, permissionList: ArrayList<List<String>>
    ): Boolean {
        permissionList.forEach { permission ->
            permission.forEach {
                // Stops at the first denied permission: with groups [[a, b], [c]] and b denied, it
                // returns false and c is never checked.
                if (ContextCompat.checkSelfPermission(
                        context, it
                    ) == PackageManager.PERMISSION_DENIED
                ) {
                    return false
                }
            }
        }
        // An empty list, or one with no denial, counts as all allowed.
        return true
    }

    /**
     * 拒绝后的提示文案
     */
    private fun getDeniedTips(): String {
        // Uses the same device check as the lists, so the tip matches the groups that were
        // requested.
        return if (AdDisplayPolicy.isSpecialDevice()) {
            StringDecoder.decode("")
        } else {
            StringDecoder.decode("")
        }
    }

    /**
     * 需要申请权限的内容
     */
    private fun getPermissionList(): ArrayList<List<String>> {
        return ArrayList<List<String>>().apply {
            add(listOf(StringDecoder.decode(""), StringDecoder.decode("")))
            //检查是否是特殊机型
            if (AdDisplayPolicy.isSpecialDevice()) {
                val list = mutableListOf(StringDecoder.decode(""))
                // Below API 26 the second group has only one entry.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    list.add(StringDecoder.decode(""))
                }
                add(list)
                add(listOf(StringDecoder.decode("")))
            }
        }
    }

    /**
     * 需要申请权限的理由
     */
    private fun getPermissionTipsList(): ArrayList<String> {
        return ArrayList<String>().apply {
            add(StringDecoder.decode(""))
            if (AdDisplayPolicy.isSpecialDevice()) {
                add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
            }
        }
    }

    override fun checkAndRequestPermission(activity: FragmentActivity, block: (Boolean) -> Unit) {
        val permissionList = getPermissionList()
        val permissionTipsList = getPermissionTipsList()
        //已经允许了所有权限
        if (checkIsAllNormalPermissionAllow(activity, permissionList)) {
            block(true)
            // Returning here keeps the manager from showing and from calling block a second time.
            return
        }
        //没有申请所有权限
       SimplePermissionManager().apply {
            // The listener is set before show, so each outcome reaches block exactly once.
            setListener(object : SimplePermissionManager.PermissionListener {

                override fun denied(deniedList: List<String>?) {
                    TipDisplayHelper.showTip(getDeniedTips())
                    block(false)
                }

                // A permanent refusal is handled like a normal denial, with the same tip and
                // false.
                override fun forceDenied() {
                    TipDisplayHelper.showTip(getDeniedTips())
                    block(false)

                }

                override fun grated() {
                    block(true)
                }
            })
        }.show(activity, permissionList, permissionTipsList, source)
    }

}
