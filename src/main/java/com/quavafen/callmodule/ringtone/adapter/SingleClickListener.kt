/*
 * Click handler for a ringtone item's download action that blocks repeat taps. A click makes the
 * view unclickable, reports DOWNLOAD for the item to the callback, and turns clicking back on
 * after the delay.
 */
package com.quavafen.callmodule.ringtone.adapter

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.ringtone.adapter.RingtoneItemAdapter.RingtoneItemClickType

class SingleClickListener(
    private val view: View,
    private val delay: Long,
    private val callback: ((Int, RingtoneItemClickType, ThemeData) -> Unit)?,
    private val position: Int,
    private val themeData: ThemeData
) : View.OnClickListener{
    @SensorsDataInstrumented
    override fun onClick(view: View) {
        // Uses the view given to the constructor, not the view that was clicked, which may be a
        // different one.
        this.view.isClickable = false
        callback?.invoke(position,RingtoneItemClickType.DOWNLOAD,themeData)
        // With a delay of 500, taps are ignored for half a second and then the view accepts them
        // again.
        this.view.postDelayed(object : Runnable{
            override fun run() {
                this@SingleClickListener.view.isClickable = true
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }, delay)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        for (i in 0 until 10) {
        }
    }
}
