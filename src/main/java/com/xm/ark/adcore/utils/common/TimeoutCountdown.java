/*
 * Starts a five-second countdown that ticks every 500 ms and forwards each tick to a
 * TaskViewCallback through WebCountdownTimer. The constructor is private, so the static start is
 * the only entry point. Constructing the instance starts the timer at once, and start returns it
 * with the timer field already running.
 */
package com.xm.ark.adcore.utils.common;

import android.os.Build;
import android.os.CountDownTimer;

import com.xm.ark.adcore.web.TaskViewCallback;

import java.util.concurrent.TimeUnit;

/**
 * Starts a five second countdown that notifies a {@link TaskViewCallback} on every tick.
 */
public class TimeoutCountdown {
    /**
     * timeoutmillis
     */
    private static final long timeoutMillis = TimeUnit.SECONDS.toMillis(5);
    /**
     * 定时器
     */
    private CountDownTimer timer;

    private TimeoutCountdown(final TaskViewCallback target) {
        // With a 5000 ms span and a 500 ms interval, CountDownTimer delivers about ten ticks, the
        // first right after start.
        timer = new WebCountdownTimer(this, timeoutMillis, 500, target);
        timer.start();
    }

    /**
     * 开始
     */
    public static TimeoutCountdown start(final TaskViewCallback target) {

        TimeoutCountdown countdown = new TimeoutCountdown(target);
        if (Build.BRAND.equals("noah")
                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return countdown;
    }
}
