/*
 * Builds a widget's RemoteViews and, through the inherited interface, also receives the widget
 * callbacks.
 */
package com.xm.ark.support.functions.widget;

import android.content.Context;
import android.widget.RemoteViews;

/**
 * 生成小组件视图并接收小组件回调
 */
public interface IWidgetViewGenerator extends IWidgetCallback {
    RemoteViews generateWidgetView(Context context);
}
