package com.xm.widget

import com.quavafen.callmodule.R
import callshow.common.function.shortcut.ShortcutType

/** 来电秀小组件 */
class WidgetCall : BaseWidgetProvider(R.layout.features_widget_call, ShortcutType.WIDGET_CALL, "来电秀")
