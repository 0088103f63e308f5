/*
 * Stateless Runnable singleton whose run() makes the Sensors Analytics SDK send its queued events
 * immediately.
 */
package com.obraren.tool.statistics;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

public final class SensorsFlushTask implements Runnable {
    public static final SensorsFlushTask INSTANCE = new SensorsFlushTask();
    @Override
    public final void run() {
        SensorsDataAPI.sharedInstance().flush();
    }

    private SensorsFlushTask() {
    }
}
