package com.test.rommatch.activity;

/** Puts the pictured switches back as they were before the guide's round. */
public final class GuideFinishRunnable implements Runnable {
    public final PermissionHwGuideActivity activity;

    public GuideFinishRunnable(PermissionHwGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.switchBtn1.setChecked(true);
        activity.switchBtn2.setChecked(false);
        activity.switchBtn3.setChecked(false);
        activity.switchBtn4.setChecked(false);
    }
}
