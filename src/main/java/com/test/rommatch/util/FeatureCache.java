/*
 * Lazily counts the system-available features reported by PackageManager and keeps the count in a
 * static field.
 */
package com.test.rommatch.util;

import android.content.Context;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;

public class FeatureCache {
    private static int featureCount;

    public static int getFeatureCount(Context context) {
        // Zero means "not computed yet", so a device reporting no features is queried again on
        // every call; a null context just returns the cached value.
        if (featureCount == 0 && context != null) {
            PackageManager pm = context.getPackageManager();
            FeatureInfo[] infos = pm.getSystemAvailableFeatures();
            featureCount = infos.length;
        }
        return featureCount;
    }
}
