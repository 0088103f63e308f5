package com.quavafen.callshow.bean

/**
 * 首页底部导航的一个标签（服务端下发）
 */
class MainTabBean {
    var id: Int = 0
    var type: Int = 0
    var name: String? = null
    var url: String? = null
    var index: Int = 0
}
