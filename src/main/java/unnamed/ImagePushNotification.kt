/*
 * Builds a custom push notification view: it picks a layout from the style suffix in the push
 * config, wires the close button, and loads the image into it synchronously.
 */
package unnamed

import android.content.Context
import android.widget.RemoteViews
import callshow.common.function.shortcut.ShortcutType
import com.bumptech.glide.Glide
import com.xm.push.R
import com.xm.push.bean.PushConfig
import com.xm.push.notify.BasePushNotification

class ImagePushNotification(pushConfig: PushConfig) : BasePushNotification(pushConfig) {
    override fun getShortcutType() = ShortcutType.NOTIFY_PUSH_IMAGE


    override fun getDescription(): String {
        return "可关闭图片推送"
    }

    override fun getNotificationId(): Int {
        // A fixed id shared by every image push notification.
        return 9999
    }

    override fun isOngoing() = false
    override fun createRemoteViews(context: Context): RemoteViews {
        // The first matching suffix wins. For example, style "a176" gives the 176 layout, and
        // "x188" ends with "88", so it gives the 88 layout. A null style, or one with no matching
        // suffix, falls back to the 104 layout.
        val remoteViews = when {
            getPushConfig().style?.endsWith("176") == true -> {
                RemoteViews(context.packageName, R.layout.layout_notify_image_push_height176)
            }
            getPushConfig().style?.endsWith("133") == true -> {
                RemoteViews(context.packageName, R.layout.layout_notify_image_push_height133)
            }
            getPushConfig().style?.endsWith("158") == true -> {
                RemoteViews(context.packageName, R.layout.layout_notify_image_push_height158)
            }
            getPushConfig().style?.endsWith("88") == true -> {
                RemoteViews(context.packageName, R.layout.layout_notify_image_push_height88)
            }
            else -> {
                RemoteViews(context.packageName, R.layout.layout_notify_image_push_height104)
            }
        }
        remoteViews.setOnClickPendingIntent(R.id.iv_close, createCloseIntent(context))
        try {
            // get() blocks the calling thread until the bitmap is ready. Any exception from this
            // block is swallowed, and the view is returned without an image.
            val requestBuilder = Glide.with(context).asBitmap()
            
            val futureTarget = requestBuilder.load(getPushConfig().imageUrl).submit()
            val resource = futureTarget.get()
            remoteViews.setImageViewBitmap(R.id.iv_img, resource)
        } catch (e: Exception) {
            // 图片加载失败时不显示图片
        }
        return remoteViews
    }
}
