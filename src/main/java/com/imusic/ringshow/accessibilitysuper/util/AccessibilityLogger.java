package com.imusic.ringshow.accessibilitysuper.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers, per permission key, that the user has been sent to open a permission by hand or has
 * said it is open (permissions the platform cannot report).
 */
public class AccessibilityLogger {
    private static final String PREFS = "accessibility_permission_flags";
    private static AccessibilityLogger instance;

    private final SharedPreferences prefs;

    private AccessibilityLogger(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized AccessibilityLogger getInstance(Context context) {
        if (instance == null) {
            instance = new AccessibilityLogger(context);
        }
        return instance;
    }

    public static AccessibilityLogger forContext(Context context) {
        return getInstance(context);
    }

    public void setFlag(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void requestPermission(String key, boolean value) {
        setFlag(key, value);
    }
}
