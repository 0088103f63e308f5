/*
 * Brings a task to the foreground by task id. When run, it looks up a system service through the
 * stored activity, casts it to ActivityManager and calls moveTaskToFront with no flags.
 */
package com.test.rommatch.activity;

import android.app.Activity;
import android.app.ActivityManager;

import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

public final class MoveTaskToFrontRunnable implements Runnable {
    public final Activity activity;
    public final int taskId;

    public MoveTaskToFrontRunnable(Activity activity, int taskId) {
        this.activity = activity;
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        Activity activity = this.activity;
        int taskId = this.taskId;
        // This null check sits outside the try, so a null activity throws NullPointerException
        // instead of being caught and ignored.
        Objects.requireNonNull(activity);
        try {
            ((ActivityManager) activity.getSystemService(StringDecoder.decode("")))
                    .moveTaskToFront(taskId, 0);
        } catch (Exception e) {
            // failing to bring the task to the front is ignored
        }
    }
}
