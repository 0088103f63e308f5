package com.quavafen.callmodule.ui.dialog

/**
 * 老用户推荐弹窗: 点击「换一批」
 */
interface DialogClickListen {
    fun reload()
}
