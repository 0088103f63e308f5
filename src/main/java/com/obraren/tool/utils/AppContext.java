package com.obraren.tool.utils;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * the app's context and its debug / test-server switches
 */
public class AppContext {

    private static final String KEY_TEST_MODE = "TEST_MODE";

    private static volatile boolean debug;

    public static void init() {
        debug = DebugUtils.debuggable();
    }

    public static Context getContext() {
        return Utils.getApp();
    }

    public static boolean isDebug() {
        return debug || DebugUtils.debuggable();
    }

    /** the test server is chosen (switch kept in MmkvStore) */
    public static boolean isTestMode() {
        return MmkvStore.getBoolean(KEY_TEST_MODE, false);
    }

    public static boolean isTestEnvironment() {
        return isTestMode();
    }

    /** a server address set by hand (see CachedValueProvider) is used in the test mode */
    public static boolean shouldUseCachedUrl() {
        return isTestMode();
    }

    public static String getBuglyAppId() {
        return "";
    }
}
