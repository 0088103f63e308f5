package com.xm.widget

import com.quavafen.callmodule.R
import callshow.common.function.shortcut.ShortcutType

/** 1x1 小组件: 一键打开来电秀 */
class Widget1x1 : BaseWidgetProvider(R.layout.features_widget_1x1, ShortcutType.WIDGET_1X1, "来电秀")
