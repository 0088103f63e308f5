/*
 * Reports whether the app may post notifications by asking NotificationManagerCompat for the given
 * context; the init block runs once, on first access of the object.
 */
package com.quavafen.callmodule.util

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.quavafen.callshow.StringDecoder

object NotificationHelper {

    init {
        StringDecoder.decode("")
        StringDecoder.decode("")
    }

    fun isNotificationEnabled(context: Context): Boolean {
        val isEnabled: Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
        return isEnabled
    }

}
