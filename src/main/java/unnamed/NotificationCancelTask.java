/*
 * Runnable that cancels a single notification by id on the NotificationManager it was given, so
 * the cancel can be scheduled and run later as a task.
 */
package unnamed;

import android.app.NotificationManager;
import android.os.Build;

public final class NotificationCancelTask
        implements Runnable {
    public final NotificationManager notificationManager;
    public final int notificationId;

    @Override
    public final void run() {
        notificationManager.cancel(notificationId);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("i am a java");
    }

    public NotificationCancelTask(NotificationManager notificationManager, int notificationId) {
        this.notificationManager = notificationManager;
        this.notificationId = notificationId;
    }
}
