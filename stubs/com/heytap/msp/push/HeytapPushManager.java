// Stand-in for the HeyTap (OPPO) push SDK: this device has no HeyTap push service.
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

public final class HeytapPushManager {
    private static final int ERROR_NOT_SUPPORTED = -1;

    private HeytapPushManager() {
    }

    public static void init(Context context, boolean debug) {
    }

    public static boolean isSupportPush(Context context) {
        return false;
    }

    /**
     * Registration always fails here with error -1; the real SDK registers and reports the id
     * through onRegister.
     */
    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        if (callback != null) {
            callback.onError(ERROR_NOT_SUPPORTED, "push not supported");
        }
    }

    public static void requestNotificationPermission() {
    }
}
