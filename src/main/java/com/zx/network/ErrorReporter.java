package com.zx.network;

/**
 * Records a caught failure with what was being done.
 */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(Throwable e, StringBuilder where) {
        Logger.logError(where == null ? null : where.toString(), e);
    }
}
