/*
 * Central entry point for ROM permission handling. Static fields hold the context, package name,
 * app version and the permission list by id, and init(Context, ArrayList) fills them. The instance
 * fields manufacturer, deviceInfo and permissionProvider live on the lazily created singleton, and
 * init(Context, RomInfo) stores the device description that the getters read. Before that call,
 * the getters return defaults. Screen launches go to PermissionManager2 and branch on
 * RomDetector.isVivo(). startRequest builds a PermissionRequest that cancelRequest can later
 * cancel.
 */
package com.test.rommatch.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.ArrayMap;

import androidx.fragment.app.Fragment;

import com.imusic.ringshow.accessibilitysuper.cmshow.PermissionRequest;
import com.imusic.ringshow.accessibilitysuper.ui.PermissionCallback2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.entity.RomInfo;
import com.test.rommatch.service.PermissionDownloadService;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppInfoUtils;
import unnamed.NodeListHolder;
import unnamed.PermissionEvents;
import unnamed.PermissionItem;

public class PermissionManager {
    public static ArrayList<AutoPermission> permissions;
    /**
     * A LinkedHashMap, so iteration follows the order of the list given to init. For a repeated
     * id, the later entry replaces the value but keeps the first key's position.
     */
    public static final HashMap<Integer, AutoPermission> permissionsById = new LinkedHashMap<>();
    private static Context context;
    private static String packageName = "";
    private String manufacturer;
    private RomInfo deviceInfo;
    private PermissionRequest permissionRequest;
    /**
     * Set only by init(Context, RomInfo), from available memory. It stays 0 until then, and keeps
     * its previous value if the memory query throws.
     */
    public static int memoryLevel;
    public static int lastRequestCode;
    private NodeListHolder permissionProvider;
    private static String romVersion = "";
    public static CompositeDisposable disposables = new CompositeDisposable();

    public static ArrayMap descriptions;
    private static PermissionManager instance;
    /**
     * Read and written through synchronized accessors and also marked volatile, so a change from
     * any thread is seen by the next isEnabled call.
     */
    private static volatile boolean enabled = true;

    static {
        // Texts keyed by permission id, built once when the class loads. For key 1 the text is
        // picked by RomDetector.isEmui() at load time, not per call.
        descriptions = new ArrayMap();
        descriptions.put(1, StringDecoder.decode(RomDetector.isEmui() ? "" : ""));
        descriptions.put(3, StringDecoder.decode(""));
        descriptions.put(2, StringDecoder.decode(""));
        descriptions.put(31, StringDecoder.decode(""));
        descriptions.put(32, StringDecoder.decode(""));
        descriptions.put(100, StringDecoder.decode(""));
        descriptions.put(-1, StringDecoder.decode(""));
    }

    public static synchronized boolean isEnabled() {
        return enabled;
    }

    public static synchronized void setEnabled(boolean value) {
        enabled = value;
    }

    /**
     * 是否刚从系统设置页返回
     */
    private static volatile boolean fromSetting;

    public static void setFromSetting(boolean value) {
        fromSetting = value;
    }

    public static boolean isFromSetting() {
        return fromSetting;
    }

    /**
     * The check is not synchronized, so the first calls should come from one thread. Otherwise two
     * instances can exist and each holds its own deviceInfo and permissionProvider.
     */
    public static PermissionManager getInstance() {
        if (instance == null) instance = new PermissionManager();
        return instance;
    }

    public static String getRomVersion() {
        return romVersion;
    }

    public static void setContext(Context context) {
        PermissionManager.context = context;
    }

    public static String getPackageName2() {
        return packageName;
    }

    public void cancelRequest() {
        if (permissionRequest != null) {
            permissionRequest.cancel();
        }
    }

