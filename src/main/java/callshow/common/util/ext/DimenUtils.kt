/*
 * Holds the date and count-down helpers of the pages: formatting a day, finding midnight through
 * startOfDayMillis, reading the hour, and running a one-second count-down coroutine.
 */
package callshow.common.util.ext

import androidx.fragment.app.Fragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * day and count-down helpers of the pages
 */
object DimenUtils {

    @JvmStatic
    fun formatDate(calendar: Calendar): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.time)

    @JvmStatic
    fun dayStartMillis(calendar: Calendar): Long = calendar.startOfDayMillis()

    @JvmStatic
    fun getDayStartTime(calendar: Calendar): Long = calendar.startOfDayMillis()

    @JvmStatic
    fun getDayStartMillis(calendar: Calendar): Long = calendar.startOfDayMillis()

    /**
     * HOUR_OF_DAY runs 0..23, so 9 pm reads 21.
     */
    @JvmStatic
    fun hourOf(calendar: Calendar): Int = calendar.get(Calendar.HOUR_OF_DAY)

    /** counts down in the scope, on the main thread: onTick with the seconds left (seconds .. 1), then onFinish */
    @JvmStatic
    fun countDown(seconds: Int, onTick: (Int) -> Unit, onFinish: () -> Unit, coroutineScope: CoroutineScope): Job =
        coroutineScope.launch(Dispatchers.Main) {
            // With seconds = 3, the loop calls onTick(3), onTick(2) and onTick(1) a second apart,
            // then onFinish one second after the last tick. Zero or fewer seconds finish at once,
            // and cancelling the job stops it before onFinish.
            for (left in seconds downTo 1) {
                onTick(left)
                delay(1000)
            }
            onFinish()
        }

    @JvmStatic
    fun launchCountDown(seconds: Int, onTick: (Int) -> Unit, onFinish: () -> Unit, coroutineScope: CoroutineScope): Job =
        countDown(seconds, onTick, onFinish, coroutineScope)

    /**
     * Replaces the fragment's arguments with a new bundle of the pairs.
     */
    @JvmStatic
    fun withArguments(fragment: Fragment, vararg pairs: Pair<String, Any?>) = fragment.putArgs(*pairs)
}
