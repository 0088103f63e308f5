/*
 * Persistent counter kept in a named SharedPreferences file opened with MODE_MULTI_PROCESS,
 * reached through the context held by the PermissionManager singleton. incrementCount reads the
 * value through getCount and writes it back plus one with apply().
 */
package com.test.rommatch.util;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;

public class SharedPrefCounter {
    public static final String prefName = StringDecoder.decode("");
    private static final String countKey;

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        countKey = StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    public static void incrementCount() {
        int count = getCount();
        // Starts from 0 when the key is absent, so the first increment stores 1. apply() writes
        // asynchronously, and PermissionManager must already hold a non-null context.
        PermissionManager.getInstance().getContext().getSharedPreferences(prefName, Context.MODE_MULTI_PROCESS).edit().putInt(countKey, ++count).apply();
    }

    public static int getCount() {
        return PermissionManager.getInstance().getContext().getSharedPreferences(prefName, Context.MODE_MULTI_PROCESS).getInt(countKey, 0);
    }
}
