/*
 * Reads key-value data stored in the installed APK file. Both public methods find the APK through
 * the application's sourceDir, pass that file to AdDisplayGate.readIdValuePairs and look up a key
 * in the map it returns. A missing path or a null map makes either method return null.
 */
package com.xm.ark.channel.library;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.android.walle.ChannelInfo;

import java.io.File;
import java.util.Map;

import unnamed.AdDisplayGate;

public final class ApkChannel {

    /**
     * Reads the value stored under the given key in the APK's ID-value pairs
     */
    @Nullable
    public static String readChannelValue(@NonNull Context context, @NonNull String key) {
        String apkSourcePath = getApkSourcePath(context);
        Map<String, String> idValuePairs = null;
        // An empty path skips reading, so idValuePairs stays null and null is returned.
        if (TextUtils.isEmpty(apkSourcePath)) {
        } else {
            final File apkFile = new File(apkSourcePath);
            idValuePairs = AdDisplayGate.readIdValuePairs(apkFile);
        }
        if (idValuePairs == null) {
            return null;
        }
        return idValuePairs.get(key);
    }

    @Nullable
    private static String getApkSourcePath(@NonNull Context context) {
        String apkSourcePath = null;
        // Any Throwable from getApplicationInfo leaves the path null, so callers treat that
        // failure like a missing APK.
        try {
            final ApplicationInfo ai = context.getApplicationInfo();
            if (ai == null) {
                return null;
            }
            apkSourcePath = ai.sourceDir;
        } catch (Throwable ignored) {
        }
        return apkSourcePath;
    }



    /**
     * Reads the channel stored in the APK; returns null when there is none
     */
    @Nullable
    public static String readChannel(@NonNull Context context) {
        final String apkSourcePath = getApkSourcePath(context);
        ChannelInfo walleChannelInfo = null;
        if (TextUtils.isEmpty(apkSourcePath)) {
        } else {
            final File apkFile = new File(apkSourcePath);
            Map<String, String> idValuePairs = AdDisplayGate.readIdValuePairs(apkFile);
            if (idValuePairs == null) {
                return null;
            }
            // The channel entry is taken out and removed from the map, so the remaining pairs
            // become the extra info of the Walle ChannelInfo.
            String channel = idValuePairs.get("channel");
            idValuePairs.remove("channel");
            walleChannelInfo = new ChannelInfo(channel, idValuePairs);
        }
        // walleChannelInfo is null only when the path was empty, and then the method returns null.
        return walleChannelInfo == null ? null : walleChannelInfo.getChannel();
    }

}
