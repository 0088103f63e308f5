package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化；没给格式时用 yyyy-MM-dd HH:mm:ss
 */
public class TimeFormatter {

    /**
     * Formats epoch milliseconds in the default locale and time zone; a new SimpleDateFormat is
     * made on each call because the class is not thread-safe, and an invalid pattern throws
     * IllegalArgumentException.
     */
    public static String format(long time, String pattern) {
        String p = pattern == null || pattern.isEmpty() ? "yyyy-MM-dd HH:mm:ss" : pattern;
        return new SimpleDateFormat(p, Locale.getDefault()).format(new Date(time));
    }
}
