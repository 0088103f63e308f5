/*
 * Reads and writes string values by key, passing each call straight to MmkvStore.
 */
package com.obraren.tool.utils;

public class KeyValueStore {

    public static String getString(String key, String defaultValue) {
        return MmkvStore.getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        MmkvStore.putString(key, value);
    }
}
