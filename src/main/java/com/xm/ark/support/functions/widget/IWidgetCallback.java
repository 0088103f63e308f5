/*
 * Mirrors the system widget provider callbacks, adding a type argument so one implementation can
 * serve several widget kinds and branch on which one fired.
 */
package com.xm.ark.support.functions.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

/**
 * 桌面小组件的系统回调，type 为小组件种类
 */
public interface IWidgetCallback {
    void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, int type);

    void onEnable(Context context, int type);

    void onDisable(Context context, int type);

    void onReceive(Context context, Intent intent, int type);
}
