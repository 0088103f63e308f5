/*
 * Sends log calls at five levels to android.util.Log, always printing warnings and errors but
 * dropping verbose, debug and info output unless debugEnabled is set.
 */
package unnamed;

import android.util.Log;

/**
 * 日志管理
 */
public class Logger {
    /** 是否开启日志 */
    public static boolean debugEnabled;

    public static void verbose(Object source, String message, Object... args) {
        logInternal(Log.VERBOSE, source, null, message, args);
    }

    public static void debug(Object source, String message, Object... args) {
        logInternal(Log.DEBUG, source, null, message, args);
    }

    public static void info(Object source, String message, Object... args) {
        logInternal(Log.INFO, source, null, message, args);
    }

    public static void warn(Object source, String message, Object... args) {
        logInternal(Log.WARN, source, null, message, args);
    }

    public static void error(Object source, String message, Object... args) {
        logInternal(Log.ERROR, source, null, message, args);
    }

    public static void errorWithThrowable(Object source, Throwable tr, String message, Object... args) {
        logInternal(Log.ERROR, source, tr, message, args);
    }

    private static void logInternal(
            int priority, Object source, Throwable tr, String message, Object... args) {
        // Example: debug(...) with debugEnabled false is discarded, while warn(...) prints
        // regardless. A throwable's trace goes through printStackTrace, not into the Log message.
        if (priority >= Log.WARN || debugEnabled) {
            Log.println(priority, moduleName(source), TextFormat.format(message, args));
            if (tr != null) {
                tr.printStackTrace();
            }
        }
    }

    private static String moduleName(Object source) {
        // The appended simple name comes from the Class argument itself or, for any other object,
        // from its runtime class. A null source throws NullPointerException at getClass.
        return ErrorFormatter.newBuilder("FileDownloader.").append((source instanceof Class ? (Class) source : source.getClass()).getSimpleName()).toString();
    }


}
