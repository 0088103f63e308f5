/*
 * Wraps a setting callback in a click handler that disables a view, fires the callback with a
 * fixed position and data, then re-enables the view after a delay.
 */
package com.eltaria.callmodule.ringtone.adapter

import android.view.View
import com.eltaria.callmodule.data.model.ThemeData
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

// Blocks repeated taps: the view stays unclickable until the delay has passed.
class SingleClickListener(
    private val view: View,
    private val delay: Long,
    private val function: ((Int, RingtoneItemAdapter.RingtoneItemClickType, ThemeData) -> Unit)?,
    private val position: Int,
    private val data: ThemeData
) : View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // Disabled first, so taps arriving while the callback runs are ignored; this is the
        // constructor's view, not necessarily v.
        view.isClickable = false
        // The click type is always SETTING, whichever view was tapped.
        function?.invoke(position, RingtoneItemAdapter.RingtoneItemClickType.SETTING, data)
        // delay is in milliseconds.
        view.postDelayed(ReenableClickRunnable(view), delay)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private class ReenableClickRunnable(private val view: View) : Runnable {
        override fun run() {
            view.isClickable = true
        }
    }
}
