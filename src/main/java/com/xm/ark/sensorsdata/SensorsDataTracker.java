/*
 * Collects analytics events and hands them to SensorsDataSender. Track events are enriched with a
 * cached device snapshot, stored super properties, network state and a same-day flag, while
 * profile events carry only the caller's properties. While DeviceActivateHelper reports the
 * Android ID as disabled, events are held in pendingEvents instead of being sent.
 * setDataCollectionEnabled(false) reads the Android ID, builds device info and replays the queue
 * through the same dispatch path. Super properties are read and merged only under a lock on their
 * store.
 */
package com.xm.ark.sensorsdata;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.deviceActivate.DeviceActivateHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdPreferenceStore;
import unnamed.NetworkKeyHelper;
import unnamed.SuperPropertiesStore;

/**
 * 埋点数据的追踪器. 该类的静态实例保存了神策追踪的相关信息，包括全局属性与跟踪时必须的属性字段。
 */

public class SensorsDataTracker {
    
    private static final String DECODED_CONSTANT = StringDecoder.decode("");

    /**
     * Snapshot of an event deferred while restricted; it keeps no listeners, so replayed profile
     * events fall back to SensorsDataSender's default listeners.
     */
    private class PendingEvent {
        public PendingEvent(EventType type, String eventName, JSONObject properties) {
            this.type = type;
            this.eventName = eventName;
            this.properties = properties;
        }
        
        EventType type;
        String eventName;
        JSONObject properties;
    }


    /**
     * Persistent super-property store; both its read in handleEvent and the merge in
     * registerSuperProperties lock on this object so they do not interleave.
     */
    private final SuperPropertiesStore superProperties;
    /**
     * Holds the saved date string that isSameDay compares against; this class only reads it.
     */
    private final AdPreferenceStore identityStore;
    /**
     * Created lazily on first use by isSameDay and reused afterwards.
     */
    private SimpleDateFormat dateFormat;
    /**
     * Unmodifiable device snapshot that every track payload starts from; it stays null until built
     * in the constructor or in setDataCollectionEnabled.
     */
    private Map<String, Object> deviceInfo;
    /**
     * Created on the first restricted event; adding to it and replaying it both lock on the list
     * itself.
     */
    private List<PendingEvent> pendingEvents;
    private String androidId = null;

    /**
     * The Android ID and device info are gathered only when the restriction is off; otherwise they
     * wait for setDataCollectionEnabled.
     */
    private SensorsDataTracker() {
        if (!DeviceActivateHelper.getInstance().isDisableAndroidId()) {
            androidId = Machine.getDeviceAndroidId(SdkEntry.getApplication());
            deviceInfo = buildDeviceInfo();
        }
        superProperties = new SuperPropertiesStore();
        identityStore = new AdPreferenceStore();
    }

