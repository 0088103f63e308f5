package com.quavafen.callmodule.callshow

import androidx.recyclerview.widget.RecyclerView
import com.quavafen.callmodule.R
import com.quavafen.callmodule.ui.activity.ThemeDetailAct
import com.quavafen.callmodule.ui.adapter.ThemeDetailsAdapter
import com.quavafen.callmodule.ui.fragment.ThemeShowFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 2: the theme detail page opens with its paged video list. */
@RunWith(RobolectricTestRunner::class)
class ThemeDetailTest {

    @Test
    fun theDetailPageShowsThePagedVideoList() {
        val activity = Robolectric.buildActivity(ThemeDetailAct::class.java).setup().get()
        waitUntil(300) { false }

        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fc_container)
        assertTrue(fragment is ThemeShowFragment)
        val list = fragment!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(list.adapter is ThemeDetailsAdapter)
    }
}
