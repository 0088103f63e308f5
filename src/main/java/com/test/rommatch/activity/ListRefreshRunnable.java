package com.test.rommatch.activity;

public final class ListRefreshRunnable implements Runnable {
    public final PermissionListActivity activity;

    public ListRefreshRunnable(PermissionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!activity.isFinishing()) {
            activity.showListFragment();
        }
    }
}
