package com.quavafen.callmodule.features

import android.app.Activity
import com.obraren.tool.utils.MmkvStore
import com.quavafen.callmodule.ui.activity.FixToolActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.WxShowServiceProvider

/** Without the accessibility service the WeChat show keeps the video and sends the user to the fix page. */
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
}
