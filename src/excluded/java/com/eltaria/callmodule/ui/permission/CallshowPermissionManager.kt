/*
 * Picks a permission strategy by ROM checks and forwards the request to it, passing its Boolean
 * result to the caller's block unchanged.
 */
package com.eltaria.callmodule.ui.permission

import androidx.fragment.app.FragmentActivity
import callshow.common.util.BrandUtil
import com.blankj.utilcode.util.RomUtils

/**
 * 权限申请管理器，使用策略模式处理不同品牌的权限申请
 */
object CallshowPermissionManager {

    /**
     * 申请权限
     * @param activity 当前的activity
     * @param fromSource 当前的来源, 用作埋点
     * @param block 结果回调
     */
    fun checkAndRequestPermission(activity: FragmentActivity, fromSource: String, block: Boolean.() -> Unit) {
        // Order matters: a Huawei or Huawei-like ROM takes the first branch even if another check
        // matches, and every ROM not matched falls to OVPermissionImpl.
        val impl = when {
            RomUtils.isHuawei() || BrandUtil.isHuaweiLikeRom() -> HuaweiPermissionImpl(fromSource)
            RomUtils.isXiaomi() -> XiaomiPermissionImpl(fromSource)
            else -> OVPermissionImpl(fromSource)
        }

        impl.checkAndRequestPermission(activity) { block(this) }
    }
}
