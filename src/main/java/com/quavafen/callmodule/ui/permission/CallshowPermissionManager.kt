/*
 * Selects a ROM-specific permission flow from the device maker, runs its check-and-request on the
 * activity, and passes the Boolean outcome on to block.
 */
package com.quavafen.callmodule.ui.permission

import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.RomUtils

object CallshowPermissionManager {

    fun checkAndRequestPermission(activity: FragmentActivity, fromSource: String, block: (Boolean) -> Unit) {
        // Picks the ROM-specific permission flow
        val requestPermission = when {
            // Huawei or Honor is tested first, with the brand compared ignoring case. Xiaomi comes
            // next, and every other device uses OVPermissionImpl.
            RomUtils.isHuawei() || "HONOR".equals(Build.BRAND, true) -> {
                HuaweiPermissionImpl(fromSource)
            }
            RomUtils.isXiaomi() -> {
                XiaomiPermissionImpl(fromSource)
            }
            else -> {
                OVPermissionImpl(fromSource)
            }
        }
        requestPermission.checkAndRequestPermission(activity) { block(it) }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }
}
