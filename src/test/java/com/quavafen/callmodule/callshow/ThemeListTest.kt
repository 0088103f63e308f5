/*
 * Covers the theme list tab and how its pages are stored. The fragment comes from its ARouter path
 * and is attached to a bare FragmentActivity, and its SmartRefreshLayout's load-more is checked on
 * an empty page. ThemeListViewModel must send a second page request after a failed one. ThemeDao
 * stores category pages by category id and page number, keeping the applied theme's stored path.
 * The UI tests swap Lottie's executor for one that drops every task.
 */
package com.quavafen.callmodule.callshow

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import callshow.common.view.LoadingView
import com.airbnb.lottie.LottieTask
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.ui.fragment.ThemeListFragment
import com.quavafen.callmodule.vm.ThemeListViewModel
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import localserver.LocalServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.Executor

/** The theme list tab opens from its route (loading until its themes come), and the themes of a category page are kept in ObjectBox. */
@RunWith(RobolectricTestRunner::class)
class ThemeListTest {

    @Test
    fun theRouteOpensTheListWithItsRefreshLayout() {
        // the animations' asset names are hidden (read ""), so Lottie's loading would fail: their loading is left undone
        LottieTask.EXECUTOR = Executor { }
        // For a fragment route, navigation() with no context returns a new fragment instance
        // rather than starting anything.
        val fragment = ARouter.getInstance().build("/callshow/ThemeListFragment").navigation() as Fragment
        assertTrue(fragment is ThemeListFragment)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The condition never holds, so this always runs a full 500 ms of looper time, letting
        // posted setup work finish before the checks.
        waitUntil(500) { false }
        val view = fragment.requireView()
        assertNotNull(view.findViewById<RecyclerView>(R.id.recycler_view).adapter)
        assertTrue(view.findViewById<SmartRefreshLayout>(R.id.refresh_layout).childCount >= 3)
        // No server is started in this test, so no themes arrive and the loading view is still
        // shown.
        assertEquals(View.VISIBLE, view.findViewById<LoadingView>(R.id.loading_view).visibility)
    }

    @Test
    fun anEmptyPageEndsTheLoadMore() {
        LottieTask.EXECUTOR = Executor { }
        val server = LocalServer.start()
        try {
            val fragment = ARouter.getInstance().build("/callshow/ThemeListFragment").navigation() as Fragment
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            val refresh = fragment.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)

            // the user pulls up for more; the server has no theme pages, so the page comes back empty
            refresh.autoLoadMore()
            // The wait ends on any state other than Loading; the assertion then tells which state
            // the load-more ended in.
            waitUntil { refresh.state != RefreshState.Loading }
            assertEquals(RefreshState.None, refresh.state)
        } finally {
            server.stop()
        }
    }

    @Test
    fun aCategoryPageIsStoredAndTheAppliedThemeKeepsItsStoredCopy() {
        // The applied theme is the current one and has a local file path that a fresh server copy
        // lacks.
        val applied = ThemeData(id = "9", videoUrl = "http://v/9.mp4", isCurrentTheme = true, path = "/local/9.mp4")
        ThemeDao.put(applied)
        val fresh = listOf(ThemeData(id = "8", videoUrl = "http://v/8.mp4"), ThemeData(id = "9", videoUrl = "http://v/9.mp4"))

        // ThemeListResponse reads a page through URLDecoder with a hidden charset (""): the test stores it as that handler does
        ThemeDao.putClassTheme(fresh, "12", 2)

        val page = ThemeDao.getClassThemeByPage("12", 2)
        assertEquals(listOf("8", "9"), page.map { it.id }.sorted())
        // The fresh copy of theme 9 has no path, yet the stored page keeps "/local/9.mp4", so
        // storing keeps the applied theme's stored copy instead of overwriting it.
        assertEquals("/local/9.mp4", page.first { it.id == "9" }.path)
        // Page 3 was never stored, so pages are kept apart by number.
        assertTrue(ThemeDao.getClassThemeByPage("12", 3).isEmpty())
    }

    @Test
    fun storingAPageOfACategoryKeepsItsOtherPages() {
        ThemeDao.putClassTheme(listOf(ThemeData(id = "31", videoUrl = "http://v/31.mp4")), "14", 1)
        ThemeDao.putClassTheme(listOf(ThemeData(id = "32", videoUrl = "http://v/32.mp4")), "14", 2)

        // Storing page 2 left page 1 with its own theme.
        assertEquals(listOf("31"), ThemeDao.getClassThemeByPage("14", 1).map { it.id })
    }

    @Test
    fun twoCopiesOfOneThemeAreOneInASet() {
        // The titles differ but the ids match, and the set holds one element, so ThemeData
        // equality and hash follow the id.
        assertEquals(1, hashSetOf(ThemeData(id = "33"), ThemeData(id = "33", title = "copy")).size)
    }

    @Test
    fun aFailedNextPageLeavesTheFollowingPageFree() {
        val server = LocalServer.start()
        try {
            val viewModel = ThemeListViewModel()
            var answered: Boolean? = null
            // answered is set on the first posted value, whether the request succeeded or failed.
            viewModel.nextThemeLiveData().observeForever { answered = it }
            // the server has no page list: the first request fails
            viewModel.getNextPageThemeList()
            waitUntil { answered != null }

            viewModel.getNextPageThemeList()
            // Two requests to the lazyWallPaper path show that the failed first request did not
            // stop the second from being sent.
            waitUntil { server.requests().count { it.contains("lazyWallPaper") } == 2 }
            // waitUntil does not fail on timeout, so this assertion is what reports a missing
            // second request.
            assertEquals(2, server.requests().count { it.contains("lazyWallPaper") })
        } finally {
            server.stop()
        }
    }
}
