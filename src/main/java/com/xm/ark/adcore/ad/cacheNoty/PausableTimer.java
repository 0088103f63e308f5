/*
 * Adds elapsed realtime toward a fixed duration through Handler messages. It calls onTick near
 * each interval boundary and onFinish once the elapsed time reaches the duration. pause saves
 * progress so that start resumes from it, and reset sets progress back to zero. startTime and
 * elapsedMillis are shared by the handler and the public methods under this object's lock.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class PausableTimer {


    private final long durationMillis;

    private long startTime;
    private long elapsedMillis = 0;

    private final long intervalMillis;
    /**
     * Handler() binds to the Looper of the thread that builds the timer, so the timer must be
     * constructed on a thread that has a Looper.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            synchronized (PausableTimer.this) {
                long llastTime = startTime;
                // Each message adds the time since the last mark to the total, then moves the mark
                // to now.
                startTime = SystemClock.elapsedRealtime();
                final long diff = startTime - llastTime;
                elapsedMillis += diff;
                if (durationMillis <= elapsedMillis) {
                    onFinish(elapsedMillis);
                } else {
                    onTick(elapsedMillis);
                    long delay = durationMillis - elapsedMillis;
                    // Align the next tick with the interval boundary:
                    if (delay > intervalMillis) {
                        // Example with intervalMillis 1000 and elapsedMillis 2300: the delay is
                        // about 1000 - 300 = 700, so the next tick lands at elapsed time 3000.
                        delay = startTime + intervalMillis - SystemClock.elapsedRealtime() - (elapsedMillis % intervalMillis);
                    }
                    // precaution for below 0:
                    while (delay < 0) delay += intervalMillis;
                    sendMessageDelayed(obtainMessage(1), delay);
                }
            }
        }
    };


    public PausableTimer(long durationMillis, long intervalMillis) {
        this.durationMillis = durationMillis;
        this.intervalMillis = intervalMillis;
    }


    /**
     * If the duration has already been reached, onFinish is called at once and no message is sent.
     * Otherwise the first message goes out at once and adds almost no time.
     */
    public synchronized PausableTimer start() {
        if (durationMillis <= elapsedMillis) {
            onFinish(elapsedMillis);
        } else {
            startTime = SystemClock.elapsedRealtime();
            handler.sendMessage(handler.obtainMessage(1));
        }
        return this;
    }


    /**
     * Pending messages are removed, and the time since the last mark is added to the total before
     * onTick reports it.
     */
    public synchronized PausableTimer pause() {
        handler.removeMessages(1);
        long llastTime = startTime;
        startTime = SystemClock.elapsedRealtime();
        elapsedMillis += (startTime - llastTime);
        onTick(elapsedMillis);
        return this;
    }


    /**
     * Only the total is cleared. Any pending message stays, so a running timer keeps counting from
     * zero.
     */
    public synchronized void reset() {
        elapsedMillis = 0;
    }


    public abstract void onFinish(long elapsedMillis);


    public abstract void onTick(long elapsedMillis);


}
