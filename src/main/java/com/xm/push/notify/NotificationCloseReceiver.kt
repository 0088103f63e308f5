/*
 * Handles the close-button broadcast by cancelling the notification whose id came in the extra.
 * Other actions and a missing id, which reads as -1, are ignored. Both constants must match what
 * BasePushNotification.createCloseIntent puts into its intent.
 */
package com.xm.push.notify

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat

/**
 * 通知上的关闭按钮: 收起对应 id 的通知
 */
class NotificationCloseReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != ACTION_CLOSE_NOTIFY) {
            return
        }
        val id = intent.getIntExtra(EXTRA_NOTIFICATION_ID, -1)
        if (id != -1) {
            NotificationManagerCompat.from(context).cancel(id)
        }
    }

    companion object {
        const val ACTION_CLOSE_NOTIFY = "com.xm.notify.CLOSE_NOTIFY"
        const val EXTRA_NOTIFICATION_ID = "notification_id"

        @JvmStatic
        var receiver: NotificationCloseReceiver? = null
    }
}
