package com.xm.push.bean

/**
 * 一条本地推送的配置: 样式 (以高度结尾, 如 style_104) 与图片地址
 */
data class PushConfig(
    var style: String? = null,
    var imageUrl: String? = null
)
