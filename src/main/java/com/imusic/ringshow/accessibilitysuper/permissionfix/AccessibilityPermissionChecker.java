package com.imusic.ringshow.accessibilitysuper.permissionfix;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.test.rommatch.entity.AutoPermission;

import java.util.ArrayList;

/**
 * State of the permissions the permission-fix flow deals with. A state is 3 when the permission is
 * granted, 1 when it is not. Ids: 1 floating window, 2 notifications, 31 system settings (ringtone);
 * the ROM-only ones (3 auto-start, 32 lock screen, 100 background start) cannot be read from the
 * platform and count as not granted.
 */
public class AccessibilityPermissionChecker {
    public static final int STATE_GRANTED = 3;
    public static final int STATE_DENIED = 1;
    public static final int REQUEST_CODE = 100;
    public static final String sourceKey = "source";

    public static int getPermissionState(Context context, int permissionId, int from) {
        if (context == null) return STATE_DENIED;
        boolean granted;
        switch (permissionId) {
            case 1:
                granted = Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context);
                break;
            case 2:
                granted = NotificationManagerCompat.from(context).areNotificationsEnabled();
                break;
            case 31:
                granted = isSystemSettingGranted(context);
                break;
            default:
                granted = false;
                break;
        }
        return granted ? STATE_GRANTED : STATE_DENIED;
    }

    public static int checkPermission(Context context, int permissionId, int from) {
        return getPermissionState(context, permissionId, from);
    }

    public static int getPermissionStatus(Context context, int permissionId, int from) {
        return getPermissionState(context, permissionId, from);
    }

    public static int checkOp(Context context, int permissionId, int from) {
        return getPermissionState(context, permissionId, from);
    }

    /** Refreshes each permission's state (1 granted, 3 not) and hands the same list back. */
    public static ArrayList<AutoPermission> checkPermissions(ArrayList<AutoPermission> permissions) {
        return filterPermissions(permissions);
    }

    public static ArrayList<AutoPermission> filterPermissions(ArrayList<AutoPermission> permissions) {
        if (permissions == null) return new ArrayList<>();
        Context context = com.test.rommatch.util.PermissionManager.getInstance().getContext();
        for (AutoPermission permission : permissions) {
            permission.setState(getPermissionState(context, permission.getPermissionId(), 1) == STATE_GRANTED ? 1 : 3);
        }
        return permissions;
    }

    /** The system-settings (ringtone) permission. */
    public static boolean isSystemSettingGranted(Context context) {
        return Build.VERSION.SDK_INT < 23 || Settings.System.canWrite(context);
    }

    public static boolean hasSystemSettingPermission(Context context) {
        return isSystemSettingGranted(context);
    }

    public static boolean isGranted(Context context) {
        return isSystemSettingGranted(context);
    }

    public static boolean isEnabled(Context context) {
        return isSystemSettingGranted(context);
    }

    public static boolean hasPermission(Context context) {
        return isSystemSettingGranted(context);
    }

    public static boolean isPermissionGranted(Context context) {
        return isSystemSettingGranted(context);
    }

    /** Whether one of this app's accessibility services is switched on. */
    public static boolean isAccessibilityEnabled(Context context) {
        if (context == null) return false;
        String services = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        return !TextUtils.isEmpty(services) && services.contains(context.getPackageName() + "/");
    }
}
