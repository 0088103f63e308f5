package com.quavafen.callmodule.features

import android.app.WallpaperManager
import android.graphics.Bitmap
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callmodule.R
import com.quavafen.callmodule.ui.activity.WallpaperDetailActivity
import localserver.LocalServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream

/** The wallpaper page downloads the static picture it was opened with and sets it as the home-screen wallpaper; a picture that fails to load leaves no loading view. */
@RunWith(RobolectricTestRunner::class)
class WallpaperSetTest {

    @Test
    fun aStaticWallpaperIsSet() {
        val app = RuntimeEnvironment.getApplication()
        val server = LocalServer.start()
        try {
            val png = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            server.put("/sea.png", png.toByteArray())
            // the page's extras have hidden names (all read "" here): the one extra left is the picture's url (also read as its title)
            ARouter.getInstance().build("/fakepage/WallpaperDetailActivity")
                .withString("", System.getProperty(LocalServer.PROPERTY, LocalServer.DEFAULT_URL) + "sea.png").navigation(app)
            val activity = Robolectric.buildActivity(WallpaperDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            // the two storage permissions the page asks for have hidden names (read "" here): the user grants them
            shadowOf(app).grantPermissions("")
            activity.findViewById<View>(R.id.btn_set_wallpaper).performClick()
            val wallpapers = shadowOf(WallpaperManager.getInstance(app))
            settle({ wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM) != null }, 10_000)
            assertNotNull(wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM))
        } finally {
            server.stop()
        }
    }

    @Test
    fun aPictureThatFailsToLoadLeavesNoLoadingView() {
        val app = RuntimeEnvironment.getApplication()
        val server = LocalServer.start()
        try {
            // the server has no such picture: it answers 404
            ARouter.getInstance().build("/fakepage/WallpaperDetailActivity")
                .withString("", System.getProperty(LocalServer.PROPERTY, LocalServer.DEFAULT_URL) + "gone.png").navigation(app)
            val activity = Robolectric.buildActivity(WallpaperDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            val loading = activity.findViewById<View>(R.id.loading_view)
            settle({ loading.visibility != View.VISIBLE }, 10_000)
            assertEquals(View.GONE, loading.visibility)
        } finally {
            server.stop()
        }
    }
}
