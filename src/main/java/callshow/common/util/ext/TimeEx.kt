package callshow.common.util.ext

import android.content.res.Resources
import java.util.Calendar

/** midnight of the calendar's day, in milliseconds */
fun Calendar.startOfDayMillis(): Long {
    val day = clone() as Calendar
    day.set(Calendar.HOUR_OF_DAY, 0)
    day.set(Calendar.MINUTE, 0)
    day.set(Calendar.SECOND, 0)
    day.set(Calendar.MILLISECOND, 0)
    return day.timeInMillis
}

/** dp to pixels */
fun Int.toPx(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
