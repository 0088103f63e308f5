/*
 * Reads the app's manifest meta-data once, caches the bundle in AppSession.savedState, and derives
 * values from it. It provides a JSON array of the non-empty string values whose keys start with a
 * decoded prefix, a build hash stored in AppSession.buildHash, and an app key. getAppKey prefers
 * AppSession.packageHash, then a meta-data entry, and finally the native a() applied to the
 * package name. That last path needs a non-empty build hash, so it calls loadChannel first when
 * buildHash is still null.
 */
package com.zx.network;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.zx.module.annotation.Java2C;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import org.json.JSONArray;

/**
 * AndroidManifest.xml 中的MetaData获取帮助类
 */
public class AppMetaDataHelper {

    /**
     * 从MetaData数据集中，获取key以指定前缀开头的值
     */
    public static JSONArray getChannels() {
        // Starts empty and is returned as is when there is no meta-data or the lookup fails, so
        // callers get an array rather than null.
        JSONArray codes = new JSONArray();
        try {
            Bundle info = getMetaData(AppSession.appContext);
            if (info == null) {
                return codes;
            }
            // MetaData中key以指定前缀开头的就添加到codes中
            for (String key : info.keySet()) {
                // Keys without the prefix are skipped, and so are values that are null or empty.
                // Bundle.getString also yields null for non-string values, so those are skipped
                // too.
                if (key.startsWith(StringDecoder.decode(""))) {
                    String code = info.getString(key);
                    if (!TextUtils.isEmpty(code)) {
                        codes.put(code);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Only the package lookup failure is caught here; other runtime exceptions from the
            // loop reach the caller.
            Logger.logException(e);
        }

        return codes;
    }

    /**
     * 从AppSession中获取MetaData数据，如果没有，则使用PackageManager进行获取
     */
    public static Bundle getMetaData(Context context) throws PackageManager.NameNotFoundException {
        // Lazy cache keyed on null. If the app declares no meta-data, ApplicationInfo.metaData is
        // null, the cache stays null, and PackageManager is queried again on every call.
        if (AppSession.savedState == null) {
            PackageManager pm = DeviceInfo.getPackageManager(context.getApplicationContext());
            // The package name is cached in AppSession as well and is filled from the context only
            // while it is empty.
            if (TextUtils.isEmpty(AppSession.packageName)) {
                AppSession.packageName = context.getPackageName();
            }

            // NameNotFoundException from this lookup is not caught here but propagates to the
            // caller.
            ApplicationInfo ai = pm.getApplicationInfo(AppSession.packageName,
                    PackageManager.GET_META_DATA);

            AppSession.savedState  = ai.metaData;
        }
        return AppSession.savedState;
    }

    public static void loadChannel(Context context) {
        try {
            Bundle bundle = getMetaData(context);
            // A null bundle makes this throw NullPointerException, which the catch below logs,
            // leaving buildHash unchanged.
            String newHash = bundle.getString(StringDecoder.decode(""));
            // May store null when the entry is absent. getAppKey treats null as "not loaded yet"
            // and then treats null or empty as a failure.
            AppSession.buildHash = newHash;
            Logger.logInfo(StringDecoder.decode("") + AppSession.buildHash + StringDecoder.decode(""));
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * 获取appKey
     */
    public static String getAppKey(Context context) throws Exception {

        // A non-empty packageHash short-circuits everything, so context may be null on this path.
        // A derived key is never written back to packageHash, so each call on the slow path
        // repeats the lookup.
        if (TextUtils.isEmpty(AppSession.packageHash)) {
            //没有获取到AppKey,但又无法找到可用的Context对象来获取AppKey
            if (context == null) {
                // A context is needed only on the slow path, to read meta-data and the package
                // name.
                throw new RuntimeException(StringDecoder.decode(""));
            }

            String appKey = null;
            try {
                Bundle bundle = getMetaData(context);
                appKey = bundle.getString(StringDecoder.decode(""));
            } catch (Exception e) {
                // Meta-data errors are only logged so that the build-hash fallback below still
                // runs.
                Logger.logException(e);
            }

            if (TextUtils.isEmpty(appKey)) {
                if (AppSession.buildHash == null) {
                    // Runs at most once per call, and only while buildHash has never been set.
                    loadChannel(context);
                }

                if (!TextUtils.isEmpty(AppSession.buildHash)) {
                    if (TextUtils.isEmpty(AppSession.packageName)) {
                        AppSession.packageName = context.getPackageName();
                    }
                    // For example, with no app key in meta-data and a non-empty buildHash, the key
                    // becomes a(packageName).
                    appKey = a(AppSession.packageName);
                } else {
                    throw new IllegalStateException(StringDecoder.decode(""));
                }
            }

            return appKey.trim();
        }

        return AppSession.packageHash.trim();
    }

    /**
     * a is the key derivation used by getAppKey; both methods are implemented in native code.
     */
    @Java2C.Method2C
    private static native String a(String param) throws NoSuchAlgorithmException,
            InvalidKeyException;

    @Java2C.Method2C
    private static native String b();
}
