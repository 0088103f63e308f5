package com.zx.network;

import android.util.Log;

/**
 * The module's log: records go to a LogPrinter printing to logcat while debug logging is on.
 */
public final class Logger {
    public final Config logger = new Config();

    public static final class Config {
        public LogSink printer = new LogPrinter(Printer.LOGCAT);
    }

    public static final class LoggerHolder {
        public static final Logger instance = new Logger();
    }

    private static void log(int level, String msg, Throwable e) {
        if (!Log2.debugEnabled) {
            return;
        }
        try {
            LoggerHolder.instance.logger.printer.log(level, null, msg, e);
        } catch (Throwable ignored) {
        }
    }

    public static void logInfo(String msg) {
        log(Log.INFO, msg, null);
    }

    public static void logDebug(String msg) {
        log(Log.DEBUG, msg, null);
    }

    public static void logError(String msg, Throwable e) {
        log(Log.ERROR, msg, e);
    }

    public static void logException(Throwable e) {
        log(Log.WARN, null, e);
    }
}
