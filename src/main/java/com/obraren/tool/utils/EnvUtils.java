package com.obraren.tool.utils;

/**
 * the test environment switch
 */
public class EnvUtils {

    public static boolean isEnabled() {
        return AppContext.isTestMode();
    }
}
