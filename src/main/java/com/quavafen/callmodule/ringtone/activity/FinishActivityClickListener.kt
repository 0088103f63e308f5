/*
 * Click handler that closes the given DailySpecialSongActivity and then reports the click to the
 * Sensors Data tracker.
 */
package com.quavafen.callmodule.ringtone.activity

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class FinishActivityClickListener(val activity: DailySpecialSongActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

}
