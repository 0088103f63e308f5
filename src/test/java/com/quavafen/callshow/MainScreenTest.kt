/*
 * Runs the main screen under Robolectric against a LocalServer whose POST answer is set before the
 * activity opens, so each test picks the tab list the screen gets. openMain alternates short real
 * sleeps with advancing the main looper, so that a reply arriving off the main thread is handled
 * before the assertions run. The web tab test skips the server and hosts the fragment directly.
 */
package com.quavafen.callshow

import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import callshow.common.web.FakeFragment
import com.airbnb.lottie.LottieTask
import androidx.viewpager2.widget.ViewPager2
import com.quavafen.callmodule.ui.view.LoadFailView
import com.quavafen.callshow.main.MainActivity
import com.quavafen.callshow.main.MainPagerAdapter
import com.quavafen.callshow.view.MainTabView
import com.telderix.heartbeat.MineFragment
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.Executor

/** The main screen's tabs come from the app's server, tab i and page i in index order; the load-failed view when there are none; a web tab opens its address. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    private lateinit var server: LocalServer

    @Before
    fun startServer() {
        server = LocalServer.start()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /**
     * Fifty rounds give about one second of real time for the reply to arrive and five seconds of
     * looper time for it to be handled; a slower reply leaves the screen unfilled.
     */
    private fun openMain(): MainActivity {
        // the animations' asset names are hidden (read ""), so Lottie's loading would fail: their loading is left undone
        LottieTask.EXECUTOR = Executor { }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        for (step in 0 until 50) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        return activity
    }

    @Test
    fun tabsFromTheServerBecomeTabsAndPages() {
        // The entries come out of order: Unknown has index 0 and Mine has index 1. The expected
        // order, Unknown then Mine, shows that tabs follow index, not list position.
        server.put("POST", "/", """{"": true, "data": [
            {"id": 4, "type": 2, "name": "Mine", "url": "/mine/MineFragment", "index": 1},
            {"id": 9, "type": 2, "name": "Unknown", "url": "/nowhere/Page", "index": 0}]}""")
        val activity = openMain()
        val tabs = activity.findViewById<MainTabView>(com.awkwar.donat.R.id.main_tab_view)
        assertEquals(View.VISIBLE, tabs.visibility)
        assertEquals(listOf("Unknown", "Mine"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val pages = activity.findViewById<ViewPager2>(com.awkwar.donat.R.id.view_pager).adapter as MainPagerAdapter
        assertEquals(2, pages.itemCount)
        // Page 1 is the Mine entry, whose url routes to MineFragment; page 0's fragment is not
        // checked.
        assertTrue(pages.createFragment(1) is MineFragment)
    }

    @Test
    fun anEmptyTabListShowsTheLoadFailedViewAndItsRefreshAsksAgain() {
        server.put("POST", "/", """{"": true, "data": []}""")
        val activity = openMain()
        val failed = activity.findViewById<LoadFailView>(com.awkwar.donat.R.id.load_fail_view)
        assertEquals(View.VISIBLE, failed.visibility)
        // This is counted after the first load, so the later assertion proves that the refresh
        // click added exactly one request.
        val asked = server.requests().size
        failed.findViewById<View>(com.quavafen.callmodule.R.id.btn_refresh).performClick()
        for (step in 0 until 20) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertEquals(asked + 1, server.requests().size)
    }

    @Test
    fun aWebTabLoadsItsAddressAlsoWhenItsScreenIsRebuilt() {
        // built as MainViewModel builds a tab whose url is a web address
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        host.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, FakeFragment().apply { setUrl("http://localhost/tab") }, "web").commitNow()
        // The address is checked once after the first creation and again after recreate, where the
        // fragment comes back under the same tag, so it must survive the rebuild.
        assertEquals("http://localhost/tab", shadowOf(host.get().supportFragmentManager.findFragmentByTag("web")!!.view as WebView).lastLoadedUrl)
        host.recreate()
        assertEquals("http://localhost/tab", shadowOf(host.get().supportFragmentManager.findFragmentByTag("web")!!.view as WebView).lastLoadedUrl)
    }
}
