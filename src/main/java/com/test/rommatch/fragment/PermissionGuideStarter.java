/*
 * A singleton task that opens the settings guide screen from the PermissionManager context, with
 * GuideConstants.DEFAULT_GUIDE_TEXT as its message.
 */
package com.test.rommatch.fragment;

import com.test.rommatch.activity.PermissionGuideActivity;
import com.test.rommatch.entity.GuideConstants;
import com.test.rommatch.util.PermissionManager;

public final class PermissionGuideStarter implements Runnable {
    /**
     * Holds no state, so callers reuse this one instance rather than allocating a new task.
     */
    public static final PermissionGuideStarter INSTANCE = new PermissionGuideStarter();

    private PermissionGuideStarter() {
    }

    @Override
    public final void run() {
        int defaultFlag = PermissionListFragment.DEFAULT_FLAG;
        PermissionGuideActivity.startGuideFromSettings(PermissionManager.getInstance().getContext(), GuideConstants.DEFAULT_GUIDE_TEXT);
    }
}
