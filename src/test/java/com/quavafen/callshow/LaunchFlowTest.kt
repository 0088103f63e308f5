package com.quavafen.callshow

import android.os.Looper
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.quavafen.callshow.main.MainActivity
import com.quavafen.callshow.module.launch.LaunchActivity
import localserver.LocalServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Job 2: the launch screen runs its start-up flow and goes on to the main screen. */
@RunWith(RobolectricTestRunner::class)
class LaunchFlowTest {

    companion object {
        private lateinit var server: LocalServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = LocalServer.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
        }
    }

    @Test
    fun launchScreenGoesToTheMainScreen() {
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val app = RuntimeEnvironment.getApplication()
        var next: android.content.Intent? = null
        // privacy agreement, activation, config and review state, the widget prompt, then the splash or the countdown
        for (step in 0 until 500) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // the user agrees to the privacy agreement
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
                ?.findViewById<View>(app.resources.getIdentifier("agree", "id", app.packageName))?.performClick()
            next = shadowOf(app).nextStartedActivity
            if (next != null) break
        }
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        assertTrue(launch.isFinishing)
    }
}
