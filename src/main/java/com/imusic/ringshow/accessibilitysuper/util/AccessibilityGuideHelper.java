/*
 * Keeps one shared helper that opens the system accessibility settings screen from the activity of
 * a registered fragment. The fragment is held weakly, so startGuide does nothing once it is
 * collected, has no activity, or its activity is finishing. The guiding flag is set when the
 * settings screen is launched and cleared by reset, stopGuide, release or a failed launch.
 */
package com.imusic.ringshow.accessibilitysuper.util;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

/**
 * Guides the user to the system accessibility settings, where the app's service (which runs the
 * automatic permission fix) is switched on.
 */
public class AccessibilityGuideHelper {
    private static final AccessibilityGuideHelper INSTANCE = new AccessibilityGuideHelper();

    private WeakReference<? extends Fragment> host;
    private boolean guiding;

    public static AccessibilityGuideHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Replaces any earlier host; after release a host must be registered again before startGuide
     * opens anything.
     */
    public void register(WeakReference<? extends Fragment> host) {
        this.host = host;
    }

    public void reset() {
        guiding = false;
    }

    public void startGuide() {
        Fragment fragment = host == null ? null : host.get();
        Activity activity = fragment == null ? null : fragment.getActivity();
        if (activity == null || activity.isFinishing()) return;
        guiding = true;
        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            guiding = false;
        }
    }

    public void stopGuide() {
        guiding = false;
    }

    public void release() {
        guiding = false;
        host = null;
    }
}
