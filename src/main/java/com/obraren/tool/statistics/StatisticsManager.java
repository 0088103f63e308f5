package com.obraren.tool.statistics;

import android.app.Application;

import com.obraren.tool.utils.AppContext;

import org.json.JSONObject;

/**
 * the app's analytics: started once, then events and the activation state go to SensorsTracker
 */
public class StatisticsManager {

    private static volatile boolean initialized;

    public static void init(Application app) {
        if (initialized) {
            return;
        }
        initialized = true;
        SensorsTracker.initSensors(app, SensorsTracker.isCollectEnabled(), AppContext.isDebug());
    }

    public static void track(String event, JSONObject properties) {
        SensorsTracker.trackEvent(event, properties);
    }

    /** the channel the install was attributed to */
    public static void setChannel(String channel) {
        SensorsTracker.registerSuperProperty(channel);
    }

    /** whether the device counts as activated; in the test environment nothing is reported */
    public static void updateActivation(Application app, boolean active, boolean testEnvironment) {
        if (testEnvironment) {
            return;
        }
        if (active) {
            SensorsTracker.identifyUser(app);
        }
    }
}
