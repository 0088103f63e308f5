package com.quavafen.callmodule.features

import android.widget.ExpandableListView
import com.quavafen.callmodule.R
import com.quavafen.callmodule.ui.activity.FixToolActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 6: the one-key fix page lists the permissions the call show needs. */
@RunWith(RobolectricTestRunner::class)
class FixToolTest {

    @Test
    fun thePermissionListIsShown() {
        val activity = Robolectric.buildActivity(FixToolActivity::class.java).setup().get()
        settle()
        val list = activity.findViewById<ExpandableListView>(R.id.expand_list_view)
        assertTrue(list.expandableListAdapter.groupCount > 0)
    }
}
