/*
 * The first test starts the call-ended activity with a number in its intent extras, taps the call
 * button, and expects a started activity whose data is that number. The second test stores missed
 * call 41 in ObjectBox and clears CallLogUtil's static callLogBox by reflection. hasCallId must
 * then still find the stored id.
 */
package com.quavafen.callmodule.callshow

import android.content.Intent
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.local.ObjectBox
import com.quavafen.callmodule.data.model.CallEndedData
import com.quavafen.callmodule.data.model.CallLogEntity
import com.quavafen.callmodule.ui.activity.CallEndedActivity
import com.quavafen.callmodule.util.CallLogUtil
import com.test.rommatch.entity.ExtraKeys
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The call-ended card calls the number back; a missed call once notified is not notified again. */
@RunWith(RobolectricTestRunner::class)
class CallEndedTest {

    @Test
    fun callBackDialsTheNumberOfTheEndedCall() {
        val intent = Intent(RuntimeEnvironment.getApplication(), CallEndedActivity::class.java)
            .putExtra(ExtraKeys.CALL_ENDED_DATA, CallEndedData("13800000006"))
        val activity = Robolectric.buildActivity(CallEndedActivity::class.java, intent).setup().get()

        activity.findViewById<View>(R.id.btn_call).performClick()

        // The started intent's data must equal the bare number, exactly as it was given in the
        // extras.
        assertEquals("13800000006", shadowOf(activity).nextStartedActivity.data.toString())
    }

    @Test
    fun aMissedCallNotifiedBeforeTheProcessRestartedCountsAsSeen() {
        // an earlier process notified missed call 41 and stored it; this process has notified nothing yet
        ObjectBox.store.boxFor(CallLogEntity::class.java).put(CallLogEntity(callId = 41, number = "13800000041", type = 3))
        // isAccessible is needed because the field is not public, and set(null, null) targets the
        // static field, so no instance is passed.
        CallLogUtil::class.java.getDeclaredField("callLogBox").apply { isAccessible = true }.set(null, null)

        assertTrue(CallLogUtil.hasCallId(41))
    }
}
