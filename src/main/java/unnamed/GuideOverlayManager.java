/*
 * Single process-wide instance that holds the window manager and overlay view of the floating
 * guide.
 */
package unnamed;

import android.view.View;
import android.view.WindowManager;

/**
 * Keeps the floating guide view shown over a settings page and takes it away.
 */
public class GuideOverlayManager {
    private static final GuideOverlayManager INSTANCE = new GuideOverlayManager();

    private WindowManager windowManager;
    private View overlay;

    public static GuideOverlayManager getInstance() {
        return INSTANCE;
    }

    public void dismiss() {
        // The view is removed only while it is attached, and any exception from removal is printed
        // and swallowed, so repeated calls do no harm.
        if (windowManager != null && overlay != null && overlay.isAttachedToWindow()) {
            try {
                windowManager.removeView(overlay);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unlike dismiss, this also drops both references, so neither the view nor the window manager
     * stays held.
     */
    public void clear() {
        dismiss();
        overlay = null;
        windowManager = null;
    }
}
