package com.quavafen.callmodule.callshow

import android.content.Intent
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.CallEndedData
import com.quavafen.callmodule.ui.activity.CallEndedActivity
import com.test.rommatch.entity.ExtraKeys
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The call-ended card calls the number back. */
@RunWith(RobolectricTestRunner::class)
class CallEndedTest {

    @Test
    fun callBackDialsTheNumberOfTheEndedCall() {
        val intent = Intent(RuntimeEnvironment.getApplication(), CallEndedActivity::class.java)
            .putExtra(ExtraKeys.CALL_ENDED_DATA, CallEndedData("13800000006"))
        val activity = Robolectric.buildActivity(CallEndedActivity::class.java, intent).setup().get()

        activity.findViewById<View>(R.id.btn_call).performClick()

        assertEquals("13800000006", shadowOf(activity).nextStartedActivity.data.toString())
    }
}
