/*
 * Single shared store for debug-page override values, kept as strings in a private
 * SharedPreferences file named scenesdk_debug.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.content.SharedPreferences;

import com.xm.ark.adcore.core.SdkEntry;

/**
 * 调试页写入的覆盖值（渠道、版本号等）
 */
public class DebugPreferences {

    private static final DebugPreferences sInstance = new DebugPreferences();

    public static DebugPreferences getInstance() {
        return sInstance;
    }

    /**
     * Looked up on every call through the application held by SdkEntry, so that application must
     * already be set.
     */
    private SharedPreferences prefs() {
        return SdkEntry.getApplication().getSharedPreferences("scenesdk_debug", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public void put(String key, String value) {
        // apply writes to disk in the background, but getString sees the new value at once.
        prefs().edit().putString(key, value).apply();
    }
}
