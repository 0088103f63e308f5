package com.quavafen.callshow

import org.robolectric.RuntimeEnvironment
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.obraren.tool.bucket.AppContextHolder
import com.quavafen.callshow.application.ShowApplication
import com.quavafen.callshow.application.part.SceneCallback
import com.quavafen.callshow.main.MainActivity
import com.quavafen.callshow.module.launch.LaunchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AppLauncher

/** Job 1: the Application's start-up (attachBaseContext and onCreate through SdkInitializer). */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun applicationStartsTheSdksTheLauncherAndTheRoutes() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is ShowApplication)
        // SdkType.Noya: the bucket config names the launch activity
        assertEquals(LaunchActivity::class.java, AppContextHolder.getInstance().config.launchActivity)
        // SdkType.Scene: the launcher runs its steps through SdkInitializer2
        assertTrue(AppLauncher.getLauncher() is SceneCallback)
        // ARouter.init: the route tables reach LogisticsCenter
        val postcard = ARouter.getInstance().build("/app/MainActivity")
        LogisticsCenter.completion(postcard)
        assertEquals(MainActivity::class.java, postcard.destination)
    }
}
