/*
 * A click handler that closes the in-call screen by finishing its host activity, then reports the
 * click to the analytics tracker.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.view.View

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class VirtualInCallCloseListener(private val activity: FakeVirtualInCallFragment)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.requireActivity().finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
