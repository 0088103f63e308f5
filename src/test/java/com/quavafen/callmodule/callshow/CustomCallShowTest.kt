package com.quavafen.callmodule.callshow

import androidx.fragment.app.FragmentActivity
import com.quavafen.callmodule.custom.vm.CustomVideoViewModel
import com.quavafen.callmodule.data.local.dao.ThemeDao
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/** A video picked from the album becomes the call show as a local theme. */
@RunWith(RobolectricTestRunner::class)
class CustomCallShowTest {

    @org.junit.Before
    fun freshStorage() {
        // each test has its own external storage; the app keeps the folder it chose in a static
        unnamed.FileUtils2.storageDir = null
    }

    @Test
    fun theAlbumVideoIsAppliedAsALocalTheme() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val video = File(activity.cacheDir, "album.mp4").apply { writeText("album-video") }

        CustomVideoViewModel().handleSettingCallShow(activity, video.absolutePath).invoke(true)
        waitUntil { ThemeDao.getCurrentSettingTheme()?.path == video.absolutePath }

        val current = ThemeDao.getCurrentSettingTheme()!!
        assertEquals(video.absolutePath, current.path)
        assertTrue(current.isLocal)
    }
}
