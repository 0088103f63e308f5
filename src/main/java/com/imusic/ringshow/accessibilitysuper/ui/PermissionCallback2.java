package com.imusic.ringshow.accessibilitysuper.ui;

import android.view.View;

import unnamed.PermissionItem;

/**
 * Told of each step of a permission-fix run (PermissionRequest).
 */
public interface PermissionCallback2 {

    void onBegin();

    void onPermissionStart(PermissionItem permission);

    void onPermissionResult(PermissionItem permission, boolean granted, int code);

    void onProgress(int step);

    void onFinished(boolean isSuccess);

    void onInterrupted(int errorCode);

    void onGuideView(View view);

    void setController(Controller controller);

    /** Lets the listener stop the run. */
    interface Controller {
        void stop();
    }

    /** Whoever the listener reports to. */
    interface Callback {
    }
}
