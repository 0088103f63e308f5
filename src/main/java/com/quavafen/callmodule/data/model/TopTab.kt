/*
 * Describes a top tab that fastjson fills from JSON, mapping keys such as name, type, afterIcon
 * and beforeIcon onto differently named properties, and that ObjectBox stores locally.
 */
package com.quavafen.callmodule.data.model

import com.alibaba.fastjson.annotation.JSONField
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * ObjectBox keys rows by entityId, not by the JSON id; an entityId of 0 lets the store assign one
 * on the first put.
 */
@Entity
data class TopTab(
    @JSONField(name = "id") var id: Int = 0,
    var categoryId: String = "",

    @Id
    var entityId: Long = 0,

    @JSONField(name = "name")
    val tabName: String = "",
    @JSONField(name = "type")
    val tabType: Int = 0,
    // 简介
    val introduce: String = "",

    // 背景图
    val backgroundUrl: String = "",

    // 是否已经选择
    var isSelect: Boolean = false,

    // 选中icon
    @JSONField(name = "afterIcon")
    var selecteIcon: String = "",

    // 未选中icon
    @JSONField(name = "beforeIcon")
    var unselecteIcon: String = "",

    // 选中状态字体颜色
    @JSONField(name = "afterFontColor")
    val afterFontColor: String = "",

    // 未选中状态字体颜色
    @JSONField(name = "beforeFontColor")
    val beforeFontColor: String = "",

    var classify: String = "",
)
