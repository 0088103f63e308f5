/*
 * Reads and writes long values by key, passing each call straight to MmkvStore.
 */
package com.obraren.tool.utils;

public class PreferenceUtils {

    public static long getLong(String key, long defaultValue) {
        return MmkvStore.getLong(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        MmkvStore.putLong(key, value);
    }
}
