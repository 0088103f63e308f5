package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;

public final class DelayedAnimatorRunnable implements Runnable {
    public final PermissionHwGuideActivity activity;
    public final ObjectAnimator animator;
    public final Animator.AnimatorListener listener;

    public DelayedAnimatorRunnable(PermissionHwGuideActivity activity, ObjectAnimator animator, Animator.AnimatorListener listener) {
        this.activity = activity;
        this.animator = animator;
        this.listener = listener;
    }

    @Override
    public final void run() {
        if (activity.isFinishing() || activity.isDestroyed()) return;
        animator.removeAllListeners();
        animator.addListener(listener);
        animator.start();
    }
}
