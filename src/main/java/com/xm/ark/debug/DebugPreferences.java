package com.xm.ark.debug;

import android.content.Context;
import android.content.SharedPreferences;

import com.xm.ark.adcore.core.SdkEntry;

/**
 * Values set on the debug pages (test channel, version override, ...).
 */
public final class DebugPreferences {
    private static final DebugPreferences INSTANCE = new DebugPreferences();

    private DebugPreferences() {
    }

    public static DebugPreferences getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return SdkEntry.getApplication().getSharedPreferences("scenead_debug", Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }
}
