package unnamed

/**
 * a raw slot id "<platform>-<slot>": whether it names a platform slot, and the slot part
 */
object SlotIdParser {

    @JvmStatic
    fun parse(raw: String?): Pair<Boolean, String> {
        val value = raw ?: ""
        val dash = value.indexOf('-')
        return if (dash in 1 until value.length - 1) Pair(true, value.substring(dash + 1)) else Pair(false, value)
    }
}
