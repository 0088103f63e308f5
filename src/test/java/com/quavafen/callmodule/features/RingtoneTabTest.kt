/*
 * Ringtone tab tests under Robolectric. RingtoneViewModel loads categories from a LocalServer that
 * exists only for each test, and RingtoneItemAdapter marks the row a PlayingState names. A
 * RingtoneCategoryFrag detached and reattached between a pause and a resume must aim its disc
 * animator at its new view.
 */
package com.quavafen.callmodule.features

import android.animation.ObjectAnimator
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.guide.NewUserSettingTest
import com.quavafen.callmodule.ringtone.adapter.RingtoneItemAdapter
import com.quavafen.callmodule.ringtone.bean.PlayingState
import com.quavafen.callmodule.ringtone.fragment.RingtoneCategoryFrag
import com.quavafen.callmodule.ringtone.vm.RingtonePlayingViewModel
import com.quavafen.callmodule.ringtone.vm.RingtoneViewModel
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

/** The ringtone tab's categories come from the server; the list marks the row that plays; the tab's disc turns with the playing ringtone. */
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
        // Every POST to "/" gets this body; the assertion below expects the data array's order,
        // Hot then New, to survive.
        server.put("POST", "/", """{"": true, "data": [{"id": 7, "name": "Hot"}, {"id": 8, "name": "New"}]}""")
        val viewModel = RingtoneViewModel(RuntimeEnvironment.getApplication())
        viewModel.fetchRingtoneCategories()
        // The fetch completes asynchronously, so settle polls the LiveData for up to 10 s rather
        // than reading it at once.
        settle({ viewModel.getCategoryLiveData().value != null }, 10_000)
        assertEquals(listOf("Hot", "New"), viewModel.getCategoryLiveData().value!!.map { it.name })
    }

    @Test
    fun thePlayingStateMarksOnlyThePlayingRow() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val adapter = RingtoneItemAdapter(activity)
        adapter.data = mutableListOf(ThemeData(songName = "a"), ThemeData(songName = "b"))
        // Only data[1], the row matching the trailing 1, is expected to be marked; the other
        // values are not checked here.
        adapter.updatePlayingState(PlayingState(7, true, 1))
        assertFalse(adapter.data[0].isPlayingRingtone)
        assertTrue(adapter.data[1].isPlayingRingtone)
        // The reset must clear the flag, checked on the row that had it.
        adapter.resetPlayingState()
        assertFalse(adapter.data[1].isPlayingRingtone)
    }

    // the tab's progress view takes its colours from hidden strings (read ""): an empty colour reads as black
    @Test
    @Config(shadows = [NewUserSettingTest.HiddenColor::class])
    fun theDiscOfARecreatedTabTurnsWhenPlayingGoesOn() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = RingtoneCategoryFrag()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        ViewModelProvider(activity)[RingtonePlayingViewModel::class.java].playTheme(7, ThemeData(songName = "a"))
        // Idling after each step runs the posted updates before the next click reads the view.
        shadowOf(Looper.getMainLooper()).idle()
        tab.requireView().findViewById<View>(R.id.iv_play_pause).performClick() // pause
        shadowOf(Looper.getMainLooper()).idle()
        // Detach destroys the fragment's view and attach builds a new one, while the fragment
        // instance and its fields stay the same.
        activity.supportFragmentManager.beginTransaction().detach(tab).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(tab).commitNow()
        tab.requireView().findViewById<View>(R.id.iv_play_pause).performClick() // play on
        shadowOf(Looper.getMainLooper()).idle()
        // The animator is private and read by reflection; its target must be the rebuilt iv_disc,
        // not the view from before the detach.
        val rotation = ReflectionHelpers.getField<ObjectAnimator>(tab, "rotationAnimator")
        assertSame(tab.requireView().findViewById<View>(R.id.iv_disc), rotation.target)
    }
}
