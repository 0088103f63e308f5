/*
 * Fetches a package-name list from the server and records which of those packages are installed on
 * this device, reported as a comma-joined string. On success, parsing and checking run on a worker
 * thread and the callback is posted to the UI thread; on failure the callback gets whatever set is
 * held at that moment. Once a response has been processed, the fetched flag makes later calls
 * answer at once from the cached set.
 */
package com.xm.ark.deviceActivate;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.android.volley.Response;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.controller.BlackPkgNetController;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 拉取服务端下发的包名名单，记录其中本机已安装的包
 */
public final class BlackPkgManager {
    private static volatile BlackPkgManager instance;
    private final Set<String> installedPkgNames = new LinkedHashSet<>();
    /**
     * Set at the end of collectInstalled even when parsing failed, so a malformed response still
     * counts as fetched and later calls reuse the result.
     */
    private boolean fetched;

    public interface PkgCallback {
        void onResult(String value);
    }

    private BlackPkgManager() {
    }

    public static BlackPkgManager getInstance() {
        if (instance == null) {
            synchronized (BlackPkgManager.class) {
                if (instance == null) {
                    instance = new BlackPkgManager();
                }
            }
        }
        return instance;
    }

    /** 拉取名单（已拉取过时直接回调），回调值为已安装包名，逗号分隔 */
    public void fetchPkgInfo(Context context, PkgCallback callback) {
        if (fetched) {
            callback.onResult(getInstalledPkgName());
            return;
        }
        final Context appContext = context.getApplicationContext();
        new BlackPkgNetController(appContext).fetchSettings(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // One package lookup per entry can be slow, so it stays off the UI thread; only
                // the callback returns there.
                ThreadUtils.runInGlobalWorkThread(() -> {
                    collectInstalled(appContext, response);
                    ThreadUtils.runInUIThread(() -> callback.onResult(getInstalledPkgName()));
                });
            }
        }, error -> {
            callback.onResult(getInstalledPkgName());
        });
    }

    private synchronized void collectInstalled(Context context, String response) {
        // Cleared first so a refetch replaces the set: a list [a, b, c] with only b and c
        // installed leaves {b, c}.
        installedPkgNames.clear();
        try {
            JSONArray list = new JSONObject(response).optJSONArray("pkgList");
            PackageManager pm = context.getPackageManager();
            // optJSONArray gives null when pkgList is missing or not an array, and the loop then
            // never runs, leaving the set empty.
            for (int i = 0; list != null && i < list.length(); i++) {
                String pkg = list.optString(i);
                if (TextUtils.isEmpty(pkg)) {
                    continue;
                }
                try {
                    // Throws NameNotFoundException for a package that is not installed or not
                    // visible to this app, which skips it.
                    pm.getPackageInfo(pkg, 0);
                    installedPkgNames.add(pkg);
                } catch (PackageManager.NameNotFoundException ignored) {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        fetched = true;
    }

    public synchronized String getInstalledPkgName() {
        // Insertion order follows the server list, so {b, c} gives "b,c"; an empty set gives an
        // empty string.
        return TextUtils.join(",", installedPkgNames);
    }

    public synchronized Set<String> getInstalledPkgNames() {
        return new LinkedHashSet<>(installedPkgNames);
    }
}
