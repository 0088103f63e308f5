/*
 * Answers whether the app may draw over other apps and whether its accessibility service is on,
 * each under several method names that return the same result. The accessibility answers come from
 * AccessibilityPermissionChecker.isAccessibilityEnabled, which looks for this package name
 * followed by a slash in the system list of enabled services.
 */
package com.imusic.ringshow.accessibilitysuper.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker;

/**
 * The floating-window permission and the app's accessibility service, as the permission pages ask.
 */
public class AccessibilityUtils {

    public static boolean canDrawOverlays(Context context) {
        // A null context gives false; below API 23 the overlay permission is granted at install,
        // so the result is true.
        return context != null && (Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context));
    }

    public static boolean hasFloatWindowPermission(Context context) {
        return canDrawOverlays(context);
    }

    public static boolean isFlowWindowEnabled(Context context) {
        return canDrawOverlays(context);
    }

    public static boolean isAccessibilityEnabled(Context context) {
        return AccessibilityPermissionChecker.isAccessibilityEnabled(context);
    }

    public static boolean isAccessibilityServiceEnabled(Context context) {
        return isAccessibilityEnabled(context);
    }

    public static boolean isServiceEnabled(Context context) {
        return isAccessibilityEnabled(context);
    }

    public static boolean getAccessibilityStat(Context context) {
        return isAccessibilityEnabled(context);
    }
}
