/*
 * Click handler that finishes the in-call activity, then reports the click to
 * SensorsDataAutoTrackHelper.
 */
package com.eltaria.callmodule.fakepage.activity

import android.view.View

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class CloseClickListener(val activity: FakeVirtualInCallActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
