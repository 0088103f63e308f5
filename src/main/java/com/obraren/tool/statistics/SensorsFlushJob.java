/*
 * Posts no state of its own; run() asks the Sensors Analytics SDK singleton to flush its queued
 * events.
 */
package com.obraren.tool.statistics;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

public final class SensorsFlushJob implements Runnable {
    public static final SensorsFlushJob INSTANCE = new SensorsFlushJob();

    @Override
    public final void run() {
        SensorsDataAPI.sharedInstance().flush();
    }

    private SensorsFlushJob() {
    }
}
