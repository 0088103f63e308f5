package com.quavafen.callmodule.features

import androidx.appcompat.app.AppCompatActivity
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.ringtone.adapter.RingtoneItemAdapter
import com.quavafen.callmodule.ringtone.bean.PlayingState
import com.quavafen.callmodule.ringtone.vm.RingtoneViewModel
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
import org.robolectric.RuntimeEnvironment

/** The ringtone tab's categories come from the server; the list marks the row that plays. */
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
    fun categoriesFromTheServerAreLoaded() {
        server.put("POST", "/", """{"": true, "data": [{"id": 7, "name": "Hot"}, {"id": 8, "name": "New"}]}""")
        val viewModel = RingtoneViewModel(RuntimeEnvironment.getApplication())
        viewModel.fetchRingtoneCategories()
        settle({ viewModel.getCategoryLiveData().value != null }, 10_000)
        assertEquals(listOf("Hot", "New"), viewModel.getCategoryLiveData().value!!.map { it.name })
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
