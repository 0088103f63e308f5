package com.zx.network;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Package lookups through the module's context.
 */
public final class PackageInfoHelper {
    private PackageInfoHelper() {
    }

    public static PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return AppSession.appContext.getPackageManager().getPackageInfo(packageName, flags);
    }
}
