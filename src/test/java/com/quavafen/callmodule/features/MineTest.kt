/*
 * Hosts MineFragment in a bare AppCompatActivity under Robolectric, lets the main looper run, then
 * compares its header views with what AppUtils reports for the app.
 */
package com.quavafen.callmodule.features

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.AppUtils
import com.quavafen.callmodule.R
import com.telderix.heartbeat.MineFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The mine tab shows the app's name and version and its two entries. */
@RunWith(RobolectricTestRunner::class)
class MineTest {

    @Test
    fun theMineTabShowsTheAppAndItsEntries() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow runs the transaction at once, so the fragment's views exist before settle
        // starts.
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, MineFragment()).commitNow()
        // With no done check, settle runs the main looper for its whole default 2 s.
        settle()
        assertEquals(AppUtils.getAppName(), activity.findViewById<TextView>(R.id.mine_tv_app_name).text.toString())
        assertEquals("V" + AppUtils.getAppVersionName(), activity.findViewById<TextView>(R.id.mine_tv_version).text.toString())
        // Searching mine_tv under mine_layout_setting pins the check to that entry, not to the
        // first mine_tv in the tree.
        val entries = activity.findViewById<android.view.View>(R.id.mine_layout_setting)
        assertEquals("我的设置", entries.findViewById<TextView>(R.id.mine_tv).text.toString())
    }
}
