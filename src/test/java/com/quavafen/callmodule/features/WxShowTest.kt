package com.quavafen.callmodule.features

import android.app.Activity
import com.obraren.tool.utils.MmkvStore
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.ui.activity.FixToolActivity
import com.quavafen.callmodule.vm.ThemeShowViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.FilePaths
import unnamed.WxShowServiceProvider

/**
 * Without the accessibility service the WeChat show keeps the video and sends the user to the fix page;
 * the theme set as WeChat show is stored with whether it is also the call show.
 */
@RunWith(RobolectricTestRunner::class)
class WxShowTest {

    @Test
    fun applyingWithoutTheServiceOpensTheFixPage() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val applied = WxShowServiceProvider().applyCallShow(activity, 5, "/sdcard/show.mp4")
        assertFalse(applied)
        assertEquals("/sdcard/show.mp4", MmkvStore.getString("WEIXIN_CALL_SHOW"))
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(FixToolActivity::class.java.name, started.intent.component!!.className)
        assertEquals("wxCallShow", started.intent.getStringExtra("fromPath"))
    }

    @Test
    fun theWechatThemeThatIsAlsoTheCallShowIsStoredAsSuch() {
        // theme 71 is the call show; its WeChat video was fetched, then the user swiped on to theme 72
        ThemeDao.put(ThemeData(id = "71", videoUrl = "http://v/71.mp4", isCurrentTheme = true))
        val wechatTheme = ThemeData(id = "71", videoUrl = "http://v/71.mp4")
        FilePaths.instance.setCurrentTheme(wechatTheme)
        val viewModel = ThemeShowViewModel()
        viewModel.currentTheme = ThemeData(id = "72", videoUrl = "http://v/72.mp4")

        viewModel.applyWechatTheme(true)

        assertTrue(wechatTheme.isCurrentWechatTheme)
        assertTrue(wechatTheme.isCurrentTheme)
        // the store outlives the test: no call show is left marked for the other tests
        ThemeDao.getThemeDataBox().removeAll()
    }
}