    public Context getContext() {
        return context;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void requestPermission(Activity targetActivity, int requestCode, int permissionId) {
        PermissionManager2.launchPermissionList(targetActivity, permissionId, requestCode);
    }

    /**
     * The two PermissionManager2 launchers take the flag and the request code in different orders.
     * The vivo branch passes (activity, true, requestCode), the other passes (activity,
     * requestCode, true).
     */
    public void openPermissionPage(Activity targetActivity, int requestCode) {
        if (!RomDetector.isVivo()) {
            PermissionManager2.launchPermissionListActivity(targetActivity, requestCode, true);
        } else {
            PermissionManager2.launchPermissionListWithList(targetActivity, true, requestCode);
        }
    }

    public void setPermissionProvider(NodeListHolder permissionProvider) {
        this.permissionProvider = permissionProvider;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    /**
     * Does nothing until some init has set the static context. Each call replaces the stored
     * request, so cancelRequest only reaches the most recent one.
     */
    public void startRequest(Activity activity, PermissionCallback2 callback2, PermissionEvents.PermissionListener listener) {
        if (context != null) {
            permissionRequest = new PermissionRequest(40, 0);
            permissionRequest.setListener(listener);
            permissionRequest.start(activity, callback2);
        }
    }

    /**
     * False until init(Context, RomInfo) supplies deviceInfo.
     */
    public boolean isGranted() {
        boolean result = false;
        if (deviceInfo != null) {
            result = deviceInfo.isGranted();
        }
        return result;
    }

    public void requestPermissionFromFragment(Fragment fragment, int requestCode, boolean useRomAutoPermissionList) {
        if (!RomDetector.isVivo())
            PermissionManager2.launchPermissionListWithListFromFragment(fragment, requestCode, useRomAutoPermissionList);
        else
            PermissionManager2.launchPermissionListFragment(fragment, useRomAutoPermissionList, requestCode);
    }

    public int getStatusCode() {
        int result = 0;
        if (deviceInfo != null) {
            result = deviceInfo.getStatusCode();
        }
        return result;
    }

    /**
     * Unlike isGranted, this defaults to true when no deviceInfo has been set.
     */
    public boolean isAllowed() {
        boolean result = true;
        if (deviceInfo != null) {
            result = deviceInfo.isAllowed();
        }
        return result;
    }

    /**
     * Uses packageName from init(Context, ArrayList). It is the empty initial value before that
     * runs. The null fragment gives a URI with only scheme and scheme-specific part.
     */
    public Intent buildSettingsIntent() {
        Intent localIntent = new Intent();
        localIntent.setAction(StringDecoder.decode(""));
        localIntent.setData(Uri.fromParts(StringDecoder.decode(""), packageName, (String)null));
        return localIntent;
    }

    public String getRomName() {
        String result = "";
        if (deviceInfo != null) {
            result = deviceInfo.getRomName();
        }

        return result;
    }

    public void requestPermissionOrDialog(Activity origActivity, int requestCode, boolean param2) {
        if (!RomDetector.isVivo()) {
            PermissionManager2.launchPermissionListActivity(origActivity, requestCode, param2);
        } else {
            PermissionManager2.launchPermissionListWithList(origActivity, param2, requestCode);
        }
    }

    /**
     * The context is kept only if none was set yet, so a later call with another context leaves
     * the first one in place. If both ctx and the stored context are null, the permission tables
     * are left as they were. Utils.init still runs.
     */
    public PermissionManager init(Context ctx, ArrayList<AutoPermission> collectChecks) {
        if (context == null) {
            context = ctx;
        }

        if (context != null) {
            romVersion = AppInfoUtils.getVersion(context.getApplicationContext(), context.getApplicationContext().getPackageName());
            packageName = context.getApplicationContext().getPackageName();
            // Cleared first so ids from an earlier init do not linger. permissions holds the
            // caller's list object itself.
            permissionsById.clear();
            permissions = collectChecks;

            for (int index = 0; index < collectChecks.size(); ++index) {
                permissionsById.put(collectChecks.get(index).getId(), collectChecks.get(index));
            }
        }
        // Runs even when ctx is null. In that case Utils resolves the Application by reflection,
        // which throws NullPointerException if that lookup fails.
        Utils.init(ctx);
        return this;
    }

    public String getOsVersion() {
        String result = "";
        if (deviceInfo != null) {
            result = deviceInfo.getOsVersion();
        }
        return result;
    }

    /**
     * With no deviceInfo or map, a new empty HashMap is returned each time, so entries put into it
     * are not kept anywhere.
     */
    public Map<Integer, AutoPermission> getPermissionMap() {
        if (deviceInfo != null && deviceInfo.getPermissionMap() != null) {
            return deviceInfo.getPermissionMap();
        } else {
            return new HashMap();
        }
    }

    /**
     * Linear scan over the provider's nodes that returns the first node with a matching id.
     * Returns null when no provider is set, it has no nodes, or no id matches.
     */
    public Intent getPermissionIntent(int permissionId) {
        if (permissionProvider != null && permissionProvider.getNodes() != null) {
            for (PermissionItem permissionItem : permissionProvider.getNodes()) {
                if (permissionItem.getPermissionId() == permissionId) {
                    return permissionItem.getAction().getIntent();
                }
            }
        }
        return null;
    }

    public String getBrand() {
        String result = "";
        if (deviceInfo != null) {
            result = deviceInfo.getBrand();
        }
        return result;
    }

    public void requestPermissionFromFragmentCode(Fragment fragment, int requestCode, int permissionId) {
        PermissionManager2.launchPermissionListFromFragment(fragment, permissionId, requestCode);
    }

    /**
     * Unlike the other init, this always overwrites the static context. Call it on the singleton:
     * the analytics block below reads brand and OS version through getInstance(), not through this
     * instance.
     */
    public void init(Context context, RomInfo deviceInfo) {
        PermissionManager.context = context;
        this.deviceInfo = deviceInfo;
        PermissionManager2.loadPermissionConfig(context);
        // Failure here is only logged, and the download service and analytics profile still run.
        try {
            ActivityManager am = (ActivityManager) this.context.getSystemService(StringDecoder.decode(""));
            ActivityManager.MemoryInfo _memoryInfo = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(_memoryInfo);
            if (RomDetector.isMiui() && StringDecoder.decode("").equals(RomDetector.getRomInfo())) {
                // availMem is in bytes, divided down to whole MiB. Example: 900 MiB free on MIUI
                // with the matching ROM info is ≤ 1000, so the level is 600. On any other ROM, 900
                // > 800 gives 460.
                memoryLevel = (_memoryInfo.availMem / (1024 * 1024)<=1000)?600:460;
            } else {
                memoryLevel = (_memoryInfo.availMem / (1024 * 1024)<=800)?600:460;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Started with null extra arguments on every call of this init, so repeated inits start it
        // again.
        PermissionDownloadService.startDownloadService(context, null, null);
        JSONObject customParams = new JSONObject();
        try {
            // Builds one JSON object of device properties and sends it as a SensorsData profile
            // update. A JSONException from any put skips the profileSet call entirely.
            customParams.put(StringDecoder.decode(""), PermissionManager.getInstance().getBrand());
            customParams.put(StringDecoder.decode(""), PermissionManager.getInstance().getOsVersion());
            customParams.put(StringDecoder.decode(""), Build.MODEL);
            customParams.put(StringDecoder.decode(""), Build.VERSION.RELEASE);
            customParams.put(StringDecoder.decode(""), RomDetector.getRomInfo());
            customParams.put(StringDecoder.decode(""), StringDecoder.decode(""));

            customParams.put(StringDecoder.decode(""), Build.BRAND);     // device brand string
            SensorsDataAPI.sharedInstance().profileSet(customParams);
        } catch (JSONException je) {
            je.printStackTrace();
        }
    }
}
