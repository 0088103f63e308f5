/*
 * Each test runs under Robolectric against a LocalServer. Before each test, MMKV is initialized,
 * and the server address property is pointed at a free local port. After each test, the server
 * stops and the property is put back. Callbacks reach the test through the main looper, so waitFor
 * keeps draining it until the expected result appears.
 */
package com.obraren.tool

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.obraren.tool.network.NetworkKit
import com.obraren.tool.statistics.R
import com.obraren.tool.statistics.internal.crashreport.CrashReporter
import com.obraren.tool.statistics.internal.crashreport.ReportingInteractionMode
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.MmkvStore
import com.tencent.mmkv.MMKV
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.ServerSocket

/**
 * The foundation's jobs: a request of the app's HTTP client (NetworkKit over Volley), the key-value store, and the
 * crash reporter's pass over the crash reports saved before.
 */
@RunWith(RobolectricTestRunner::class)
class FoundationTest {

    /**
     * Shape of the data object in the server's answer; name and index match the keys the first
     * test's answer sends.
     */
    class Tab {
        var name: String? = null
        var index: Int = 0
    }

    private lateinit var server: LocalServer
    private var setting: String? = null

    @Before
    fun startServer() {
        // as ShowApplication.attachBaseContext does
        MMKV.initialize(RuntimeEnvironment.getApplication())
        // the one server setting, on a free port of this machine
        setting = System.getProperty(LocalServer.PROPERTY)
        // Binding port 0 lets the system pick a free port. The socket is closed at once, so the
        // server can bind that same port next.
        val port = ServerSocket(0).use { it.localPort }
        System.setProperty(LocalServer.PROPERTY, "http://127.0.0.1:$port/")
        server = LocalServer.start()
    }

    @After
    fun stopServer() {
        server.stop()
        // Restores the property as it was before the test, clearing it when it had been unset, so
        // later tests in the same JVM see the earlier server address.
        if (setting == null) System.clearProperty(LocalServer.PROPERTY) else System.setProperty(LocalServer.PROPERTY, setting!!)
    }

    /**
     * Polls for up to 10 seconds of wall time and runs queued main-looper work each round, so
     * results posted to the main thread arrive. On timeout it returns quietly and leaves the
     * assertions to fail.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun networkKitPostsToTheServerSettingAndParsesTheData() {
        server.put("POST", "/", """{"": true, "data": {"name": "hot", "index": 2}}""")
        var tab: Tab? = null
        NetworkKit.requestWithBody(NetworkKit.buildUrl("")).addParam("page", 1)
            .execute(object : IResponse<Tab> {
                override fun onSuccess(result: Tab?) {
                    tab = result
                }

                override fun onFailure(code: String?, msg: String?) {
                }
            })
        waitFor { tab != null }
        assertEquals("hot", tab!!.name)
        assertEquals(2, tab!!.index)
        // Checks the recorded request log: a POST to the root path whose body carries page as the
        // JSON number 1.
        assertTrue(server.requests().any { it.startsWith("POST / ") && it.contains("\"page\":1") })
    }

    @Test
    fun networkKitReportsTheServersRefusal() {
        server.put("/", """{"": false}""")
        var failed = false
        NetworkKit.requestWithPath(NetworkKit.buildUrl("")).execute(object : IResponse<Tab> {
            override fun onSuccess(result: Tab?) {
            }

            override fun onFailure(code: String?, msg: String?) {
                failed = true
            }
        })
        waitFor { failed }
        assertTrue(failed)
    }

    @Test
    fun mmkvStoreValuesSurviveAReopen() {
        MmkvStore.putString("theme", "sea")
        MmkvStore.putInt("count", 3)
        MmkvStore.putBoolean("on", true)
        // open the stores anew from their files, as the next start does
        MMKV.initialize(RuntimeEnvironment.getApplication())
        // A separate handle in multi-process mode reads the values back after MMKV starts again,
        // so the check does not rest only on MmkvStore's own getters; the last line checks those
        // too.
        val reopened = MMKV.mmkvWithID("", MMKV.MULTI_PROCESS_MODE)
        assertEquals("sea", reopened.decodeString("theme"))
        assertEquals(3, reopened.decodeInt("count", 0))
        assertTrue(reopened.decodeBool("on", false))
        assertEquals("sea", MmkvStore.getString("theme", ""))
    }

    @Test
    fun aSavedCrashReportIsReadAndTheCrashTipShown() {
        val app = RuntimeEnvironment.getApplication()
        File(app.filesDir, "crash-1.log").writeText("java.lang.IllegalStateException: boom\n")
        // started as CrashReportSetup starts it
        val reporter = CrashReporter.getInstance()
        // Kept before init so that the finally block can put it back whether or not the reporter's
        // steps throw.
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        try {
            reporter.setReportingMode(ReportingInteractionMode.NOTIFICATION)
            reporter.init(app)
            reporter.sendCrashReports()
            // The toast is what the test waits on as the sign that the saved report was handled.
            waitFor { ShadowToast.shownToastCount() > 0 }
        } finally {
            // the reporter took over the default handler (one that ends the process): hand back the one before it
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        // Compares with the app's own string resource, so the check does not depend on the text of
        // any one locale.
        assertEquals(app.getString(R.string.crash_tip), ShadowToast.getTextOfLatestToast())
    }
}
