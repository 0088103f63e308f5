package callshow.common.util

/**
 * the build's flavour: the main version is none of the named flavours, so their pages stay off
 */
object FeatureFlags {

    /** the flavour of this build; empty for the main version */
    private const val FLAVOR = ""

    @JvmStatic
    fun isEnabled(): Boolean = FLAVOR.isEmpty()

    @JvmStatic
    fun isPrimaryMode(): Boolean = FLAVOR == "primary"

    @JvmStatic
    fun isSecondaryMode(): Boolean = FLAVOR == "secondary"

    @JvmStatic
    fun isRuyiEnabled(): Boolean = FLAVOR == "ruyi"

    @JvmStatic
    fun isAixin(): Boolean = FLAVOR == "aixin"

    @JvmStatic
    fun isAixiu(): Boolean = FLAVOR == "aixiu"

    @JvmStatic
    fun isAixuan(): Boolean = FLAVOR == "aixuan"

    @JvmStatic
    fun isAiXuanEnabled(): Boolean = isAixuan()

    @JvmStatic
    fun isBeiXiangEnabled(): Boolean = FLAVOR == "beixiang"

    @JvmStatic
    fun isChenlu(): Boolean = FLAVOR == "chenlu"

    @JvmStatic
    fun isDuoting(): Boolean = FLAVOR == "duoting"

    @JvmStatic
    fun isLiuxing(): Boolean = FLAVOR == "liuxing"

    @JvmStatic
    fun isQingkong(): Boolean = FLAVOR == "qingkong"

    @JvmStatic
    fun isSiji(): Boolean = FLAVOR == "siji"

    @JvmStatic
    fun isWeilan(): Boolean = FLAVOR == "weilan"

    @JvmStatic
    fun isXingguang(): Boolean = FLAVOR == "xingguang"
}
