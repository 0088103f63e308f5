package com.quavafen.callmodule.callshow

import org.robolectric.RuntimeEnvironment
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.vm.ThemeShowViewModel
import kotlinx.coroutines.runBlocking
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Job 2: setting a theme as the call show downloads its video, makes its ringtone copy and stores it as the current theme; liking stores it too. */
@RunWith(RobolectricTestRunner::class)
class SetCallShowTest {

    private lateinit var server: LocalServer

    @Before
    fun startServer() {
        server = LocalServer.start()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    @Test
    fun theDownloadedVideoBecomesTheCurrentCallShow() {
        server.put("GET", "/video/21.mp4", "video-21")
        val viewModel = ThemeShowViewModel()
        viewModel.currentTheme = ThemeData(id = "21", title = "rain", videoUrl = LocalServer.DEFAULT_URL + "video/21.mp4")
        var result: Boolean? = null
        viewModel.getSetThemeLiveData().observeForever { result = it }

        viewModel.setCallShow(RuntimeEnvironment.getApplication())
        waitUntil { result != null }

        assertEquals(true, result)
        val current = ThemeDao.getCurrentSettingTheme()!!
        assertEquals("21", current.id)
        assertTrue(current.isVideoDownloadSuccess)
        assertEquals("video-21", File(current.ringtone).readText())
    }

    @Test
    fun aLikedThemeIsStoredAndListed() {
        val theme = ThemeData(id = "22", title = "snow")
        runBlocking { ThemeDao.addLike(theme) }
        assertTrue(theme.isLike)
        assertEquals(1, theme.likeCount)
        assertTrue(runBlocking { ThemeDao.getLikeThemeList() }.any { it.id == "22" })
    }
}
