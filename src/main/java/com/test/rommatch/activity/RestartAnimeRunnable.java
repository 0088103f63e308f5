package com.test.rommatch.activity;

public final class RestartAnimeRunnable implements Runnable {
    public final PermissionGuideActivity activity;

    public RestartAnimeRunnable(PermissionGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.playGuideAnimation();
    }
}
