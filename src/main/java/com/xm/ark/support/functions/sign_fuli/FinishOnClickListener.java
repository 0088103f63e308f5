/*
 * Closes the owning SceneSdkSignFuliActivity when its view is clicked, then reports that click to
 * the Sensors Analytics auto-track helper.
 */
package com.xm.ark.support.functions.sign_fuli;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class FinishOnClickListener implements View.OnClickListener {
    public final SceneSdkSignFuliActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.finish();
        // The click is still recorded after finish() has been called on the activity.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public FinishOnClickListener(SceneSdkSignFuliActivity sceneSdkSignFuliActivity) {
        this.activity = sceneSdkSignFuliActivity;
    }
}
