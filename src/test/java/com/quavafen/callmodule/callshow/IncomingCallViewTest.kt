package com.quavafen.callmodule.callshow

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieTask
import org.robolectric.RuntimeEnvironment
import com.quavafen.callmodule.R
import com.quavafen.callmodule.call.CallView
import com.quavafen.callmodule.call.VivoCallView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.Executor

/** The incoming-call show puts the caller's number over the chosen video and answers through its buttons. */
@RunWith(RobolectricTestRunner::class)
class IncomingCallViewTest {

    @Test
    fun theCallerIsShownAndTheAcceptButtonAnswers() {
        // the animations' asset names are hidden (read ""), so Lottie's loading would fail: their loading is left undone
        LottieTask.EXECUTOR = Executor { }
        // CallReceiver → CallWindowManager.showCallWindow stops at getSystemService("") (a hidden name): the view is built as showCallWindow builds it
        val view = CallView(RuntimeEnvironment.getApplication())
        var accepted = false
        view.setOnUserActionListener(object : CallView.OnUserActionListener {
            override fun actionAccept() {
                accepted = true
            }

            override fun actionReject() {
            }
        })
        view.setType(0)
        view.setVideoSource("/data/theme/7.mp4")
        view.setPhoneNumber("13800000007")
        // shown in a window as showCallWindow shows it: the saved way (buttons, left and right) places the buttons, the window lays them out
        RuntimeEnvironment.getApplication().getSystemService(WindowManager::class.java).addView(view, WindowManager.LayoutParams())
        waitUntil(300) { false }
        assertTrue(view.findViewById<ImageView>(R.id.btn_reject).right <= view.findViewById<ImageView>(R.id.btn_accept).left)

        assertEquals("13800000007", view.findViewById<TextView>(R.id.tv_phone_number).text.toString())
        view.findViewById<ImageView>(R.id.btn_accept).performClick()
        assertTrue(accepted)
    }

    /** The phone's contacts: one contact, not the caller (the columns have hidden names, read ""). */
    class PhoneContacts : ContentProvider() {
        val cursor = MatrixCursor(arrayOf("", "")).apply { addRow(arrayOf("13800000001", "Ann")) }
        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor = cursor
    }

    @Test
    fun theVivoViewClosesTheContactsItLooksTheCallerUpIn() {
        val contacts = Robolectric.buildContentProvider(PhoneContacts::class.java).create(ContactsContract.AUTHORITY).get()
        val view = VivoCallView(RuntimeEnvironment.getApplication())
        view.setPhoneNumber("13800000007")
        assertTrue(contacts.cursor.isClosed)
    }
}
