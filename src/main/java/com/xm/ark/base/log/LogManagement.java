/*
 * Singleton that loads the set of enabled log categories from an SPUtils store and answers whether
 * a category is off. initEnableLog replaces the in-memory set with the stored one, so until it
 * runs every category counts as disabled.
 */
package com.xm.ark.base.log;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.quavafen.callshow.StringDecoder;

import java.util.HashSet;
import java.util.Set;

/**
 * 日志类别开关：调试页（LogSwitch）写入打开的类别，这里从同一处读出
 */
public class LogManagement {

    private static final LogManagement sInstance = new LogManagement();

    private final Set<String> enabledLogs = new HashSet<>();

    public static LogManagement getInstance() {
        return sInstance;
    }

    public void initEnableLog(Context context) {
        // Cleared first so that a reload drops categories switched off since the last load.
        enabledLogs.clear();
        Set<String> saved = SPUtils.getInstance(StringDecoder.decode("")).getStringSet(StringDecoder.decode(""), null);
        if (saved != null) {
            // When no set is stored, the set stays empty, which disables every category.
            enabledLogs.addAll(saved);
        }
    }

    public boolean isDisEnable(String value) {
        // True when the value is absent from the loaded set, for example any value before
        // initEnableLog has run.
        return !enabledLogs.contains(value);
    }
}
