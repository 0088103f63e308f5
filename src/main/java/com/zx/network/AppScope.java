package com.zx.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

/**
 * Whether the user let the id SDK run: not yet asked, authorized or refused (kept across runs).
 */
public class AppScope {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final String PREFS = "zx_scope";
    private static final String KEY = "authorized";

    private SharedPreferences prefs() {
        return AppSession.appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean shouldShowDialog() {
        return !prefs().contains(KEY);
    }

    public boolean isAuthorized() {
        return prefs().getBoolean(KEY, false);
    }

    public void setAuthorized(boolean authorized) {
        prefs().edit().putBoolean(KEY, authorized).apply();
    }

    public static final class ScopeHolder {
        public static final AppScope instance = new AppScope();
    }
}
