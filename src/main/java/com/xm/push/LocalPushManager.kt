/*
 * Stores the local-push on/off flag in MmkvStore, defaulting to on, and remembers the ids of
 * notifications it has shown. push shows a notification only while the flag is on. Switching the
 * flag off cancels every remembered notification.
 */
package com.xm.push

import android.app.Application
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.obraren.tool.utils.MmkvStore
import com.xm.push.notify.BasePushNotification

/**
 * 本地推送开关与发送: 关闭后不再发送, 并收起已发出的推送
 */
object LocalPushManager {

    private const val KEY_PUSH_ENABLE = "local_push_enable"

    /**
     * Guarded by its own monitor in enable and push, so that the flag check, show and record run
     * as one step against a concurrent switch-off.
     */
    private val sentIds = HashSet<Int>()

    fun init(application: Application, enable: Boolean) {
        MmkvStore.putBoolean(KEY_PUSH_ENABLE, enable)
    }

    fun enable(application: Application, enable: Boolean) {
        synchronized(sentIds) {
            MmkvStore.putBoolean(KEY_PUSH_ENABLE, enable)
            if (!enable) {
                val manager = NotificationManagerCompat.from(application)
                sentIds.forEach { manager.cancel(it) }
                sentIds.clear()
            }
        }
    }

    fun start(application: Application) {
        BasePushNotification.createChannel(application)
    }

    fun isEnabled(): Boolean = MmkvStore.getBoolean(KEY_PUSH_ENABLE, true)

    fun push(context: Context, notification: BasePushNotification) {
        synchronized(sentIds) {
            if (!isEnabled()) {
                return
            }
            notification.show(context)
            sentIds.add(notification.getNotificationId())
        }
    }
}