    /**
     * Builds a fresh map on each call; each lookup that can fail is wrapped so that a failure only
     * leaves out those entries instead of aborting the snapshot.
     */
    private Map<String, Object> buildDeviceInfo() {
        Map<String, Object> deviceInfo = new HashMap<>();

        deviceInfo.put(StringDecoder.decode(""), StringDecoder.decode(""));
        Context context = SdkEntry.getApplication();
        // Both SDK version entries are skipped together if obtaining or querying the ad module
        // service throws.
        try {
            IModuleSceneAdService adService = ModuleService.getService(IModuleSceneAdService.class);
            String sdkVersionName = adService.getSDKVersionName();
            deviceInfo.put(StringDecoder.decode(""), sdkVersionName);

            int sdkVersionCode = adService.getSDKVersionCode();
            deviceInfo.put(StringDecoder.decode(""), sdkVersionCode);
        } catch (Exception e) {

        }

        String sysVersion = android.os.Build.VERSION.RELEASE;
        // Build.VERSION.RELEASE can be null, so a fallback value keeps this entry present.
        if (sysVersion == null) {
            sysVersion = StringDecoder.decode("");
        }
        deviceInfo.put(StringDecoder.decode(""), sysVersion);
        deviceInfo.put(StringDecoder.decode(""), StatisticsDataAUtils.getKnownManufacturer());

        String mDeviceModel = android.os.Build.MODEL;
        // A null or empty model gets a fallback value; otherwise surrounding whitespace is trimmed
        // before storing.
        if (TextUtils.isEmpty(mDeviceModel)) {
            deviceInfo.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            mDeviceModel = mDeviceModel.trim();
            deviceInfo.put(StringDecoder.decode(""), mDeviceModel);
        }

        // If the package lookup fails, the app version entry is left out.
        try {
            PackageInfo packInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            deviceInfo.put(StringDecoder.decode(""), packInfo.versionName);
        } catch (Exception e) {
            StringDecoder.decode("");
        }

        // The display-metrics size is only a fallback; the real display size read below replaces
        // it when the window manager lookup succeeds.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        int rotation;
        try {
            WindowManager analysisManager = (WindowManager) context.getSystemService(StringDecoder.decode(""));
            Display display = analysisManager.getDefaultDisplay();
            rotation = display.getRotation();
            Point point = new Point();
            display.getRealSize(point);
            screenWidth = point.x;
            screenHeight = point.y;
            // The two stored values are picked from the real width and height according to the
            // current rotation by StatisticsDataAUtils.
            deviceInfo.put(StringDecoder.decode(""), StatisticsDataAUtils.pickValueForOtherModes(rotation, screenWidth, screenHeight));
            deviceInfo.put(StringDecoder.decode(""), StatisticsDataAUtils.pickValueForMode(rotation, screenWidth, screenHeight));

        } catch (Exception e) {
            // On failure, the metrics width and height are stored as they are, with no rotation
            // handling.
            deviceInfo.put(StringDecoder.decode(""), screenWidth);
            deviceInfo.put(StringDecoder.decode(""), screenHeight);
        }
        // An empty Android ID is left out rather than stored.
        if (!TextUtils.isEmpty(androidId)) {
            deviceInfo.put(StringDecoder.decode(""), androidId);
        }
        // Unmodifiable so that the shared snapshot cannot be changed by the code that copies it
        // into payloads.
        return Collections.unmodifiableMap(deviceInfo);

    }

    /**
     * Holder idiom: the tracker is created on the first getInstance call, and class initialisation
     * makes that creation thread-safe.
     */
    private static class SingletonHolder {
        private static final SensorsDataTracker INSTANCE = new SensorsDataTracker();
    }

    public static SensorsDataTracker getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Shortcut for events that are sent without listeners.
     */
    private void dispatchEvent(EventType type, String eventName, JSONObject properties) {
        handleEvent(type, eventName, properties, null, null);
    }

