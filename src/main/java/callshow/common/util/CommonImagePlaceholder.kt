package callshow.common.util

import callshow.common.R

/**
 * the image shown while a cover loads
 */
object CommonImagePlaceholder {

    @JvmStatic
    fun defaultPlaceholder(): Int = R.drawable.common_image_placeholder

    @JvmStatic
    fun placeholder(): Int = defaultPlaceholder()

    @JvmStatic
    fun getPlaceholder(): Int = defaultPlaceholder()
}
