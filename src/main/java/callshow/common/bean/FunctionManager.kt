package callshow.common.bean

import unnamed.EventTracker2

/**
 * the functions of the fix-tool page
 */
object FunctionManager {

    /** the help (question) button was used */
    @JvmStatic
    fun question() {
        EventTracker2.trackClick("question")
    }
}
