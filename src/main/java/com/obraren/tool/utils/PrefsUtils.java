/*
 * Thin wrappers over MmkvStore for int and boolean values by key. Each getter hands its default on
 * to MmkvStore, and each setter writes straight through.
 */
package com.obraren.tool.utils;

/**
 * small counters and flags of the app, kept in MmkvStore
 */
public class PrefsUtils {

    public static int getInt(String key, int defaultValue) {
        return MmkvStore.getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        MmkvStore.putInt(key, value);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return MmkvStore.getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        MmkvStore.putBoolean(key, value);
    }
}
