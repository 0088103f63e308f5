package com.quavafen.callmodule.ui.adapter

/**
 * 老用户推荐弹窗里点击「立即使用」
 */
interface RecommendDialogClick {
    fun enter()
}
