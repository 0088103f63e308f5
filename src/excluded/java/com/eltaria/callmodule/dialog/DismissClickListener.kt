/*
 * Click handler that records a tracking action, dismisses the given FeedbackDialog and then
 * reports the click to Sensors auto-tracking.
 */
package com.eltaria.callmodule.dialog

import android.view.View
import com.eltaria.callshow.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.EventTracker

class DismissClickListener(val dialog: FeedbackDialog) : View.OnClickListener {

    override fun onClick(v: View) {
        EventTracker.trackAction(StringDecoder.decode(""), StringDecoder.decode(""))


        // Dismissing allowing state loss means a click after the host saved its state closes the
        // dialog instead of throwing.
        dialog.dismissAllowingStateLoss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
