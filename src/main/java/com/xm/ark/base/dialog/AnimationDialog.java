/*
 * Base dialog that scales its layout root in on show, and shrinks and fades it on dismiss.
 * Subclasses supply a layout resource and an init hook; onCreate sets up a title-less,
 * transparent, full-width window, inflates the layout, then calls init. The dismissing flag stops
 * a second dismiss during the closing animation from starting another one, and dismissNoAnimation
 * clears it when the dialog finally closes.
 */
package com.xm.ark.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A dialog whose content scales in when shown and out when dismissed.
 */
public abstract class AnimationDialog extends Dialog {
    /**
     * Length in milliseconds of both the opening and the closing animation.
     */
    private static final long DURATION = 200L;
    private boolean dismissing;

    public AnimationDialog(Context context) {
        super(context);
    }

    protected abstract int getLayoutResource();

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, because Android rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutResource());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // init runs after the layout is set, so subclasses can look up their views.
        init();
    }

    @Override
    public void show() {
        super.show();
        View content = getContentView();
        if (content != null) {
            content.setScaleX(0.8f);
            content.setScaleY(0.8f);
            // Alpha is reset because the closing animation leaves the reused content view at 0.
            content.setAlpha(1f);
            content.animate().scaleX(1f).scaleY(1f).setDuration(DURATION).start();
        }
    }

    @Override
    public void dismiss() {
        View content = getContentView();
        // The dialog closes at once when there is no content view, when it is already animating
        // out, or when it is not showing; a second dismiss during the animation therefore closes
        // it immediately.
        if (content == null || dismissing || !isShowing()) {
            super.dismiss();
            return;
        }
        dismissing = true;
        // The end action performs the real dismiss once the 200 ms shrink and fade finish.
        content.animate().scaleX(0.8f).scaleY(0.8f).alpha(0f).setDuration(DURATION)
                .withEndAction(this::dismissNoAnimation).start();
    }

    /** Dismisses at once, without the closing animation. */
    public void dismissNoAnimation() {
        // Reset so the next show and dismiss can animate again.
        dismissing = false;
        super.dismiss();
    }

    private View getContentView() {
        Window window = getWindow();
        if (window == null) {
            return null;
        }
        ViewGroup parent = window.getDecorView().findViewById(android.R.id.content);
        // The first child of the content frame is the root of the layout set in onCreate; the
        // result is null when nothing has been inflated yet.
        return parent != null && parent.getChildCount() > 0 ? parent.getChildAt(0) : null;
    }
}
