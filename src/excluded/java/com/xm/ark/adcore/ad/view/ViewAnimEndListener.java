/*
 * Animator listener that, when the animation it is attached to finishes, calls back into the
 * LaunchAdView given at construction and passes false to its statusBarBottom method.
 */
package com.xm.ark.adcore.ad.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ViewAnimEndListener extends AnimatorListenerAdapter {
    final LaunchAdView host;

    ViewAnimEndListener(LaunchAdView launchAdView) {
        this.host = launchAdView;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.host.statusBarBottom(false);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
