/*
 * Keeps a boolean mode in MmkvStore plus a flag marking that it was stored, so an unset mode can
 * be told apart from a stored false.
 */
package com.obraren.tool.utils;

/**
 * the environment mode fixed at first start, kept in MmkvStore
 */
public class ModeUtils {

    private static final String KEY_SET = "ENV_MODE_SET";
    private static final String KEY_MODE = "ENV_MODE";

    public static boolean isSet() {
        return MmkvStore.getBoolean(KEY_SET, false);
    }

    public static void set(boolean testMode) {
        MmkvStore.putBoolean(KEY_MODE, testMode);
        MmkvStore.putBoolean(KEY_SET, true);
    }

    public static boolean get() {
        return MmkvStore.getBoolean(KEY_MODE, false);
    }
}
