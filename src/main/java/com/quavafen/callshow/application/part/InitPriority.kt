package com.quavafen.callshow.application.part

/**
 * 初始化的优先级
 */
object InitPriority {
    const val DEFAULT_LEVEL = 0
}
