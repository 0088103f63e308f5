package com.quavafen.callmodule.guide

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.guide.setting.NewUserSettingViewModel
import com.quavafen.callmodule.guide.unlock.NewUserUnlockActivity
import com.quavafen.callshow.application.ShowApplication
import com.tencent.mmkv.MMKV
import com.xm.ark.adcore.core.SceneAdParams
import com.xm.ark.adcore.core.SdkEntry
import localserver.LocalServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import unnamed.SettingsStore
import java.time.Duration

/** The new-user guide's reward video is loaded by the guide only while ads may show: none in review mode; the unlock page loads its video at once when its countdown is tapped. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewUserRewardAdTest {

    // the unlock page's "video started" flag and the pure-mode flag are both hidden MMKV keys (read ""): pure mode reads as off
    @Implements(SettingsStore::class)
    class NotPure {
        companion object {
            @JvmStatic
            @Implementation
            fun isCachedFlag(): Boolean = false
        }
    }

    private fun settledRequests(server: LocalServer): Int {
        var seen = -1
        while (seen != server.requests().size) {
            seen = server.requests().size
            repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) }
        }
        return seen
    }

    @Test
    fun noRewardRequestInReviewMode() {
        val server = LocalServer.start()
        try {
            val app = RuntimeEnvironment.getApplication()
            MMKV.initialize(app)
            Utils.init(app)
            // the OAID fetch's report flag and the permission helper's times share one hidden prefs key here ("" in ""): no OAID asked
            SdkEntry.initOnPrivacyAgree(app, SceneAdParams.builder().setPrdid("30001").setNeedInitOaid(false).build())
            SettingsStore.setRouteFlag(true) // review mode, as the launch's review state sets it
            val before = settledRequests(server)
            NewUserSettingViewModel(app).showRewardVideoAd(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
            assertEquals(before, settledRequests(server))
        } finally {
            server.stop()
        }
    }

    @Test
    @Config(application = ShowApplication::class, shadows = [NotPure::class], instrumentedPackages = ["unnamed.SettingsStore"])
    fun tappingTheUnlockCountdownLoadsTheVideoAndTheUnlockFollows() {
        val app = RuntimeEnvironment.getApplication()
        SettingsStore.setRouteFlag(false)
        ARouter.getInstance().build("/guide/NewUserUnlockActivity").navigation(app)
        val page = Robolectric.buildActivity(NewUserUnlockActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // the clock stands: the countdown does not end by itself
        page.findViewById<View>(R.id.tv_count_down).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // no ad SDK is set up here, so the video and its fallback fail, and the unlock is granted
        val unlocked = page.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        unlocked.requireDialog().findViewById<View>(R.id.btn_confirm).performClick()
        assertTrue(page.isFinishing)
    }
}
