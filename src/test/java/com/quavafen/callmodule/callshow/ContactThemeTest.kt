package com.quavafen.callmodule.callshow

import android.content.ContentProvider
import android.content.ContentValues
import android.database.AbstractCursor
import android.database.Cursor
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.ui.activity.ContactSelectActivity
import com.quavafen.callmodule.vm.ContactSeletViewModel
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** A theme set for chosen contacts is stored once per contact number, with the downloaded video; the contact list keeps every contact when the choice changes. */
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

    /** The phone's contacts. Their columns have hidden names (all read ""): each read of a row answers the next column that getContactInfoList reads (kind, name, number, label). */
    class PhoneContacts : ContentProvider() {
        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor =
            object : AbstractCursor() {
                private val rows = listOf(listOf("", "Ann", "13800000001", "Ann"), listOf("", "Bob", "13800000002", "Bob"))
                private var read = 0
                override fun onMove(oldPosition: Int, newPosition: Int): Boolean { read = 0; return true }
                override fun getCount() = rows.size
                override fun getColumnNames() = arrayOf("")
                override fun getString(column: Int) = rows[position][read++]
                override fun getShort(column: Int): Short = 0
                override fun getInt(column: Int) = 0
                override fun getLong(column: Int) = 0L
                override fun getFloat(column: Int) = 0f
                override fun getDouble(column: Int) = 0.0
                override fun isNull(column: Int) = false
            }
    }

    @Test
    fun theContactListKeepsEveryContactWhenTheSelectionChanges() {
        // the contacts permission has a hidden name (reads "")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("")
        Robolectric.buildContentProvider(PhoneContacts::class.java).create(ContactsContract.AUTHORITY)
        // a contact row's colours are hidden (parseColor("") throws): the page is not drawn, and the selection comes as the confirm tap hands it to the view model
        val activity = Robolectric.buildActivity(ContactSelectActivity::class.java).create().start().resume().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_contacts)
        waitUntil { list.adapter!!.itemCount == 2 }
        assertEquals(2, list.adapter!!.itemCount)
        ViewModelProvider(activity)[ContactSeletViewModel::class.java].setSelectedContacts(listOf(contact("13800000001")))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, list.adapter!!.itemCount)
    }
}
