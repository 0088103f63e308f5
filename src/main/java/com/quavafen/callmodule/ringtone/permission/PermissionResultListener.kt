/*
 * Adapts the permission manager's three outcome callbacks to one Boolean callback: a grant reports
 * true, and both ordinary and forced denial report false.
 */
package com.quavafen.callmodule.ringtone.permission

import com.quavafen.callmodule.ui.permission.SimplePermissionManager

class PermissionResultListener(
    private val result: (Boolean) -> Unit
) : SimplePermissionManager.PermissionListener {
    override fun grated() = result(true)
    override fun denied(deniedList: List<String>?) = result(false)
    override fun forceDenied() = result(false)
}
