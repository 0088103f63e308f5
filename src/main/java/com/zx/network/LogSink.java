package com.zx.network;

/**
 * Takes one log record.
 */
public interface LogSink {
    void log(int level, String tag, String msg, Throwable e);
}
