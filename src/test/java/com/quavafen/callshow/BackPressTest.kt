package com.quavafen.callshow

import android.os.Looper
import com.airbnb.lottie.LottieTask
import com.quavafen.callshow.main.MainActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executor
import unnamed.SettingsStore

/** The main screen's back press: no exit ad in review mode, "press again" then exit. */
@RunWith(RobolectricTestRunner::class)
class BackPressTest {

    @Test
    fun firstBackPressAsksAgainSecondOneExits() {
        // the animations' asset names are hidden (read ""), so Lottie's loading would fail: their loading is left undone
        LottieTask.EXECUTOR = Executor { }
        SettingsStore.setRouteFlag(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
