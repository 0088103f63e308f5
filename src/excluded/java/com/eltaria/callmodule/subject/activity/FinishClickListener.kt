/*
 * Click handler that finishes the given SubjectDetailActivity, then reports the clicked view to
 * SensorsDataAutoTrackHelper.
 */
package com.eltaria.callmodule.subject.activity

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class FinishClickListener(val activity: SubjectDetailActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
