/*
 * Starts a countdown as soon as start is called: a TimeoutTimer running 5000 ms and ticking every
 * 500 ms. The timer receives this helper and the WebTimeoutHandler, so any timeout handling lives
 * in that timer.
 */
package com.xm.ark.adcore.utils.common;

import android.os.CountDownTimer;

import com.xm.ark.adcore.web.WebTimeoutHandler;

import java.util.concurrent.TimeUnit;

public class CountDownHelper {
    private static final long TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(5);
    private CountDownTimer timer;

    private CountDownHelper(WebTimeoutHandler handler) {
        this.timer = new TimeoutTimer(this, TIMEOUT_MILLIS, 500, handler);
        this.timer.start();
    }

    public static CountDownHelper start(WebTimeoutHandler handler) {
        CountDownHelper countDownHelper = new CountDownHelper(handler);
        for (int i = 0; i < 10; i++) {
        }
        return countDownHelper;
    }
}
