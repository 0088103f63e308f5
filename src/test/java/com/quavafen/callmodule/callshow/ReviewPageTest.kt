/*
 * Opens the review-mode virtual call page the way the app does, through its router path with
 * closeOnClick set. The Intent that navigation starts is taken from the application's shadow and
 * used to build FakeVirtualInCallActivity. The test then checks which fragment fills the container
 * and that a tap on the close button finishes the activity.
 */
package com.quavafen.callmodule.callshow

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callmodule.R
import com.quavafen.callmodule.fakepage.activity.FakeVirtualInCallActivity
import com.quavafen.callmodule.fakepage.fragment.FakeVirtualInCallFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The review-mode virtual call page opens from its route, shows the in-call screen and closes from its button when opened so. */
@RunWith(RobolectricTestRunner::class)
class ReviewPageTest {

    @Test
    fun theVirtualCallPageClosesFromItsButton() {
        // Navigating with the application as context starts an activity instead of returning an
        // object; Robolectric records the started Intent rather than launching it, so the Intent
        // carrying closeOnClick can be replayed.
        ARouter.getInstance().build("/fakepage/BaseFakeVirtualInCallActivity").withBoolean("closeOnClick", true).navigation(RuntimeEnvironment.getApplication())
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val activity = Robolectric.buildActivity(FakeVirtualInCallActivity::class.java, intent).setup().get()

        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fl_container) is FakeVirtualInCallFragment)
        // The next assertion runs without idling the looper, so it relies on the close listener
        // calling finish() during the click itself.
        activity.findViewById<View>(R.id.close_button).performClick()
        assertTrue(activity.isFinishing)
    }
}
