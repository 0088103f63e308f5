/*
 * A singleton task that, when run, opens HosGuideActivity from the PermissionManager context with
 * the argument 1.
 */
package com.test.rommatch.fragment;

import com.test.rommatch.activity.HosGuideActivity;
import com.test.rommatch.util.PermissionManager;

public final class HosGuideLauncher implements Runnable {
    /**
     * This is the only instance, because the constructor is private and the task holds no state.
     */
    public static final HosGuideLauncher INSTANCE = new HosGuideLauncher();

    private HosGuideLauncher() {
    }

    @Override
    public final void run() {
        int defaultFlag = PermissionListFragment.DEFAULT_FLAG;
        HosGuideActivity.start(PermissionManager.getInstance().getContext(), 1);
    }
}
