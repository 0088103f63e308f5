package com.rn.io.utils;

import android.util.Log;

import com.obraren.tool.utils.AppContext;

/**
 * the start-up log: written in debug builds only
 */
public class Logger {

    private static volatile boolean enabled;

    public static void init() {
        enabled = AppContext.isDebug();
    }

    public static void e(String tag, String msg) {
        if (enabled) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
