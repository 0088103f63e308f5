package com.quavafen.callmodule.features

import androidx.recyclerview.widget.RecyclerView
import com.quavafen.callmodule.R
import com.quavafen.callmodule.ringtone.activity.DailySpecialSongActivity
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 2: the daily special song page lists the songs of the first ringtone category. */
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
    fun theSongsOfTheFirstCategoryAreListed() {
        server.put("POST", "/", """{"": true, "data": [{"id": 7, "name": "Hot"}]}""")
        server.put("POST", "/tool-activity-service/api/lazyWallPaper/new/list",
            """{"": true, "data": {"currPage": 1, "list": [{"id": "1", "songName": "a"}, {"id": "2", "songName": "b"}]}}""")
        val activity = Robolectric.buildActivity(DailySpecialSongActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        settle({ list.adapter?.itemCount == 2 }, 10_000)
        assertEquals(2, list.adapter!!.itemCount)
    }
}
