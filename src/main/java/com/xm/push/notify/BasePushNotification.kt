/*
 * Base for custom-layout notifications. Subclasses supply the id, shortcut type, description,
 * ongoing flag and RemoteViews, and show assembles them on the local_push channel. Tapping opens
 * the app's launch activity with a ShortcutParcel built from the type and description.
 * createCloseIntent gives subclasses a broadcast carrying the notification id to
 * NotificationCloseReceiver, for a close button in their layout.
 */
package com.xm.push.notify

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import callshow.common.function.shortcut.ShortcutParcel
import callshow.common.function.shortcut.ShortcutType
import com.xm.push.R
import com.xm.push.bean.PushConfig

/**
 * 自定义布局的通知: 点击带着入口信息打开应用, 关闭按钮发广播给 NotificationCloseReceiver
 */
abstract class BasePushNotification(private val pushConfig: PushConfig) {

    abstract fun getShortcutType(): ShortcutType

    abstract fun getDescription(): String

    /**
     * The id serves as the notification id and as the request code of both pending intents. Two
     * notifications sharing an id therefore replace each other's notification and intents.
     */
    abstract fun getNotificationId(): Int

    abstract fun isOngoing(): Boolean

    abstract fun createRemoteViews(context: Context): RemoteViews

    fun getPushConfig() = pushConfig

    fun createCloseIntent(context: Context): PendingIntent {
        // setPackage limits the broadcast to this app, so only its own receiver gets the close
        // action.
        val intent = Intent(NotificationCloseReceiver.ACTION_CLOSE_NOTIFY)
            .setPackage(context.packageName)
            .putExtra(NotificationCloseReceiver.EXTRA_NOTIFICATION_ID, getNotificationId())
        return PendingIntent.getBroadcast(
            context, getNotificationId(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /** 在工作线程调用: 图片通知会同步下载图片 */
    fun show(context: Context) {
        // Calling this on every show makes sure the channel exists before notify; creating an
        // already existing channel keeps that channel.
        createChannel(context)
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?.putExtra("shortcut_parcel", ShortcutParcel(getShortcutType(), getDescription(), "", ""))
        // Ongoing notifications stay until cancelled in code, while the others are auto-cancelled
        // when tapped.
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.mipmap.noti_icon)
            .setCustomContentView(createRemoteViews(context))
            .setOngoing(isOngoing())
            .setAutoCancel(!isOngoing())
            .apply {
                if (launch != null) {
                    setContentIntent(
                        PendingIntent.getActivity(
                            context, getNotificationId(), launch,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                    )
                }
            }
            .build()
        NotificationManagerCompat.from(context).notify(getNotificationId(), notification)
    }

    companion object {
        const val CHANNEL_ID = "local_push"

        fun createChannel(context: Context) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                manager.createNotificationChannel(
                    NotificationChannel(CHANNEL_ID, "推送", NotificationManager.IMPORTANCE_DEFAULT)
                )
            }
        }
    }
}
