// Stand-in for the GDT (Tencent) ad SDK com.qq.e.comm.managers.GDTAdSdk.
package com.qq.e.comm.managers;

import android.content.Context;

import java.util.Map;

public final class GDTAdSdk {

    private static String appId;
    private static final GDTAdManager MANAGER = new GDTAdManager();

    public static void init(Context context, String id) {
        appId = id;
    }

    public static boolean isInitialized() {
        return appId != null;
    }

    public static GDTAdManager getGDTAdManger() {
        return MANAGER;
    }

    public static final class GDTAdManager {
        /** The buyer id names the app the SDK was started with. */
        public String getBuyerId(Map<String, Object> map) {
            return appId == null ? "" : appId;
        }
    }
}
