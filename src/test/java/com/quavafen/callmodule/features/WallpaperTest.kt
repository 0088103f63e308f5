package com.quavafen.callmodule.features

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import com.obraren.wallpapersdk.service.VideoWallpaperService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.LiveWallpaperCheck
import unnamed.WallpaperPrefs

/** Job 4: setting a dynamic wallpaper saves the video and opens the system preview of the app's live wallpaper. */
@RunWith(RobolectricTestRunner::class)
class WallpaperTest {

    @Test
    fun aDynamicWallpaperIsSavedAndPreviewed() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val listener = object : LiveWallpaperCheck.ActionListener {
            override fun onActionApply(activity: Activity?) {}
            override fun onError(msg: String?) {}
        }
        assertFalse(LiveWallpaperCheck.isLiveWallpaperRunning(activity))
        LiveWallpaperCheck.startLiveWallpaper("/sdcard/wallpaper.mp4", true, activity, 1000, listener, 1)
        assertEquals("/sdcard/wallpaper.mp4", WallpaperPrefs.getVideoPath(activity))
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, started.intent.action)
        assertEquals(
            ComponentName(activity, VideoWallpaperService::class.java),
            started.intent.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)
        )
    }
}
