/*
 * Handles the feedback entry of FeedbackDialog. It records a click, opens the user-feedback screen
 * from the dialog's activity, and reports the view click.
 */
package com.quavafen.callmodule.dialog

import android.view.View

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callshow.StringDecoder
import com.xm.ark.support.functions.FunctionEntrance

import unnamed.EventTracker2

/**
 * 打开用户反馈页面的点击事件
 */
class FeedbackLaunchClickListener(val priority: FeedbackDialog) : View.OnClickListener {

    override fun onClick(v: View) {
        EventTracker2.trackClick(
            StringDecoder.decode(""),
            StringDecoder.decode(""), null, null, 12
        )
        // requireActivity throws if the dialog is no longer attached when the click arrives.
        FunctionEntrance.launchUserFeedBackActivity(priority.requireActivity())
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
