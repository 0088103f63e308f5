package com.quavafen.callmodule.callshow

import android.content.Intent
import android.view.View
import com.quavafen.callmodule.R
import com.quavafen.callmodule.fakepage.activity.FakeVirtualInCallActivity
import com.quavafen.callmodule.fakepage.fragment.FakeVirtualInCallFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 8: the review-mode virtual call page shows the in-call screen and closes from its button when opened so. */
@RunWith(RobolectricTestRunner::class)
class ReviewPageTest {

    @Test
    fun theVirtualCallPageClosesFromItsButton() {
        val intent = Intent(RuntimeEnvironment.getApplication(), FakeVirtualInCallActivity::class.java)
            .putExtra("closeOnClick", true)
        val activity = Robolectric.buildActivity(FakeVirtualInCallActivity::class.java, intent).setup().get()

        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fl_container) is FakeVirtualInCallFragment)
        activity.findViewById<View>(R.id.close_button).performClick()
        assertTrue(activity.isFinishing)
    }
}
