/*
 * Click handler that toggles playback of one ringtone item. It reads the item's playing flag and
 * reports either a pause or a play request to the callback, then logs the click.
 */
package com.quavafen.callmodule.ringtone.adapter

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.ringtone.adapter.RingtoneItemAdapter.RingtoneItemClickType

class ThemeItemClickListener(
    private val themeData: ThemeData,
    private val callback: ((Int, RingtoneItemClickType, ThemeData) -> Unit)?,
    private val position: Int
) : View.OnClickListener{

    override fun onClick(view: View) {

            // The flag is read at the moment of the click; if the callback is null, only the
            // tracking call below runs.
            if (themeData.isPlayingRingtone) {
                callback?.invoke(position,RingtoneItemClickType.PAUSE_BTN,themeData)
            } else {
                callback?.invoke(position,RingtoneItemClickType.PLAY_BTN,themeData)
            }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
