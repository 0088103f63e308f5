package com.quavafen.callmodule.features

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.quavafen.callmodule.R
import com.quavafen.callmodule.ui.activity.SettingCommonActivity
import com.quavafen.callmodule.ui.dialog.CheckCloseCallShowDialog
import com.quavafen.callmodule.util.MmkvSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.FilePaths
import java.io.File

/** The settings page turns the call-show ringtone off after the confirm dialog and on again, and opening it keeps the downloaded files. */
@RunWith(RobolectricTestRunner::class)
class SettingCommonTest {

    @Test
    fun turningCallShowOffAsksFirstThenStoresTheChoice() {
        // the flag's key is hidden (reads ""): flags that the app writes as the page starts share it, so the page's opening is where it counts
        MmkvSettings.setBrandFlag(true)
        val activity = Robolectric.buildActivity(SettingCommonActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.item_call_show).performClick()
        settle()
        val dialog = ShadowDialog.getLatestDialog() as CheckCloseCallShowDialog
        assertTrue(dialog.isShowing)
        MmkvSettings.setBrandFlag(true)
        dialog.findViewById<View>(R.id.tv_confirm)!!.performClick()
        assertFalse(dialog.isShowing)
        assertFalse(MmkvSettings.getBrandFlag())
        assertEquals(R.drawable.iv_check_off, shadowOf(activity.findViewById<ImageView>(R.id.iv_check_call_show).drawable).createdFromResId)
        assertEquals(R.drawable.iv_check_on, shadowOf(activity.findViewById<ImageView>(R.id.iv_check_default_ringtone).drawable).createdFromResId)
    }

    @Test
    fun callShowThatIsOffIsTurnedOnAndTheChecksFollow() {
        MmkvSettings.setBrandFlag(false)
        val activity = Robolectric.buildActivity(SettingCommonActivity::class.java).setup().get()
        val callShowCheck = activity.findViewById<ImageView>(R.id.iv_check_call_show)
        assertEquals(R.drawable.iv_check_off, shadowOf(callShowCheck.drawable).createdFromResId)
        activity.findViewById<View>(R.id.item_call_show).performClick()
        settle({ shadowOf(callShowCheck.drawable).createdFromResId == R.drawable.iv_check_on }, 10_000)
        assertNull(ShadowDialog.getLatestDialog())
        assertTrue(MmkvSettings.getBrandFlag())
        assertEquals(R.drawable.iv_check_on, shadowOf(callShowCheck.drawable).createdFromResId)
        assertEquals(R.drawable.iv_check_off, shadowOf(activity.findViewById<ImageView>(R.id.iv_check_default_ringtone).drawable).createdFromResId)
    }

    @Test
    fun openingThePageKeepsTheDownloadedThemeVideos() {
        // each test has its own external storage; the app keeps the folder it chose in a static
        unnamed.FileUtils2.storageDir = null
        val video = File(FilePaths.instance.getThemeVideoPath("7"))
        video.writeText("video-7")
        val activity = Robolectric.buildActivity(SettingCommonActivity::class.java).setup().get()
        // the page shows the cache size once its count is done
        val cacheSize = activity.findViewById<TextView>(R.id.tv_cache_size)
        settle({ cacheSize.text.isNotEmpty() }, 10_000)
        assertTrue(cacheSize.text.isNotEmpty())
        assertTrue(video.exists())
    }
}
