package com.quavafen.callshow

import android.accessibilityservice.AccessibilityServiceInfo
import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentName
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.view.accessibility.AccessibilityManager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAppTask
import org.robolectric.shadows.ShadowContextImpl
import org.robolectric.util.ReflectionHelpers
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.obraren.tool.bucket.AppContextHolder
import com.obraren.tool.bucket.BucketConfig
import com.quavafen.callshow.application.ShowApplication
import com.quavafen.callshow.application.part.SceneCallback
import com.quavafen.callshow.main.MainActivity
import com.quavafen.callshow.module.launch.LaunchActivity
import com.tiger.wxshow.service.WxShowAccessibilityService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AppLauncher
import unnamed.SettingsStore

/** The Application's start-up (attachBaseContext and onCreate through SdkInitializer). */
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

    @Test
    fun anActivityCreatedOutOfReviewWithItsChannelLeavesTheRecentsList() {
        val app = RuntimeEnvironment.getApplication()
        // a launch that has its channel, out of review, not flagged
        SettingsStore.setCachedString("store")
        SettingsStore.setCachedFlag(false)
        SettingsStore.setRouteFlag(false)
        // the main process's name is hidden (read ""), so this process is not taken for it: it is the main process
        BucketConfig::class.java.getDeclaredField("mainProcess").apply { isAccessible = true }.setBoolean(AppContextHolder.getInstance().config, true)
        val manager = app.getSystemService(ActivityManager::class.java)
        val task = ShadowAppTask.newInstance()
        shadowOf(task).setTaskInfo(ActivityManager.RecentTaskInfo().apply { baseActivity = ComponentName(app, Activity::class.java) })
        shadowOf(manager).setAppTasks(listOf(task))
        val controller = Robolectric.buildActivity(Activity::class.java)
        // the activity manager is asked for by a hidden name (read ""): the activity is given the service that name stands for
        Shadow.extract<ShadowContextImpl>(controller.get().baseContext).setSystemService("", manager)

        controller.create()

        assertTrue(shadowOf(task).isExcludedFromRecents)
        // back to a fresh start's state for the tests after this one
        SettingsStore.setCachedString("")
        SettingsStore.setRouteFlag(true)
    }

    @Test
    fun aProcessStartedInTheBackgroundWhileTheWeChatShowServiceIsOnButStoppedStartsUp() {
        val app = RuntimeEnvironment.getApplication() as ShowApplication
        // the WeChat show's accessibility service is on in the settings, and not running in this new process
        val service = AccessibilityServiceInfo()
        ReflectionHelpers.setField(service, "mResolveInfo", ResolveInfo().apply {
            serviceInfo = ServiceInfo().apply { packageName = app.packageName; name = WxShowAccessibilityService::class.java.name }
        })
        shadowOf(app.getSystemService(AccessibilityManager::class.java)).setEnabledAccessibilityServiceList(listOf(service))
        // the process was started for a broadcast: Android 8+ refuses to start a service from the background
        val base = app.baseContext
        ReflectionHelpers.setField(ContextWrapper::class.java, app, "mBase", object : ContextWrapper(base) {
            override fun startService(service: Intent?) =
                throw IllegalStateException("Not allowed to start service $service: app is in background")
        })
        try {
            app.onCreate()
        } finally {
            ReflectionHelpers.setField(ContextWrapper::class.java, app, "mBase", base)
        }
    }
}
