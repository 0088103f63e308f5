/*
 * Plays a scripted switch-toggling demo on the activity's views. When the watched animation
 * starts, the finger image appears. When it ends, the first switch is unchecked and a chain of
 * animators runs through runAnimationDelayed, each end checking the next switch and starting the
 * next animator. After the fifth animator ends, two runnables are posted to the activity's
 * handler: a finish runnable at 1000 ms and a reset runnable at 3000 ms. The activity's views and
 * handler are read only inside callbacks, so they must exist before this listener fires.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.view.View;

import com.quavafen.callshow.StringDecoder;

class GuideAnimatorListener implements Animator.AnimatorListener {

    final PermissionHwGuideActivity activity;
    /**
     * The first five animators are played by the end-callback chain; the sixth and seventh are
     * only passed to the reset runnable.
     */
    final ObjectAnimator firstAnimator;
    final ObjectAnimator secondAnimator;
    final ObjectAnimator thirdAnimator;
    final ObjectAnimator fourthAnimator;
    final ObjectAnimator fifthAnimator;
    final ObjectAnimator sixthAnimator;
    final ObjectAnimator seventhAnimator;

    GuideAnimatorListener(PermissionHwGuideActivity activity, ObjectAnimator firstAnimator, ObjectAnimator secondAnimator, ObjectAnimator thirdAnimator, ObjectAnimator fourthAnimator, ObjectAnimator fifthAnimator, ObjectAnimator sixthAnimator, ObjectAnimator seventhAnimator) {
        this.activity = activity;
        this.firstAnimator = firstAnimator;
        this.secondAnimator = secondAnimator;
        this.thirdAnimator = thirdAnimator;
        this.fourthAnimator = fourthAnimator;
        this.fifthAnimator = fifthAnimator;
        this.sixthAnimator = sixthAnimator;
        this.seventhAnimator = seventhAnimator;
    }


    @Override
    public void onAnimationStart(Animator animator) {
        // The finger is made visible as soon as the animation begins, so it shows for the whole
        // movement.
        activity.fingerImage.setVisibility(View.VISIBLE);
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        // Switch one ends unchecked while switches two to four end checked.
        activity.switchBtn1.setChecked(false);

        // each step checks the next switch, then starts the following animation
        PermissionHwGuideActivity.runAnimationDelayed(activity, firstAnimator, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                activity.switchBtn2.setChecked(true);
                // Nesting makes the order strict: an animator starts only after the previous one
                // has ended.
                PermissionHwGuideActivity.runAnimationDelayed(activity, secondAnimator, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        activity.switchBtn3.setChecked(true);
                        PermissionHwGuideActivity.runAnimationDelayed(activity, thirdAnimator, new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animator) {
                                activity.switchBtn4.setChecked(true);
                                // The fourth animator's listener is empty and the fifth starts in
                                // the same callback, so the fifth does not wait for the fourth to
                                // end.
                                PermissionHwGuideActivity.runAnimationDelayed(activity, fourthAnimator,
                                        new AnimatorListenerAdapter() {});
                                PermissionHwGuideActivity.runAnimationDelayed(activity, fifthAnimator, new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animator) {
                                        // Both delays count from the fifth animator's end, so the
                                        // finish runnable (1000 ms) runs before the reset (3000
                                        // ms).
                                        activity.handler.postDelayed(new GuideFinishRunnable(activity), 1000L);

                                        Handler handler = activity.handler;
                                        ObjectAnimator objectAnimator = sixthAnimator;
                                        ObjectAnimator objectAnimator2 = seventhAnimator;
                                        handler.postDelayed(new AnimatorResetRunnable(activity, objectAnimator, objectAnimator2), 3000L);
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

}
