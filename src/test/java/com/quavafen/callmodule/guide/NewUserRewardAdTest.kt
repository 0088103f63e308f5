package com.quavafen.callmodule.guide

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.Utils
import com.quavafen.callmodule.guide.setting.NewUserSettingViewModel
import com.tencent.mmkv.MMKV
import com.xm.ark.adcore.core.SceneAdParams
import com.xm.ark.adcore.core.SdkEntry
import localserver.LocalServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.SettingsStore
import java.time.Duration

/** The new-user guide's reward video is loaded by the guide only while ads may show: none in review mode. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewUserRewardAdTest {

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
}
