package com.quavafen.callmodule.features

import com.quavafen.callmodule.ringtone.bean.PlayingState
import com.quavafen.callmodule.ringtone.vm.DailySpecialSongViewModel
import com.quavafen.callmodule.ringtone.vm.RingtonePlayingViewModel
import localserver.LocalServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The daily special song page's songs of its category come from the server and play in turn. */
@RunWith(RobolectricTestRunner::class)
class DailySongTest {

    @Test
    fun todaysSongsAreLoadedAndQueued() {
        val server = LocalServer.start()
        try {
            val page = """{"": true, "data": {"records": [{"id": "1", "songName": "Rain"}, {"id": "2", "songName": "Sun"}]}}"""
            // the list path follows the review-mode flag (on until the server turns it off)
            for (kind in listOf("list", "paper")) server.put("POST", "/tool-activity-service/api/lazyWallPaper/new/$kind", page)
            // the page's view models as its initData drives them: the page can't inflate, its progress view's colours are hidden (Color.parseColor(""))
            val songs = DailySpecialSongViewModel()
            songs.getDataList(7)
            settle({ songs.themes.value != null }, 10_000)
            val themes = songs.themes.value!!
            assertEquals(listOf("Rain", "Sun"), themes.map { it.songName })
            assertTrue(themes.all { it.ringtoneHot in 30..89 })
            val player = RingtonePlayingViewModel(RuntimeEnvironment.getApplication())
            // "play all": the page's playRingtone(0, first song), then its next button
            player.updateThemes(7, themes, 0)
            player.playTheme(7, themes[0])
            settle({ player.songName.value != null })
            assertEquals("Rain", player.songName.value)
            player.playNext()
            settle({ player.songName.value == "Sun" })
            assertEquals(PlayingState(7, true, 1), player.playingState.value)
        } finally {
            server.stop()
        }
    }
}
