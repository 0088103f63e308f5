package com.quavafen.callmodule.features

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.ringtone.adapter.RingtoneItemAdapter
import com.quavafen.callmodule.ringtone.bean.PlayingState
import com.quavafen.callmodule.ringtone.fragment.RingtoneCategoryFrag
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 1: the ringtone tab lists the server's ringtone categories as tabs over one list page each. */
@RunWith(RobolectricTestRunner::class)
class RingtoneTabTest {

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
    fun categoriesFromTheServerBecomeTabsAndPages() {
        server.put("POST", "/", """{"": true, "data": [{"id": 7, "name": "Hot"}, {"id": 8, "name": "New"}]}""")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, RingtoneCategoryFrag()).commitNow()
        val pager = activity.findViewById<ViewPager2>(R.id.view_pager)
        settle({ pager.adapter?.itemCount == 2 }, 10_000)
        assertEquals(2, pager.adapter!!.itemCount)
        val tabs = activity.findViewById<com.quavafen.callmodule.ringtone.widget.RingtoneTabView>(R.id.tab_view)
            .getChildAt(0) as TabLayout
        assertEquals(2, tabs.tabCount)
    }

    @Test
    fun thePlayingStateMarksOnlyThePlayingRow() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val adapter = RingtoneItemAdapter(activity)
        adapter.data = mutableListOf(ThemeData(songName = "a"), ThemeData(songName = "b"))
        adapter.updatePlayingState(PlayingState(7, true, 1))
        assertFalse(adapter.data[0].isPlayingRingtone)
        assertTrue(adapter.data[1].isPlayingRingtone)
        adapter.resetPlayingState()
        assertFalse(adapter.data[1].isPlayingRingtone)
    }
}
