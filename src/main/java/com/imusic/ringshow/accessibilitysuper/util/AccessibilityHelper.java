package com.imusic.ringshow.accessibilitysuper.util;

import android.view.View;

/**
 * Holds the guide view that a guide page hands over while the accessibility flow runs.
 */
public class AccessibilityHelper {
    private static final AccessibilityHelper INSTANCE = new AccessibilityHelper();

    private View guideView;

    public static AccessibilityHelper getInstance() {
        return INSTANCE;
    }

    public void setGuideView(View guideView) {
        this.guideView = guideView;
    }

    public void release() {
        guideView = null;
    }
}
