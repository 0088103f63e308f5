/*
 * Runs the theme show feature on Robolectric against a LocalServer that is started before each
 * test and stopped after it. ThemeShowViewModel downloads and saves the current theme, and
 * ThemeDao stores likes and the one current theme. MineLikeActivity shows likes and deletes them,
 * VideoCacheHelper queues video preloads, and VideoPlayerView reports when a video is prepared.
 * Most waits go through waitUntil, which runs the main looper while background work finishes and
 * returns quietly on timeout, so a slow step shows up as a failed assertion rather than a hang.
 * Tests that count stored likes empty ThemeDao's box first.
 */
package com.quavafen.callmodule.callshow

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieTask
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.ui.activity.MineLikeActivity
import com.quavafen.callmodule.ui.activity.ThemeDetailAct
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callmodule.util.VideoCacheHelper
import com.quavafen.callmodule.vm.ThemeShowViewModel
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowPausedMessageQueue
import org.robolectric.shadows.util.DataSource
import unnamed.FilePaths
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** The detail page downloads a theme's video, sets a theme as the call show (one current theme), and likes themes; the liked list shows them; the video player tells its caller when a video is ready. */
@RunWith(RobolectricTestRunner::class)
class SetCallShowTest {

    private lateinit var server: LocalServer

    @Before
    fun startServer() {
        // each test has its own external storage; the app keeps the folder it chose in a static
        unnamed.FileUtils2.storageDir = null
        // The download tests build their URLs from the LocalServer.PROPERTY system property,
        // falling back to LocalServer.DEFAULT_URL.
        server = LocalServer.start()
    }

    @After
    fun stopServer() {
        // Runs in @After, so the server is stopped even when the test fails, and tests that never
        // use it still stop it.
        server.stop()
    }

    @Test
    fun theThemeVideoIsDownloaded() {
        // The body is short text rather than real video bytes, so the saved file can be compared
        // with readText.
        server.put("GET", "/video/21.mp4", "video-21")
        val viewModel = ThemeShowViewModel()
        // The title "rain" matters: the check at the end locates the saved file from the title,
        // not from the id or the URL.
        viewModel.currentTheme = ThemeData(id = "21", title = "rain", videoUrl = System.getProperty(LocalServer.PROPERTY, LocalServer.DEFAULT_URL) + "video/21.mp4")
        var result: Boolean? = null
        // observeForever needs no lifecycle owner; result stays null until the view model posts a
        // value, which the wait below polls for.
        viewModel.getDownloadLiveData().observeForever { result = it }

        viewModel.downloadTheme()
        waitUntil { result != null }

        // Comparing with true rather than using assertTrue also fails when result is still null
        // after the timeout.
        assertEquals(true, result)
        assertEquals("video-21", File(FilePaths.buildFilePath("rain")).readText())
    }

    @Test
    fun aNewCallShowReplacesTheCurrentOne() {
        // setCallShow's file-copy step (DownVideoCollector → RingFileSaver) runs on hidden paths: the test calls its next step, saveCurrentTheme
        val viewModel = ThemeShowViewModel()
        // These URLs are never fetched, because saveCurrentTheme is called directly and no
        // download step runs.
        viewModel.currentTheme = ThemeData(id = "23", videoUrl = "http://v/23.mp4")
        viewModel.saveCurrentTheme()
        viewModel.currentTheme = ThemeData(id = "24", videoUrl = "http://v/24.mp4")
        viewModel.saveCurrentTheme()

        // The !! turns "no current theme stored" into a failure at this line.
        val current = ThemeDao.getCurrentSettingTheme()!!
        assertEquals("24", current.id)
        assertTrue(current.isTheme && current.isVideoDownloadSuccess)
        // Theme 23 may still be stored; the check is only that no record with id 23 is still
        // flagged as the current theme.
        assertTrue(ThemeDao.getThemeDataBox().all.none { it.id == "23" && it.isCurrentTheme })
    }

