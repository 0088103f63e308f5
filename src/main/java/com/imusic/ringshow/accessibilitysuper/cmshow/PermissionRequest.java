/*
 * Checks the permissions in PermissionManager.permissions one at a time and reports each step to a
 * PermissionCallback2. If a listener is set, it gets the number granted at the end. start gives
 * the callback a controller whose stop() sets the cancelled flag. It posts run through
 * MainThreadExecutor only when an activity is given and the app's accessibility service is on;
 * otherwise nothing is posted and the callback hears nothing more. The flag is volatile, so a stop
 * from another thread ends the loop before the next permission.
 */
package com.imusic.ringshow.accessibilitysuper.cmshow;

import android.app.Activity;

import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker;
import com.imusic.ringshow.accessibilitysuper.ui.PermissionCallback2;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.util.MainThreadExecutor;
import com.test.rommatch.util.PermissionManager;

import java.util.ArrayList;

import unnamed.PermissionEvents;
import unnamed.PermissionItem;

/**
 * One permission-fix run over the permissions handed to PermissionManager. The run goes through
 * the app's accessibility service: it starts only while that service is on, else it waits until
 * it is cancelled.
 */
public class PermissionRequest {
    private final int timeoutSeconds;
    private final int mode;
    private PermissionEvents.PermissionListener listener;
    private volatile boolean cancelled;

    public PermissionRequest(int timeoutSeconds, int mode) {
        this.timeoutSeconds = timeoutSeconds;
        this.mode = mode;
    }

    public void setListener(PermissionEvents.PermissionListener listener) {
        this.listener = listener;
    }

    public void start(Activity activity, PermissionCallback2 callback) {
        // The flag is cleared on every start, so a request that was stopped earlier can run again.
        cancelled = false;
        if (callback != null) {
            callback.setController(this::cancel);
        }
        if (activity != null && AccessibilityPermissionChecker.isAccessibilityEnabled(activity)) {
            MainThreadExecutor.post(() -> run(activity, callback));
        }
    }

    private void run(Activity activity, PermissionCallback2 callback) {
        ArrayList<AutoPermission> permissions = PermissionManager.permissions;
        // A stop before the posted run begins, a missing list or a missing callback ends the run
        // before onBegin.
        if (cancelled || permissions == null || callback == null) return;
        callback.onBegin();
        int allowed = 0;
        for (int i = 0; i < permissions.size(); i++) {
            if (cancelled) {
                // Reports the index of the first unchecked permission: with three permissions and
                // a stop after the first, onInterrupted gets 1.
                callback.onInterrupted(i);
                return;
            }
            int id = permissions.get(i).getPermissionId();
            PermissionItem item = new PermissionItem(id,
                    new PermissionItem.Action(PermissionManager.getInstance().getPermissionIntent(id)));
            callback.onPermissionStart(item);
            // The mode is passed through as the checker's from argument, and only state 3 counts
            // as granted.
            boolean granted = AccessibilityPermissionChecker.checkPermission(activity, id, mode) == AccessibilityPermissionChecker.STATE_GRANTED;
            if (granted) allowed++;
            callback.onPermissionResult(item, granted, granted ? 0 : 1);
            callback.onProgress(i + 1);
        }
        // True only when every permission was granted; an empty list also gives true, since 0
        // equals its size.
        callback.onFinished(allowed == permissions.size());
        if (listener != null) {
            listener.onResult(allowed);
        }
    }

    public void cancel() {
        cancelled = true;
    }
}
