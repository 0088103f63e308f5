/*
 * Formats the calendar's day of week in full Chinese, with a new formatter on each call.
 */
package callshow.common.util.ext

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 日期的星期文字, 例如「星期三」
 */
object DateFormatter {

    fun format(calendar: Calendar): String {
        return SimpleDateFormat("EEEE", Locale.CHINA).format(calendar.time)
    }
}