    @Test
    fun aLikedThemeIsStoredAndListed() {
        val theme = ThemeData(id = "22", title = "snow")
        // VideoItemView's like button (clickLike) can't be built here: its ImageTextView asks getSystemService("") for its inflater
        runBlocking { ThemeDao.addLike(theme) }
        // These assertions read the caller's own object, so addLike must update it in place as
        // well as store it: one like gives isLike true and likeCount 1.
        assertTrue(theme.isLike)
        assertEquals(1, theme.likeCount)
        // getLikeThemeList is a suspend function, hence the runBlocking here and at the line
        // above.
        assertTrue(runBlocking { ThemeDao.getLikeThemeList() }.any { it.id == "22" })
    }

    @Test
    fun theLikedListDropsItsEmptyViewWhenALikeComesBack() {
        // With the box empty, the page's first load finds no likes and must show the empty view.
        ThemeDao.getThemeDataBox().removeAll()
        val page = Robolectric.buildActivity(MineLikeActivity::class.java).setup()
        val empty = page.get().findViewById<View>(R.id.empty_view)
        waitUntil { empty.visibility == View.VISIBLE }
        // The like is added while the page is paused, so only the reload on resume can bring it
        // into the list.
        page.pause()
        runBlocking { ThemeDao.addLike(ThemeData(id = "25", title = "wind")) }
        page.resume()
        val list = page.get().findViewById<RecyclerView>(R.id.recycler_view)
        // Exactly one item, because the box held nothing before this like.
        waitUntil { list.adapter!!.itemCount == 1 }
        // The empty view was looked up before the reload, so this checks that the same view was
        // hidden, not a new one.
        assertEquals(View.GONE, empty.visibility)
    }

    @Test
    fun theDetailPageOffersNoRetryWhileItsThemesLoad() {
        // the animations' asset names are hidden (read ""), so Lottie's loading would fail: their loading is left undone
        LottieTask.EXECUTOR = Executor { }
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(ThemeDetailAct::class.java, Intent(app, ThemeDetailAct::class.java)).setup().get()
        // Checked right after setup without waiting, so this is the state while the themes are
        // still loading.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.load_fail_view).visibility)
    }

    @Test
    fun aQuickSecondTapOnDeleteDropsNoOtherLike() {
        ThemeDao.getThemeDataBox().removeAll()
        // Stored directly with isLike set, so the list starts with three likes without going
        // through addLike.
        listOf("41", "42", "43").forEach { ThemeDao.put(ThemeData(id = it, isLike = true)) }
        val page = Robolectric.buildActivity(MineLikeActivity::class.java).setup()
        val list = page.get().findViewById<RecyclerView>(R.id.recycler_view)
        // The list loads off the main thread, so the first row exists only after some looper time.
        waitUntil { list.findViewHolderForAdapterPosition(0) != null }
        val delete = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_delete)
        // The paused main looper is only advanced by hand here, so queued list updates stay queued
        // until main.idle().
        val main = shadowOf(Looper.getMainLooper())
        val mainQueue = Shadow.extract<ShadowPausedMessageQueue>(Looper.getMainLooper().queue)
        // Reads the stored like count from ThemeDao each time it is called.
        val likes = { runBlocking { ThemeDao.getLikeThemeList() }.size }

        // the second tap comes while the first one's list update waits for the main thread
        delete.performClick()
        val end = System.currentTimeMillis() + 10_000
        // Thread.sleep is used instead of waitUntil because waitUntil would run the looper. The
        // loop ends once the first delete has removed one stored like (3 to 2) and a main-thread
        // message is pending, or after ten seconds.
        while ((likes() != 2 || main.isIdle) && System.currentTimeMillis() < end) {
            Thread.sleep(10)
        }
        // This snapshot of the queue size lets the next loop tell when the second tap has queued
        // its own message.
        val waiting = mainQueue.internalGetSize()
        delete.performClick()
        while (mainQueue.internalGetSize() == waiting && System.currentTimeMillis() < end) {
            Thread.sleep(10)
        }
        // Runs both queued updates, the first tap's and the second's, in order.
        main.idle()

