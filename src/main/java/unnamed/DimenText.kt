package unnamed

import android.content.res.Resources
import android.util.TypedValue

/**
 * 配置里的尺寸文字 (dp 数值) 转为 px
 */
fun String.toPx(): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloatOrNull() ?: 0f, Resources.getSystem().displayMetrics)
