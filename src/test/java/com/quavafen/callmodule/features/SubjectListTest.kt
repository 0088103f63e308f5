/*
 * Starts a LocalServer for each test, queues a topic list, and checks that SubjectListViewModel
 * publishes the ids in the server's order.
 */
package com.quavafen.callmodule.features

import com.quavafen.callmodule.subject.vm.SubjectListViewModel
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The topics come from the app's server. */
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
    fun topicsFromTheServerAreLoaded() {
        // Three topics, so the result must be exactly 3, 4, 5.
        server.put("POST", "/", """{"": true, "data": [{"id": 3, "name": "Cute"}, {"id": 4, "name": "Cool"}, {"id": 5, "name": "Calm"}]}""")
        val viewModel = SubjectListViewModel()
        viewModel.requestSubjectList()
        // The request answers asynchronously, so settle polls the LiveData for up to 10 s.
        settle({ viewModel.getSubjectList().value != null }, 10_000)
        assertEquals(listOf(3, 4, 5), viewModel.getSubjectList().value!!.map { it.id })
    }
}
