@file:JvmName("Dimens")

package unnamed

import android.content.res.Resources

/**
 * dp 转 px
 */
val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
