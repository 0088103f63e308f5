/*
 * Callback that receives two mutable ThemeData lists plus an emptiness flag on each change.
 */
package unnamed

import com.quavafen.callmodule.data.model.ThemeData

/**
 * 主题数据变化回调
 */
interface ThemeDataListener {
    fun onDataChanged(isEmpty: Boolean, ringData: MutableList<ThemeData>, themeShowData: MutableList<ThemeData>)
}
