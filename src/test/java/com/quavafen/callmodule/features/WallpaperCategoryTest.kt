/*
 * Starts a LocalServer for each test and checks that WallPaperCategoryLoader passes the server's
 * categories, in order, to its first callback.
 */
package com.quavafen.callmodule.features

import com.quavafen.callmodule.data.model.WallPaperCategoryBean
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.WallPaperCategoryLoader

/** The wallpaper categories of a type come from the app's server. */
@RunWith(RobolectricTestRunner::class)
class WallpaperCategoryTest {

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
    fun categoriesAreLoaded() {
        server.put("POST", "/", """{"": true, "data": [{"id": 21, "name": "Scenery"}, {"id": 22, "name": "Pets"}]}""")
        var categories: List<WallPaperCategoryBean>? = null
        // The first lambda stores the list and the second does nothing. If only the second runs,
        // categories stays null and the !! below throws once settle's 10 s run out.
        WallPaperCategoryLoader().loadCategories(3, { categories = it }, {})
        settle({ categories != null }, 10_000)
        assertEquals(listOf("Scenery", "Pets"), categories!!.map { it.name })
    }
}