    /**
     * Routes one event either into the pending queue or to the sender; listeners only matter for
     * profile events and are lost if the event is queued.
     */
    private void handleEvent(EventType type, String eventName, JSONObject properties,
                             Response.Listener<JSONObject> listener, Response.ErrorListener errorListener){
        // While restricted, events are queued and sent later
        if (DeviceActivateHelper.getInstance().isDisableAndroidId()) {
            if (pendingEvents == null) {
                pendingEvents = new ArrayList<>();
            }
            synchronized (pendingEvents) {
                pendingEvents.add(new PendingEvent(type, eventName, properties));
            }
            return;
        }

        try {
            if (type.isTrack()) {
                // Each track payload starts as a copy of deviceInfo, then super properties and the
                // caller's properties are added in that order.
                JSONObject sensorsDataFormatProperties = new JSONObject(deviceInfo);
                // Uses the same store monitor as registerSuperProperties, so a merge that is still
                // in progress is never read here.
                synchronized (superProperties) {
                    StatisticsDataAUtils.putAll(superProperties.getProperties(), sensorsDataFormatProperties);
                }

                StatisticsDataAUtils.putAll(properties, sensorsDataFormatProperties);
                String netType = NetworkKeyHelper.getNetworkKey(SdkEntry.getApplication());
                // Adds a flag for whether the current network key equals one specific value,
                // followed by the key itself.
                sensorsDataFormatProperties.put(StringDecoder.decode(""), netType.equals(StringDecoder.decode("")));
                sensorsDataFormatProperties.put(StringDecoder.decode(""), netType);
                long currentTimeMillis = System.currentTimeMillis();
                // Same-day flag; it is also true when no date has been saved yet, see isSameDay.
                sensorsDataFormatProperties.put(StringDecoder.decode(""), isSameDay(currentTimeMillis));
                // A device value is copied in only when the payload already has the checked key
                // and the device snapshot holds the source key.
                if (sensorsDataFormatProperties.has(StringDecoder.decode("")) &&
                        deviceInfo.containsKey(StringDecoder.decode(""))) {
                    Object deviceValue = deviceInfo.get(StringDecoder.decode(""));
                    sensorsDataFormatProperties.put(StringDecoder.decode(""), deviceValue);
                }
                SensorsDataSender.getInstance().upload(eventName, sensorsDataFormatProperties);
            } else if (type.isProfile()) {
                JSONObject innerProperties = new JSONObject();
                StatisticsDataAUtils.putAll(properties, innerProperties);
                if (type == EventType.PROFILE_SET) {
                    SensorsDataSender.getInstance().profileSet(innerProperties, listener, errorListener);
                } else if (type == EventType.PROFILE_SET_ONCE) {
                    SensorsDataSender.getInstance().profileSetOnce(innerProperties, listener, errorListener);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares the stored date string with the current time formatted by the cached pattern: a
     * stored value equal to today's formatted date gives true, and one from an earlier day gives
     * false. An empty stored value counts as the same day without formatting anything.
     */
    private boolean isSameDay(long currentTimeMillis) {
        String lastSavedTimeYMD = identityStore.getValue();
        if (TextUtils.isEmpty(lastSavedTimeYMD)) {
            return true;
        }
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault());
        }
        String currentTimeYMD = dateFormat.format(currentTimeMillis);
        return lastSavedTimeYMD.equals(currentTimeYMD);
    }


    /**
     * Sends with no listeners, so SensorsDataSender substitutes its defaults.
     */
    public void profileSet(JSONObject properties) {
        dispatchEvent(EventType.PROFILE_SET, null, properties);
    }

    /**
     * Unlike profileSet, this lets the caller observe the result; null listeners are still
     * replaced by the sender's defaults.
     */
    public void profileSetOnce(JSONObject properties,
                               Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        handleEvent(EventType.PROFILE_SET_ONCE, null, properties, listener, errorListener);
    }


    /**
     * Read, merge and save happen under the store lock, so concurrent registrations and track
     * reads see a whole result. mergeIgnoreCase receives the new properties and the stored object,
     * and the stored object is then saved back.
     */
    public void registerSuperProperties(JSONObject superProperties) {
        synchronized (this.superProperties) {
            JSONObject oldSuperProperties = this.superProperties.getProperties();
            StatisticsDataAUtils.mergeIgnoreCase(superProperties, oldSuperProperties);
            this.superProperties.saveProperties(oldSuperProperties);
        }
    }

    /**
     * Track events go through the full enrichment path in handleEvent.
     */
    public void track(String eventName, JSONObject properties) {
        dispatchEvent(EventType.TRACK, eventName, properties);

    }

    /**
     * Passing false reads the Android ID and rebuilds device info before replay, so flushed track
     * events use the refreshed snapshot; passing true does nothing. Replay runs in queue order
     * while holding the list lock, and the queue is cleared afterwards.
     */
    public void setDataCollectionEnabled(boolean enabled) {
        if (!enabled) {
            androidId = Machine.getDeviceAndroidId(SdkEntry.getApplication());
            deviceInfo = buildDeviceInfo();

            if (pendingEvents != null) {
                synchronized (pendingEvents) {
                    Iterator<PendingEvent> iterator = pendingEvents.iterator();
                    while (iterator.hasNext()) {
                        PendingEvent event = iterator.next();
                        dispatchEvent(event.type, event.eventName, event.properties);
                    }
                    pendingEvents.clear();
                }
            }
        }
    }
}
