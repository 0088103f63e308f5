/*
 * Performs the setup that only the main process needs, with setUpProcess as its single entry
 * point. It registers two activity lifecycle listeners, replaces any earlier notification-close
 * receiver with a fresh one, and initializes local push. Push is switched on only when a stored
 * flag says so, and shortcut initialization runs last.
 */
package com.eltaria.callshow.application

import android.app.Application
import android.content.Context
import android.content.IntentFilter

import callshow.common.function.shortcut.ShortcutManagerHelper

import com.telravik.tool.utils.PrefsUtil
import com.eltaria.callshow.StringDecoder
import com.eltaria.callshow.application.part.ActivityLifecycle
import com.eltaria.callshow.application.part.LifecycleListener
import com.eltaria.push.LocalPushManager
import com.eltaria.push.notify.NotificationCloseReceiver
import com.test.rommatch.util.PermissionJumpHelper

import unnamed.ActivityLifecycleManager

/**
 * 主进程初始化
 */
class MainProcessApplication(application: Application) : BaseProcessApplication(application) {

    /**
     * Created lazily, once and under a lock, so every access gets the same listener instance.
     */
    private val activityLifecycle by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityLifecycle()
    }

    override fun setUpProcess() {
        PermissionJumpHelper.init(getContext())

        ActivityLifecycleManager.addListener(activityLifecycle)
        ActivityLifecycleManager.addListener(LifecycleListener())

        registerReceiver(getContext())

        LocalPushManager.init(getContext())
        // The stored boolean defaults to true, so push is enabled here only when that flag was
        // explicitly saved as false.
        if (!PrefsUtil.getBoolean(StringDecoder.decode(""), true)) {
            LocalPushManager.setPushEnabled(getContext(), true)
        }
        ShortcutManagerHelper.init(getContext())
    }

    private fun registerReceiver(mContext: Context) {
        // A receiver kept from an earlier setup is unregistered and cleared first, so two
        // instances never listen for the same action. Any exception from unregistering, such as
        // the receiver no longer being registered, is swallowed.
        NotificationCloseReceiver.getReceiver()?.apply {
            try {
                mContext.unregisterReceiver(NotificationCloseReceiver.getReceiver())
                NotificationCloseReceiver.setReceiver(null)
            } catch (e: Exception) {
            }
        }

        val closeNotifyReceiverFilter = IntentFilter()
        closeNotifyReceiverFilter.addAction("com.xm.notify.CLOSE_NOTIFY")
        // The new instance is stored before it is registered, so a later call can find it and
        // unregister it.
        NotificationCloseReceiver.setReceiver(NotificationCloseReceiver())
        mContext.registerReceiver(
                NotificationCloseReceiver.getReceiver(),
                closeNotifyReceiverFilter
        )
    }
}
