package com.quavafen.callmodule.callshow

import android.content.Intent
import android.widget.ImageView
import org.robolectric.RuntimeEnvironment
import com.quavafen.callmodule.R
import com.quavafen.callmodule.fakepage.activity.FakeWebThemeDetailActivity
import com.quavafen.callmodule.fakepage.fragment.FakeWebThemeDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 8: the review-mode theme page shows the theme it is opened with. */
@RunWith(RobolectricTestRunner::class)
class ReviewPageTest {

    @Test
    fun theWebThemePageShowsItsTheme() {
        val intent = Intent(RuntimeEnvironment.getApplication(), FakeWebThemeDetailActivity::class.java)
            .putExtra("themeId", 42L)
            .putExtra("themeTitle", "aurora")
            .putExtra("videoUrl", "http://127.0.0.1:8080/video/42.mp4")
        val activity = Robolectric.buildActivity(FakeWebThemeDetailActivity::class.java, intent).setup().get()

        assertEquals(42L, activity.themeId)
        val fragment = activity.supportFragmentManager.fragments.single() as FakeWebThemeDetailFragment
        assertEquals("42", fragment.themeData!!.id)
        assertNotNull(fragment.requireView().findViewById<ImageView>(R.id.iv_theme))
    }
}
