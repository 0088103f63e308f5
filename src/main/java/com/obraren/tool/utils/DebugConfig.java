package com.obraren.tool.utils;

public class DebugConfig {

    /** debug logging: the "DEBUG_LOG" switch kept in MmkvStore */
    public static boolean isDebugMode() {
        return MmkvStore.getBoolean("DEBUG_LOG", false);
    }
}
