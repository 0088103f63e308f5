package com.quavafen.callmodule.ringtone.bean

import androidx.annotation.Keep

/**
 * 分类实体类
 * 用于表示铃声的分类信息
 */
@Keep // 防止混淆
data class CategoryBean(
    var id: Int = 0, // 分类ID
    var name: String = "", // 分类名称
    var orders: Int = 0, // 分类排序
    var type: Int = 0, // 分类类型
    var desc:String = "", // 分类描述
    var backgroundUrl: String = "", // 背景图URL
    var introduce: String = "" // 介绍
)
