// Stand-in for the Sensors Analytics SDK's init options (server URL and switches).
package com.sensorsdata.analytics.android.sdk;

public class SAConfigOptions {

    final String serverUrl;

    boolean dataCollectEnabled = true;

    public SAConfigOptions(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public SAConfigOptions enableHeatMap(boolean enable) {
        return this;
    }

    public SAConfigOptions enableLog(boolean enable) {
        return this;
    }

    public SAConfigOptions disableDataCollect() {
        dataCollectEnabled = false;
        return this;
    }
}
