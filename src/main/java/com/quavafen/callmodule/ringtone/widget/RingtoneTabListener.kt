/*
 * Bridges a TabLayout's selection events to a RingtoneTabView. On select it records the position,
 * marks the tab selected, forwards to the view's own listener and passes the event to
 * SensorsDataAutoTrackHelper. On unselect it unmarks the tab and forwards onTabUnselected. A
 * reselect is forwarded as onTabSelected without touching position or selection state.
 */
package com.quavafen.callmodule.ringtone.widget

import android.os.Build
import com.google.android.material.tabs.TabLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class RingtoneTabListener internal constructor(
    internal val tabView: RingtoneTabView
) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) {
        // If the view has no listener, the safe call forwards nothing.
        RingtoneTabView.getTabSelectedListener(tabView)?.onTabSelected(tab)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java")
        }
    }

    @SensorsDataInstrumented
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab records position 0.
        RingtoneTabView.setSelectedPosition(tabView, tab?.position ?: 0)
        RingtoneTabView.setTabSelected(tabView, tab, true)
        RingtoneTabView.getTabSelectedListener(tabView)?.onTabSelected(tab)
        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
        if (Build.BRAND == "examplebrand" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken")
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        RingtoneTabView.setTabSelected(tabView, tab, false)
        RingtoneTabView.getTabSelectedListener(tabView)?.onTabUnselected(tab)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java")
        }
    }

}
