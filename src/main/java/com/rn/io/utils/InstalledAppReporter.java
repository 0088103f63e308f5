package com.rn.io.utils;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.obraren.tool.statistics.SensorsTracker;
import com.quavafen.callshow.StringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * reports the packages installed beside the app
 */
public class InstalledAppReporter {

    public static void syncPackageConfig(Activity activity) {
        if (activity == null) {
            return;
        }
        List<PackageInfo> packages = activity.getPackageManager().getInstalledPackages(PackageManager.GET_META_DATA);
        JSONArray names = new JSONArray();
        for (PackageInfo info : packages) {
            names.put(info.packageName);
        }
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(""), names);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsTracker.trackEvent(StringDecoder.decode(""), properties);
    }
}
