/*
 * A Parcelable entry record whose id is its type's ordinal, so parcels of one type share an id.
 */
package callshow.common.function.shortcut

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 入口信息: 类型、名称、要打开的页面路径和主页 tab
 */
@Parcelize
data class ShortcutParcel(
    val type: ShortcutType,
    val name: String,
    val url: String,
    val tab: String
) : Parcelable {

    val id: Int
        get() = type.ordinal
}
