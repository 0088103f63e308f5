package com.test.rommatch.activity;

import android.animation.ObjectAnimator;

/** Starts the guide's next round from the finger's first position. */
public final class AnimatorResetRunnable implements Runnable {
    public final PermissionHwGuideActivity activity;
    public final ObjectAnimator firstAnimator;
    public final ObjectAnimator secondAnimator;

    public AnimatorResetRunnable(PermissionHwGuideActivity activity, ObjectAnimator firstAnimator, ObjectAnimator secondAnimator) {
        this.activity = activity;
        this.firstAnimator = firstAnimator;
        this.secondAnimator = secondAnimator;
    }

    @Override
    public final void run() {
        if (activity.isFinishing() || activity.isDestroyed() || activity.animatorSet == null) return;
        firstAnimator.cancel();
        secondAnimator.cancel();
        activity.fingerImage.setTranslationX(0);
        activity.fingerImage.setTranslationY(0);
        activity.animatorSet.start();
    }
}
