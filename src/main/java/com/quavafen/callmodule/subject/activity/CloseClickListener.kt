/*
 * Click handler that closes the given SubjectDetailActivity, then reports the click to the Sensors
 * Data auto-tracker.
 */
package com.quavafen.callmodule.subject.activity

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class CloseClickListener(val activity: SubjectDetailActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
