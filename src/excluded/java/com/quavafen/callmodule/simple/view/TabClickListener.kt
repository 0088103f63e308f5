/*
 * Turns a click on a tab view into a position change: it reads the view's tag as the tab index,
 * passes it to BottomTabLayout.setPosition, and reports the click to the Sensors Data auto-track
 * helper.
 */
package com.quavafen.callmodule.simple.view

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callshow.StringDecoder

class TabClickListener(tabLayout: BottomTabLayout) : View.OnClickListener {
    @JvmField
    val tabLayout: BottomTabLayout

    // The clicked tab view carries its position as tag
    override fun onClick(view: View) {
        // The tag must be a boxed Int. A null tag throws NullPointerException after the click has
        // still been tracked, and any other type fails the cast below.
        val tag = view.tag
        if (tag == null) {
            val e = NullPointerException(StringDecoder.decode(""))
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            throw e
        }
        tabLayout.setPosition(tag as Int)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)

        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    init {
        this.tabLayout = tabLayout
    }
}
