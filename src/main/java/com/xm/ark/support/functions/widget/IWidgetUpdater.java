/*
 * Refreshes a widget from new data; the data is untyped, so implementations must cast it.
 */
package com.xm.ark.support.functions.widget;

/**
 * 用新数据刷新小组件
 */
public interface IWidgetUpdater {
    void updateWidget(Object data);
}
