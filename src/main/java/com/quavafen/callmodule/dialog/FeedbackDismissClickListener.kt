/*
 * Handles the close button of FeedbackDialog. It records a click, dismisses the dialog while
 * allowing state loss, and then reports the view click to the Sensors SDK.
 */
package com.quavafen.callmodule.dialog

import android.view.View

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callshow.StringDecoder

import unnamed.EventTracker2

/**
 * 关闭弹框的点击事件
 */
class FeedbackDismissClickListener(val priority: FeedbackDialog) : View.OnClickListener {

    override fun onClick(v: View) {
        EventTracker2.trackClick(
            StringDecoder.decode(""),
            StringDecoder.decode(""), null, null, 12
        )
        priority.dismissAllowingStateLoss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
