/*
 * Holds the app name and a volatile initialized flag, so any thread sees the flag once it is set.
 */
package com.obraren.tool.utils;

/**
 * application-wide facts set at start
 */
public class AppConfig {

    public static String appName;

    private static volatile boolean initialized;

    public static void setInitialized(boolean value) {
        initialized = value;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
