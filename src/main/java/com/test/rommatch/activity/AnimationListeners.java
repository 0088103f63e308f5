package com.test.rommatch.activity;

import com.airbnb.lottie.LottieAnimationView;

import unnamed.ActionConsumer;

/** Stops the guide animation when the page goes. */
public final class AnimationListeners implements ActionConsumer<LottieAnimationView> {
    public static final AnimationListeners LISTENER = new AnimationListeners();

    @Override
    public void accept(LottieAnimationView view) {
        view.cancelAnimation();
    }
}
