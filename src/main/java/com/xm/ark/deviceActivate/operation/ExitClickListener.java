/*
 * Stateless click handler for the stop notice's exit button: it closes every activity of the app
 * through ActivityUtils, then reports the click to analytics. One static instance is shared.
 */
package com.xm.ark.deviceActivate.operation;

import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class ExitClickListener implements View.OnClickListener {
    public static final ExitClickListener instance = new ExitClickListener();

    @Override
    public final void onClick(View v) {
        int i = AppStopOperationActivity.NO_FLAG;
        ActivityUtils.finishAllActivities();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private ExitClickListener() {
    }
}
