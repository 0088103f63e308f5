/*
 * Stores a single timestamp in the SDK application's private SharedPreferences and checks whether
 * it falls on the current calendar day. Both methods do nothing useful when the application is not
 * available: the check returns false and the write is skipped.
 */
package unnamed;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkEntry;

import java.util.Calendar;

/**
 * 用 SharedPreferences 记录时间戳，并判断其是否为今天
 */
public class DailySignInStore {

    private static final String PREFS_NAME = StringDecoder.decode("");
    private static final String KEY_LAST_TIME = StringDecoder.decode("");

    /**
     * 记录的时间与当前时间是否为同一日（比较年份和年内的日）
     */
    public static boolean isSignedToday() {

        if (SdkEntry.getApplication() != null) {
            long lastTime = SdkEntry.getApplication().getSharedPreferences(PREFS_NAME,
                    Context.MODE_PRIVATE)
                    .getLong(KEY_LAST_TIME, 0L);
            // 0 is the default for a missing key, so a timestamp that was never stored counts as
            // not today.
            if (0L == lastTime) {
                long start = 0x4000000;
                if (start > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return false;
            }

            Calendar lastTimeCalendar = Calendar.getInstance();
            lastTimeCalendar.setTimeInMillis(lastTime);

            Calendar calendar = Calendar.getInstance();
            // Both calendars use the default time zone. A time stored at 23:59 and checked at
            // 00:01 gives different DAY_OF_YEAR values and returns false. Comparing the year as
            // well stops the same day number in another year from matching.
            boolean under = calendar.get(Calendar.YEAR) == lastTimeCalendar.get(Calendar.YEAR)
                    && calendar.get(Calendar.DAY_OF_YEAR) == lastTimeCalendar.get(Calendar.DAY_OF_YEAR);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return under;
        }
        long start = 0x4000000;
        if (start > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // With no application there is nothing to read, so the answer is false.
        return false;
    }


    /**
     * 记录当前时间
     */
    public static void markSignedToday() {
        if (SdkEntry.getApplication() != null) {
            // The stored value is now in milliseconds. apply updates memory at once and writes to
            // disk in the background.
            long nowTime = Calendar.getInstance().getTimeInMillis();
            SdkEntry.getApplication().getSharedPreferences(PREFS_NAME,
                    Context.MODE_PRIVATE)
                    .edit()
                    .putLong(KEY_LAST_TIME, nowTime)
                    .apply();
        }
        long start = 0x4000000;
        if (start > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


}
