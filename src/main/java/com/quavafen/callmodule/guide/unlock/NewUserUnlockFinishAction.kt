/*
 * Posts one bus event chosen from the guide preferences, then finishes the unlock activity it was
 * given.
 */
package com.quavafen.callmodule.guide.unlock

import com.quavafen.callmodule.guide.GuideManager
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.core.bus.EventBus

class NewUserUnlockFinishAction(private val activity: NewUserUnlockActivity) : () -> Unit {

    override fun invoke() {
            val prefs = GuideManager.prefs
            // The urgent-guide flag is checked first, so it wins over the saved schedule flag; if
            // neither is set, the last post runs.
            if (prefs.readUrgentGuide()) {
                EventBus.post(StringDecoder.decode(""), "")
            } else if (prefs.readSavedScheduleFlag()) {
                EventBus.post(StringDecoder.decode(""), "")
            } else {
                EventBus.post(
                    StringDecoder.decode(""),
                    ""
                )
            }
            activity.finish()
    }
}
