/*
 * Plain mutable banner model holding a type, title, background int and badge flag, with two
 * integer type constants.
 */
package com.eltaria.callmodule.data.model

class Banner {
    var type: Int = 0
    var title: String = ""
    var bg: Int = 0
    var badge: Boolean = false

    companion object {
        const val WX_CALL: Int = 0         // 模拟微信来电
        const val DYNAMIC_WALLPAPER: Int = 1 // 动态壁纸
    }
}
