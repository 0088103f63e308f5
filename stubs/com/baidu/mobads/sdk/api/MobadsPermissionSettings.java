// Stand-in for the Baidu ad SDK com.baidu.mobads.sdk.api.MobadsPermissionSettings.
package com.baidu.mobads.sdk.api;

public final class MobadsPermissionSettings {
    private static boolean readDeviceID;
    private static boolean storage;
    private static boolean location;
    private static boolean appList;

    /**
     * Only stored; the real SDK limits its collection by them.
     */
    public static void setPermissionReadDeviceID(boolean allow) { readDeviceID = allow; }
    public static void setPermissionStorage(boolean allow) { storage = allow; }
    public static void setPermissionLocation(boolean allow) { location = allow; }
    public static void setPermissionAppList(boolean allow) { appList = allow; }
    public static boolean getPermissionAppList() { return appList; }
}
