/*
 * Sets up what only the app's main process needs: the permission helper's context, the ObjectBox
 * store, activity lifecycle listeners, a receiver for closing notifications, local push and
 * shortcuts. ShowApplication creates it and calls initMainProcess only after checking that the
 * current process name equals the package name.
 */
package com.quavafen.callshow.application

import android.app.Application
import android.content.Context
import android.content.IntentFilter
import callshow.common.function.shortcut.ShortcutManagerHelper
import com.quavafen.callmodule.data.local.ObjectBox
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.application.part.ActivityLifecycle
import com.quavafen.callshow.application.part.ActivityLifecycleHandler
import com.test.rommatch.util.PermissionManager
import com.xm.push.LocalPushManager
import com.xm.push.notify.NotificationCloseReceiver
import com.obraren.tool.utils.MmkvStore
import kotlin.LazyThreadSafetyMode
import unnamed.AdActivityLifecycleHandler
import unnamed.LifecycleDispatcher

class MainProcessApplication(application: Application) : ApplicationDelegate(application) {

    /**
     * Built on first use under a lock, so the same ActivityLifecycle instance is the one
     * registered with LifecycleDispatcher.
     */
    private val activityLifecycle by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityLifecycle()
    }

    fun initMainProcess() {
        PermissionManager.setContext(application)
        ObjectBox.init(application)

        // 监听所有界面的生命周期
        LifecycleDispatcher.registerLifecycle(application)
        LifecycleDispatcher.addListener(activityLifecycle)
        LifecycleDispatcher.addListener(ActivityLifecycleHandler())
        LifecycleDispatcher.addListener(AdActivityLifecycleHandler())

        //注册接收器
        val context: Context = application
        // A receiver left in the shared static field by an earlier call is unregistered first, so
        // repeated calls do not leave two receivers registered. If unregistering fails, the error
        // is ignored and the field keeps its old value until it is overwritten below.
        if (NotificationCloseReceiver.receiver != null) {
            try {
                context.unregisterReceiver(NotificationCloseReceiver.receiver)
                NotificationCloseReceiver.receiver = null
            } catch (e: Exception) {
                // 忽略注销失败
            }
        }
        val filter = IntentFilter()
        filter.addAction("com.xm.notify.CLOSE_NOTIFY")
        // The new receiver goes into the static field before it is registered, so a later call can
        // find it and unregister it.
        NotificationCloseReceiver.receiver = NotificationCloseReceiver()
        context.registerReceiver(NotificationCloseReceiver.receiver, filter)

        // 本地推送
        LocalPushManager.start(application)
        // Local push is enabled explicitly only when the stored flag is false. A missing flag
        // reads as true and leaves push as start set it.
        if (!MmkvStore.getBoolean(StringDecoder.decode(""), true)) {
            LocalPushManager.enable(application, true)
        }

        ShortcutManagerHelper.refreshShortcuts(application)
    }
}
