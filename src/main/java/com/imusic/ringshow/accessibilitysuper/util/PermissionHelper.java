/*
 * Records whether each permission was granted, storing one boolean per permission string in MMKV
 * through a lazily created singleton.
 */
package com.imusic.ringshow.accessibilitysuper.util;

import android.content.Context;

import com.obraren.tool.utils.MmkvStore;

/**
 * 记录各项权限是否已授予
 */
public class PermissionHelper {

    private static volatile PermissionHelper instance;

    private PermissionHelper() {
    }

    public static PermissionHelper getInstance(Context context) {
        // Double-checked locking: the volatile field lets the unlocked first check see a fully
        // built instance, and the context argument is not used.
        if (instance == null) {
            synchronized (PermissionHelper.class) {
                if (instance == null) {
                    instance = new PermissionHelper();
                }
            }
        }
        return instance;
    }

    public void setGranted(String permission, boolean granted) {
        MmkvStore.putBoolean(permission, granted);
    }

    public boolean isGranted(String permission) {
        // Returns false for any permission never recorded.
        return MmkvStore.getBoolean(permission, false);
    }
}
