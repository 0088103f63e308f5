package com.quavafen.callmodule.features

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.quavafen.callmodule.R
import com.quavafen.callmodule.subject.fragment.SubjectListFrag
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 3: the topics tab lists the server's topics. */
@RunWith(RobolectricTestRunner::class)
class SubjectListTest {

    private lateinit var server: LocalServer

    @Before
    fun startServer() {
        server = LocalServer.start()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    @Test
    fun topicsFromTheServerAreListed() {
        server.put("POST", "/", """{"": true, "data": [{"id": 3, "name": "Cute"}, {"id": 4, "name": "Cool"}, {"id": 5, "name": "Calm"}]}""")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, SubjectListFrag()).commitNow()
        val list = activity.findViewById<RecyclerView>(R.id.rlv_content)
        settle({ list.adapter?.itemCount == 3 }, 10_000)
        assertEquals(3, list.adapter!!.itemCount)
    }
}
