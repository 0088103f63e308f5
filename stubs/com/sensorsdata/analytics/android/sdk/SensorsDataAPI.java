// Stand-in for the Sensors Analytics SDK's SensorsDataAPI: keeps the options and listeners, hands each tracked event to them, sends nothing.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;

import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SensorsDataAPI {

    public enum AutoTrackEventType {
        APP_START, APP_END, APP_CLICK, APP_VIEW_SCREEN
    }

    private static final SensorsDataAPI sInstance = new SensorsDataAPI();

    private final List<SAEventListener> eventListeners = new CopyOnWriteArrayList<>();

    private final JSONObject superProperties = new JSONObject();

    private SensorsDataTrackEventCallBack trackEventCallBack;

    private boolean dataCollectEnabled = true;

    private String distinctId;

    public static SensorsDataAPI sharedInstance() {
        return sInstance;
    }

    public static SensorsDataAPI sharedInstance(Context context, SAConfigOptions options) {
        sInstance.dataCollectEnabled = options == null || options.dataCollectEnabled;
        return sInstance;
    }

    public void track(String eventName, JSONObject properties) {
        if (!dataCollectEnabled) {
            return;
        }
        JSONObject merged = new JSONObject();
        try {
            copy(superProperties, merged);
            copy(properties, merged);
        } catch (JSONException ignored) {
        }
        if (trackEventCallBack != null && !trackEventCallBack.onTrackEvent(eventName, merged)) {
            return;
        }
        JSONObject event = new JSONObject();
        try {
            event.put("event", eventName);
            // distinct_id stays null here until identify is called, whereas the Sensors SDK falls
            // back to an anonymous id.
            event.put("distinct_id", distinctId);
            event.put("properties", merged);
        } catch (JSONException ignored) {
        }
        for (SAEventListener listener : eventListeners) {
            listener.trackEvent(event);
        }
    }

    private static void copy(JSONObject from, JSONObject to) throws JSONException {
        if (from == null) {
            return;
        }
        java.util.Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            to.put(key, from.get(key));
        }
    }

    public void identify(String distinctId) {
        this.distinctId = distinctId;
        for (SAEventListener listener : eventListeners) {
            listener.identify();
        }
    }

    public void enableDataCollect() {
        dataCollectEnabled = true;
    }

    /**
     * Profile calls do nothing in this stub, whereas the Sensors SDK records them as user
     * properties.
     */
    public void profileSet(JSONObject properties) {
    }

    public void profileSetOnce(JSONObject properties) {
    }

    public void registerSuperProperties(JSONObject properties) {
        try {
            copy(properties, superProperties);
        } catch (JSONException ignored) {
        }
    }

    public void setTrackEventCallBack(SensorsDataTrackEventCallBack callBack) {
        this.trackEventCallBack = callBack;
    }

    public void addEventListener(SAEventListener listener) {
        eventListeners.add(listener);
    }

    public void enableLog(boolean enable) {
    }

    /**
     * Auto-track events such as app start and end are never produced in this stub, whereas the SDK
     * tracks the listed types once enabled.
     */
    public void enableAutoTrack(List<AutoTrackEventType> eventTypes) {
    }

    public void trackFragmentAppViewScreen() {
    }

    public void trackInstallation(String eventName) {
        track(eventName, new JSONObject());
    }

    public void enableReactNativeAutoTrack() {
    }

    public void enableHeatMap() {
    }

    public void flush() {
    }
}
