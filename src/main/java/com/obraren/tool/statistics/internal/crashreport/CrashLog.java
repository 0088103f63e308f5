/*
 * Static logging helpers that check each call against a severity threshold held in one
 * LogLevelFilter created at class load. Each log method passes its own fixed level to isLoggable.
 * When that level is allowed, it builds a message from the text and, if a source is given, the
 * source's class name and calling method.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

public final class CrashLog {

    public final static int LEVEL_NONE = 0;
    public static int logLevel = LEVEL_NONE;
    private static LogLevelFilter levelFilter;

    static {
        StringDecoder.decode("");
        levelFilter = new LogLevelFilter();
    }

    /**
     * Starts from a decoded prefix. For a non-null source it appends the class name and the method
     * name at stack index 2, where 0 is buildMessage, 1 the log method and 2 that method's caller.
     * Any exception leaves the message as built so far.
     */
    private final static String buildMessage(String text, Object source) {

        String message = StringDecoder.decode("");
        try {
            if (null != source) {
                message += source.getClass().getName();
                message += StringDecoder.decode("");
                message += new Exception().getStackTrace()[2].getMethodName();
                message += StringDecoder.decode("");
            }
            message += text;
        } catch(Exception e) {
        }

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return message;
    }

    public final static void logError(String message, String otherTag, Throwable e) {
        // Error calls use level 6, info 4 and debug 3; with a threshold of 4, for example, error
        // and info pass and debug does not.
        if (levelFilter.isLoggable(6)) {
            CrashLog.buildMessage(message, (Object)null);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public final static void logInfo(String message, String otherTag, Object objectWhichGenerateTheMessage) {
        if (levelFilter.isLoggable(4)) {
            CrashLog.buildMessage(message, objectWhichGenerateTheMessage);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public final static void logDebug(String message, String otherTag) {
        if (levelFilter.isLoggable(3)) {
            CrashLog.buildMessage(message, (Object)null);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public final static void logErrorWithData(String message, String otherTag, Object objectWhichGenerateTheMessage) {
        if (levelFilter.isLoggable(6)) {
            CrashLog.buildMessage(message, objectWhichGenerateTheMessage);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
