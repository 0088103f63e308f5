/*
 * Enables or disables the given component through PackageManager without killing the app. Any
 * failure is only printed, so callers get no signal that the change did not apply.
 */
package com.xm.widget

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager

/**
 * 按是否允许展示, 打开或隐藏一个小组件
 */
object ReHiUtils {

    fun reflectHi(context: Context, component: ComponentName, show: Boolean) {
        val state = if (show) PackageManager.COMPONENT_ENABLED_STATE_ENABLED
        else PackageManager.COMPONENT_ENABLED_STATE_DISABLED
        try {
            context.packageManager.setComponentEnabledSetting(component, state, PackageManager.DONT_KILL_APP)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
