/*
 * Two push checks under Robolectric. InsidePushDialog is started as an activity and watched until
 * it finishes by itself. An image notification is posted through LocalPushManager and then cleared
 * by calling NotificationCloseReceiver directly with that notification's id.
 */
package com.quavafen.callmodule.features

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import com.quavafen.callmodule.dialog.InsidePushDialog
import com.xm.push.LocalPushManager
import com.xm.push.bean.PushConfig
import com.xm.push.notify.NotificationCloseReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.ImagePushNotification

/** The in-app push banner closes itself; an image push is posted and its close button removes it. */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    @Test
    fun theInsidePushBannerClosesAfterTenSeconds() {
        val activity = Robolectric.buildActivity(InsidePushDialog::class.java).setup().get()
        assertTrue(!activity.isFinishing)
        // settle polls isFinishing and gives up after 15 s, which leaves room beyond the ten
        // seconds the banner should stay.
        settle({ activity.isFinishing }, 15_000)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anImagePushIsShownAndItsCloseButtonRemovesIt() {
        val context = RuntimeEnvironment.getApplication()
        val manager = context.getSystemService(NotificationManager::class.java)
        LocalPushManager.init(RuntimeEnvironment.getApplication(), true)
        LocalPushManager.push(context, ImagePushNotification(PushConfig("style_88", null)))
        // single() also fails if the push posts more than one notification. The close intent below
        // must carry this same id, 9999.
        assertEquals(9999, manager.activeNotifications.single().id)
        NotificationCloseReceiver().onReceive(
            context,
            Intent(NotificationCloseReceiver.ACTION_CLOSE_NOTIFY).putExtra(NotificationCloseReceiver.EXTRA_NOTIFICATION_ID, 9999)
        )
        assertEquals(0, manager.activeNotifications.size)
    }
}
