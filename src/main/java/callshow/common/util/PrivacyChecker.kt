package callshow.common.util

import com.blankj.utilcode.util.RomUtils

/**
 * OPPO's ROM: notifications start off and its permission pages need their own guide
 */
object PrivacyChecker {

    @JvmStatic
    fun isOppo(): Boolean = RomUtils.isOppo()

    @JvmStatic
    fun check(): Boolean = isOppo()

    @JvmStatic
    fun isAgreed(): Boolean = isOppo()

    @JvmStatic
    fun isAccepted(): Boolean = isOppo()

    @JvmStatic
    fun needsOppoGuide(): Boolean = isOppo()
}
