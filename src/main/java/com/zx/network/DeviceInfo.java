/*
 * Static helpers that read device and app facts from Build, ConnectivityManager and
 * PackageManager. Most of them catch every failure and return an empty string, null or a
 * caller-chosen default instead of throwing. The PackageManager is cached in a static field on
 * first use and reused by hasPermission. The native methods are declared here without Java bodies.
 */
package com.zx.network;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.zx.module.annotation.Java2C;

import java.util.HashMap;

import unnamed.ErrorFormatter;

public class DeviceInfo {

    /**
     * Set by the first getPackageManager call and kept for the life of the process.
     */
    public static PackageManager packageManager;

    public static String getBrand() {
        try {
            String brand = Build.BRAND;
            // Falls back to Build.MANUFACTURER when BRAND is empty or equals the decoded marker.
            // Any exception is logged and ends in an empty string.
            if (TextUtils.isEmpty(brand) || brand.equals(StringDecoder.decode(""))) {
                brand = Build.MANUFACTURER;
            }
            return brand;
        } catch (Throwable e) {
            Logger.logException(e);
            return "";
        }
    }

    /**
     * Caches the PackageManager of the first context passed in, so later calls ignore their own
     * context.
     */
    public static PackageManager getPackageManager(Context context) {
        if (packageManager == null) {
            packageManager = context.getPackageManager();
        }
        return packageManager;
    }

    /**
     * Feeds each supported ABI, in Build order, through ErrorFormatter into the growing result.
     * The result stays empty when the array is null or empty.
     */
    public static String getCpuAbi() {
        String abi = "";
        String[] abis = Build.SUPPORTED_ABIS;
        if (abis != null && abis.length > 0) {
            for (String cpuAbi : abis) {
                abi = ErrorFormatter.finish("", ErrorFormatter.startBuilder(abi, cpuAbi));
            }
        }
        return abi;
    }

    @SuppressLint("MissingPermission")
    public static boolean isNetworkAvailable(Context context, boolean defaultReturn) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
            NetworkInfo info = manager.getActiveNetworkInfo();
            return info != null && info.isAvailable();
        } catch (Throwable ignored) {
        }
        return defaultReturn;
    }

    /**
     * Checks the permission against this app's own package through the cached PackageManager. On
     * failure it logs at level 4 and returns defaultReturn. The inner catch keeps a failure in the
     * logger from escaping.
     */
    public static boolean hasPermission(Context context, String permission, boolean defaultReturn) {
        try {
            boolean granted = getPackageManager(context).checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
            return granted;
        } catch (Throwable e) {
            try{
                Logger.LoggerHolder.instance.logger.printer.log(4, null, null, e);
            }catch (Throwable ee){
                ee.printStackTrace();
            }
        }
        return defaultReturn;
    }

    public static HashMap<String, String> cache = new HashMap<>();

    public static DeviceProfile deviceCache;

    /**
     * Returns the label PackageManager gives this app. Any Exception gives an empty string.
     */
    public static String getAppName(Context context) {
        try {
            return String.valueOf(context.getPackageManager().getApplicationLabel(context.getApplicationInfo()));
        } catch (Exception e) {
            return "";
        }
    }

    /** The installed package of this name, or null. */
    public static PackageInfo lookup(String packageName) {
        try {
            return PackageInfoHelper.getPackageInfo(packageName, 0);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * An absent key gives an empty string, while a key mapped to null still returns null.
     */
    public static String getOrEmpty(HashMap<String, String> map, String key) {
        return map.containsKey(key) ? map.get(key) : "";
    }

    @Java2C.Method2C
    @TargetApi(26)
    public static native String a();

    @Java2C.Method2C
    public static native String a(Context context);

    @Java2C.Method2C
    public static native String a(String value);

    @Java2C.Method2C
    public static native PackageInfo b(String packageName);

    @Java2C.Method2C
    public static native String b(Context context);

    @Java2C.Method2C
    public static native DeviceProfile d(Context context);

    @Java2C.Method2C
    public static native String d();

    @Java2C.Method2C
    public static native long e(Context context);

    @Java2C.Method2C
    public static native String e();

    @Java2C.Method2C
    public static native String f();

    @Java2C.Method2C
    private static native boolean f(Context context);

    @Java2C.Method2C
    public static native String g();

    @Java2C.Method2C
    public static native long h();

    @Java2C.Method2C
    public static native boolean i();

}
