package com.quavafen.callmodule.callshow

import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.vm.ContactSeletViewModel
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** A theme set for chosen contacts is stored once per contact number, with the downloaded video. */
@RunWith(RobolectricTestRunner::class)
class ContactThemeTest {

    private lateinit var server: LocalServer

    @Before
    fun startServer() {
        // each test has its own external storage; the app keeps the folder it chose in a static
        unnamed.FileUtils2.storageDir = null
        server = LocalServer.start()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    private fun contact(phone: String) = ContactInfo(phone, "n$phone", phone, "", 0, true, "", "")

    @Test
    fun eachChosenContactGetsTheTheme() {
        server.put("GET", "/video/31.mp4", "video-31")
        // ContactSelectActivity reads the theme from hidden bundle keys (""): the test hands it to the view model as setContactTheme does
        val viewModel = ContactSeletViewModel()
        viewModel.themeData = ThemeData(id = "31", title = "sea", videoUrl = System.getProperty(LocalServer.PROPERTY, LocalServer.DEFAULT_URL) + "video/31.mp4")
        var result: Boolean? = null
        viewModel.resultLiveData().observeForever { result = it }

        viewModel.setSelectedContacts(listOf(contact("13800000001"), contact("13800000002")))
        viewModel.applyTheme()
        waitUntil { result != null }

        assertEquals(true, result)
        val first = ThemeDao.getSingleContactTheme("13800000001")!!
        assertEquals("31", first.id)
        assertTrue(first.isTheme)
        assertEquals("video-31", File(first.path).readText())
        assertEquals("31", ThemeDao.getSingleContactTheme("13800000002")!!.id)
        assertNull(ThemeDao.getSingleContactTheme("13800000003"))
    }
}
