package com.zx.network;

import android.util.Log;

/**
 * Where formatted log lines end up.
 */
public interface Printer {
    Printer LOGCAT = (level, tag, msg) -> Log.println(level, tag == null || tag.isEmpty() ? "ZX" : tag, msg);

    void print(int level, String tag, String msg);
}
