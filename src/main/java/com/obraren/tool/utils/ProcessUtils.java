/*
 * Finds the current process name in up to three steps. It first tries the platform call on API 28
 * and later, then scans the running processes for this pid, and last falls back to the package
 * name. getCurrentProcessName applies this to the app from Utils.
 */
package com.obraren.tool.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import com.blankj.utilcode.util.Utils;

import java.util.List;

public class ProcessUtils {

    public static String getProcessName(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= 28) {
            // Application.getProcessName exists only from API 28, hence the version check.
            String name = Application.getProcessName();
            if (name != null && !name.isEmpty()) {
                return name;
            }
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == Process.myPid()) {
                        return info.processName;
                    }
                }
            }
        }
        // Reached when the ActivityManager or its list is unavailable, or no entry matches this
        // pid.
        return context.getPackageName();
    }

    public static String getCurrentProcessName() {
        return getProcessName(Utils.getApp());
    }
}
