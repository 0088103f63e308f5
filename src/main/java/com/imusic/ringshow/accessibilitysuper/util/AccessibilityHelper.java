package com.imusic.ringshow.accessibilitysuper.util;

/**
 * The accessibility side of a guide page. The guide pages of this build hand it nothing to hold,
 * so a page leaving has nothing to let go of.
 */
public class AccessibilityHelper {
    private static final AccessibilityHelper INSTANCE = new AccessibilityHelper();

    public static AccessibilityHelper getInstance() {
        return INSTANCE;
    }

    public void release() {
    }
}
