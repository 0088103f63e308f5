package com.quavafen.callmodule.ui.permission

import androidx.fragment.app.FragmentActivity

/**
 * 设置来电秀/铃声前的权限检查与申请, 各机型一个实现
 */
interface ISettingPermission {

    fun checkAndRequestPermission(activity: FragmentActivity, result: (Boolean) -> Unit)
}
