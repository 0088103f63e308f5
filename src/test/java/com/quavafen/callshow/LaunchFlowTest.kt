package com.quavafen.callshow

import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.quavafen.callmodule.call.CallReceiver
import com.quavafen.callshow.main.MainActivity
import com.quavafen.callshow.module.launch.LaunchActivity
import com.quavafen.callshow.module.launch.LaunchAdActivity
import com.quavafen.callshow.view.StartupView
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.SettingsStore
import java.time.Duration

/** The launch screen: privacy agreement, activation, remote config and review state, then the main screen. */
@RunWith(RobolectricTestRunner::class)
class LaunchFlowTest {

    private lateinit var server: LocalServer

    @Before
    fun startServer() {
        server = LocalServer.start()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    private fun runUntil(seconds: Int, done: () -> Boolean = { false }) {
        for (step in 0 until seconds * 10) {
            if (done()) return
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    @Test
    fun agreeingGoesThroughConfigAndReviewStateToTheMainScreen() {
        val app = RuntimeEnvironment.getApplication()
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        runUntil(1)
        val gets = { server.requests().count { it.startsWith("GET") } }
        // the user agrees (no dialog when an earlier test in this process agreed: the SDK keeps the answer)
        ShadowDialog.getLatestDialog()?.findViewById<View>(app.resources.getIdentifier("agree", "id", app.packageName))?.performClick()
        // the start-up report (a GET, answered "not found") is done before the next answers are set
        runUntil(10) { gets() == 1 }
        Thread.sleep(200)
        runUntil(1)
        // the call receiver asks for the phone service by a hidden name (null here): it is given the service that name stands for
        CallReceiver::class.java.getDeclaredField("telephonyManager").apply { isAccessible = true }
            .set(null, app.getSystemService(TelephonyManager::class.java))
        // the settings (no permission guide), the remote config, then the review state (not in review): all ask "/" (hidden paths read "")
        server.put("GET", "/", """{"": true, "data": false}""")
        // the hidden MMKV keys collide, so the cached flag reads as set and the agreement's onComplete skips this step
        (LaunchActivity::class.java.getDeclaredField("callback").apply { isAccessible = true }
            .get(launch) as LaunchActivity.StartupFlowImpl).continueStartup()
        val waitFor = { n: Int -> val end = System.currentTimeMillis() + 10_000
            while (gets() < n && System.currentTimeMillis() < end) Thread.sleep(10)
            Thread.sleep(200) }
        waitFor(2)
        server.put("GET", "/", """{"": true, "data": {}}""")
        shadowOf(Looper.getMainLooper()).idle()
        waitFor(3)
        server.put("GET", "/", """{"": true, "data": false}""")
        var next: android.content.Intent? = null
        runUntil(45) { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        assertFalse(SettingsStore.isRouteFlag())
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        assertTrue(launch.isFinishing)
    }

    @Test
    fun theSplashAdScreenClosesAtOnceWhileAdsAreBlocked() {
        SettingsStore.setRouteFlag(true)
        try {
            val splash = Robolectric.buildActivity(LaunchAdActivity::class.java).setup().get()
            assertTrue(splash.isFinishing)
        } finally {
            SettingsStore.setRouteFlag(false)
        }
    }

    @Test
    fun askingForTheSplashAdAfterItsLoadTimedOutClosesTheScreen() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val view = StartupView(activity)
        var finished = false
        view.setFinishCallback(object : StartupView.FinishCallback {
            override fun show() {}
            override fun onFinish() { finished = true }
        })
        val routeFlag = SettingsStore.isRouteFlag()
        val cachedFlag = SettingsStore.isCachedFlag()
        SettingsStore.setRouteFlag(false)
        SettingsStore.setCachedFlag(false)
        try {
            view.loadAd()
            // no splash ad comes within its 15 seconds
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
            view.showWhenReady()
            assertTrue(finished)
        } finally {
            SettingsStore.setRouteFlag(routeFlag)
            SettingsStore.setCachedFlag(cachedFlag)
        }
    }
}
