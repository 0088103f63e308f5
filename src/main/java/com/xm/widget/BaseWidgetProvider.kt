/*
 * Base for home-screen widgets defined by a layout, a shortcut type and a title. On each update it
 * points the root view of every widget instance at one pending intent. That intent opens the app's
 * launch activity carrying a ShortcutParcel.
 */
package com.xm.widget

import com.quavafen.callmodule.R
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.widget.RemoteViews
import callshow.common.function.shortcut.ShortcutParcel
import callshow.common.function.shortcut.ShortcutType

/**
 * 桌面小组件: 点击带着入口信息打开应用
 */
abstract class BaseWidgetProvider(
    private val layoutId: Int,
    private val type: ShortcutType,
    private val title: String
) : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // With no launch activity, no widget is updated.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        launch.putExtra("shortcut_parcel", ShortcutParcel(type, title, "", ""))
        // The type's ordinal is the request code, so each widget kind keeps its own pending intent
        // instead of overwriting another kind's extras.
        val pendingIntent = PendingIntent.getActivity(
            context, type.ordinal, launch,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        for (id in appWidgetIds) {
            val views = RemoteViews(context.packageName, layoutId)
            views.setOnClickPendingIntent(R.id.widget_root, pendingIntent)
            appWidgetManager.updateAppWidget(id, views)
        }
    }
}
