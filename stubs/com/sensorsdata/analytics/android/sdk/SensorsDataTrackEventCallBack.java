// Stand-in for the Sensors Analytics SDK's track callback (return false to drop the event).
package com.sensorsdata.analytics.android.sdk;

import org.json.JSONObject;

public interface SensorsDataTrackEventCallBack {

    boolean onTrackEvent(String eventName, JSONObject properties);
}
