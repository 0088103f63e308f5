// Stand-in for the Sensors Analytics SDK's JS-bridge proxy object.
package com.sensorsdata.analytics.android.sdk;

public class SensorsAnalyticsProxy {

    private final SensorsDataAPI api;

    public SensorsAnalyticsProxy(SensorsDataAPI api) {
        this.api = api;
    }
}
