package com.xm.widget

import com.quavafen.callmodule.R
import callshow.common.function.shortcut.ShortcutType

/** 功能小组件 */
class WidgetFunction : BaseWidgetProvider(R.layout.features_widget_function, ShortcutType.WIDGET_FUNCTION, "铃声")
