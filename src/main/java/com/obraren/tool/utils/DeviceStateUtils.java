package com.obraren.tool.utils;

import android.content.Context;
import android.os.UserManager;

public class DeviceStateUtils {

    /** the device is unlocked, so credential-protected storage can be read */
    public static boolean isReady(Context context) {
        UserManager um = (UserManager) context.getSystemService(Context.USER_SERVICE);
        return um == null || um.isUserUnlocked();
    }
}
