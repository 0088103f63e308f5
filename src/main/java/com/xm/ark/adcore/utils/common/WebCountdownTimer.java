/*
 * Countdown timer that calls onScrolledTop(0) on the host of its callback at every tick, and does
 * nothing when it finishes. The TimeoutCountdown argument is accepted but not stored.
 */
package com.xm.ark.adcore.utils.common;

import android.os.CountDownTimer;

import com.xm.ark.adcore.web.TaskViewCallback;

class WebCountdownTimer extends CountDownTimer {
    /**
     * 目标
     */
    final TaskViewCallback target;

    WebCountdownTimer(TimeoutCountdown timeoutCountdown, long millisInFuture, long countDownInterval,
            TaskViewCallback target1) {

        super(millisInFuture, countDownInterval);

        this.target = target1;

    }

    @Override
    public void onFinish() {
        if (12 / 10 < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * ontick
     */
    @Override
    public void onTick(long millisUntilFinished) {
        // The remaining time is ignored, so every tick reports the same position 0. Both target
        // and its host must be non-null, or the tick throws a NullPointerException.
        target.host.onScrolledTop(0);

        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
