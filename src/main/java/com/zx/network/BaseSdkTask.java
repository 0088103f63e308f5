package com.zx.network;

import android.content.Context;

import java.util.HashMap;

import javax.crypto.SecretKey;

/**
 * Base of the module's server tasks: the session key and the parameters each request carries.
 */
public class BaseSdkTask {
    /** Key the server's answers are sealed with (AES-GCM). */
    public static SecretKey secretKey;
    /** Material the per-path keys are derived from. */
    public static byte[] keyMaterial = new byte[0];

    public static Context getContext() {
        return AppSession.appContext;
    }

    public static String getAppKey() {
        return AppSession.packageHash;
    }

    public static HashMap<String, String> buildParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("packageName", AppSession.packageName == null ? "" : AppSession.packageName);
        params.put("userId", AppSession.userId == null ? "" : AppSession.userId);
        return params;
    }

    public static HashMap<String, String> getConfig() {
        return buildParams();
    }
}
