package com.quavafen.callmodule.vm

import com.permissionx.guolindev.callback.RequestCallback

/**
 * 权限申请结果，全部授予时回调 true
 */
class PermissionResultCallback(private val onResult: (Boolean) -> Unit) : RequestCallback {
    override fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
        onResult.invoke(allGranted)
    }
}
