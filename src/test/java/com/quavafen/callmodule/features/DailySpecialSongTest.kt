package com.quavafen.callmodule.features

import com.quavafen.callmodule.ringtone.vm.DailySpecialSongViewModel
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 2: the daily special songs are the songs of the first ringtone category. */
@RunWith(RobolectricTestRunner::class)
class DailySpecialSongTest {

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
    fun theSongsOfTheFirstCategoryAreLoaded() {
        server.put("POST", "/", """{"": true, "data": [{"id": 7, "name": "Hot"}]}""")
        server.put("POST", "/tool-activity-service/api/lazyWallPaper/new/list",
            """{"": true, "data": {"currPage": 1, "list": [{"id": "1", "songName": "a"}, {"id": "2", "songName": "b"}]}}""")
        val viewModel = DailySpecialSongViewModel()
        viewModel.getDataList(-1)
        settle({ viewModel.themes.value != null }, 10_000)
        assertEquals(listOf("a", "b"), viewModel.themes.value!!.map { it.songName })
    }
}
