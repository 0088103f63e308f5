package callshow.common.bean

import androidx.annotation.Keep

/**
 * 服务端下发的一条功能配置, functionType 决定引导策略
 */
@Keep
data class TablePlaqueConfigBean(
    var functionType: Int = 0
)
