/*
 * Asks the launcher to pin the 1x1 widget when the system is Android 8.0 or later and supports
 * pinning. It calls onPending if the request was accepted and onFinish otherwise. It keeps no
 * state and overrides none of its lifecycle callbacks.
 */
package com.xm.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.os.Build
import androidx.lifecycle.DefaultLifecycleObserver

/**
 * 引导添加桌面小组件: 系统支持时发起添加请求并告知页面在等待 (页面回到前台时自己继续);
 * 不支持时直接继续
 */
class WidgetManager : DefaultLifecycleObserver {

    fun addWidget(activity: Activity, onFinish: () -> Unit, onPending: () -> Unit) {
        val manager = AppWidgetManager.getInstance(activity)
        val requested = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            manager != null && manager.isRequestPinAppWidgetSupported &&
            manager.requestPinAppWidget(ComponentName(activity, Widget1x1::class.java), null, null)
        if (requested) {
            onPending()
        } else {
            onFinish()
        }
    }
}
