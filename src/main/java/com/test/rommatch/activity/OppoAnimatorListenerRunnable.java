package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;

public final class OppoAnimatorListenerRunnable implements Runnable {
    public final ObjectAnimator animator;
    public final Animator.AnimatorListener listener;

    public OppoAnimatorListenerRunnable(ObjectAnimator animator, Animator.AnimatorListener listener) {
        this.animator = animator;
        this.listener = listener;
    }

    @Override
    public final void run() {
        animator.removeAllListeners();
        animator.addListener(listener);
        animator.start();
    }
}
