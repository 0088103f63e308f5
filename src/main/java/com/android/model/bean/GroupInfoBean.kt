package com.android.model.bean

import com.alibaba.fastjson.JSON

/**
 * a group the install belongs to, as the server lists it
 */
class GroupInfoBean {
    var desc: String? = null

    fun toJSONString(): String = JSON.toJSONString(this)
}