        // Two of three remain: only one like was removed, and the adapter's count of 2 matches the
        // store.
        assertEquals(2, likes())
        assertEquals(2, list.adapter!!.itemCount)
    }

    @Test
    fun aWaitingPreloadStartsWhenTheRunningOnesFinish() {
        // Port 0 lets the system pick a free port; binding to loopback keeps the origin local.
        val origin = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        val asked = CopyOnWriteArrayList<String>()
        // Only a, b and c get a latch; holds["/d.mp4"] is null, so d's HEAD is answered at once.
        val holds = listOf("a", "b", "c").associate { "/$it.mp4" to CountDownLatch(1) }
        origin.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            asked.add(exchange.requestMethod + " " + path)
            if (exchange.requestMethod == "HEAD") {
                // Each held HEAD blocks up to 20 seconds, until the test counts its latch down,
                // which keeps one preload thread busy.
                holds[path]?.await(20, TimeUnit.SECONDS)
                exchange.responseHeaders.set("Content-Length", "100")
                // A length of -1 sends the headers with no body, as a HEAD reply needs.
                exchange.sendResponseHeaders(200, -1)
            } else {
                // GET sends 100 zero bytes, matching the Content-Length of 100 given for HEAD.
                exchange.sendResponseHeaders(200, 100)
                exchange.responseBody.write(ByteArray(100))
            }
            exchange.close()
        }
        // Without an executor, HttpServer handles every exchange on its single dispatcher thread,
        // so one blocked HEAD would stall all the others.
        origin.executor = Executors.newCachedThreadPool()
        origin.start()
        try {
            val base = "http://127.0.0.1:${origin.address.port}"
            VideoCacheHelper.init(RuntimeEnvironment.getApplication())
            // three preloads hold the preload pool's three threads; the fourth waits for one of them
            listOf("a", "b", "c").forEach { VideoCacheHelper.preload("$base/$it.mp4") }
            // All three HEADs must arrive before d is queued, so d cannot take a free thread.
            waitUntil { asked.count { it.startsWith("HEAD") } == 3 }
            VideoCacheHelper.preload("$base/d.mp4")
            // Released one at a time, each up to its GET, so d can only start after the running
            // preloads move on.
            for (name in listOf("a", "b", "c")) {
                holds.getValue("/$name.mp4").countDown()
                waitUntil { "GET /$name.mp4" in asked }
            }

            waitUntil { "HEAD /d.mp4" in asked }
            // waitUntil does not fail on timeout, so this line is what reports a d that never
            // started.
            assertTrue("HEAD /d.mp4" in asked)
        } finally {
            // stop(0) closes the origin at once, without waiting for open exchanges.
            origin.stop(0)
        }
    }

    @Test
    fun theVideoPlayerTellsItsCallerWhenTheVideoIsReady() {
        val app = RuntimeEnvironment.getApplication()
        // init comes before resolveUrl, because resolveUrl maps the theme URL to the address the
        // player will open.
        VideoCacheHelper.init(app)
        val theme = ThemeData(id = "26", videoUrl = System.getProperty(LocalServer.PROPERTY, LocalServer.DEFAULT_URL) + "video/26.mp4")
        // ShadowMediaPlayer only prepares data sources it has info for; MediaInfo(1000, 0) gives a
        // 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VideoCacheHelper.resolveUrl(theme.videoUrl)), ShadowMediaPlayer.MediaInfo(1000, 0))
        val player = VideoPlayerView(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get())
        var prepared = false
        player.setOnVideoPrepared(object : VideoPlayerView.OnVideoPrepared {
            override fun onPrepared() {
                prepared = true
            }
        })
        player.start(theme)
        // Running the main looper delivers the prepared callback, which sets the flag.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(prepared)
    }
}
