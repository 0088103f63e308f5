package com.obraren.tool.utils;

/**
 * whether the app is in the foreground, as the activity lifecycle reports it
 */
public class AppStateUtils {

    private static volatile boolean foreground;

    public static void setForeground(boolean value) {
        foreground = value;
    }

    public static boolean isForeground() {
        return foreground;
    }
}
