/*
 * Extends PausableTimer so that each finish restarts the countdown and counts down a repeat
 * budget. After every cycle, scheduleNext receives the remaining count. stop pauses the timer and
 * clears the running flag.
 */
package com.xm.ark.adcore.ad.cacheNoty;

/**
 * 可循环的计时器，通过 onFinish 方法来衔接重新开始
 * 剩余次数为 Integer.MAX_VALUE 时无限循环
 */
public abstract class RepeatingCountDownTimer extends PausableTimer {
    // timer 是否处于运行状态
    private boolean isRunning = false;
    // 剩余可重复次数，Integer.MAX_VALUE 表示无限循环
    private int remainingRepeats = Integer.MAX_VALUE;

    public RepeatingCountDownTimer(long intervalMillis, long interval) {
        super(intervalMillis, interval);
    }

    /**
     * 重新开始
     */
    private void restartTimer() {
        synchronized (this) {
            super.reset();
            isRunning = false;
        }
        start();
    }

    // 开始计时
    @Override
    public final synchronized PausableTimer start() {
        // Guards against a double start; restartTimer clears isRunning first, so this check lets
        // the restart through.
        if (isRunning) {
            return this;
        }
        isRunning = true;
        super.start();
        return this;
    }

    // 计时终止
    @Override
    public final void onFinish(long msUntilDone) {
        // Infinite mode never decrements, so the count stays at Integer.MAX_VALUE. Otherwise, with
        // 2 remaining, the first finish leaves 1 and restarts. The second finish leaves 0 and
        // reports 0 without restarting.
        if (remainingRepeats == Integer.MAX_VALUE) {
            // 这种情况下已无限次循环
            restartTimer();
            scheduleNext(Integer.MAX_VALUE);
        } else {
            remainingRepeats--;

            if (remainingRepeats > 0) {
                // 还有剩余可重复次数
                restartTimer();
                scheduleNext(remainingRepeats);
            } else {
                // 没有重复次数了，告知已经结束
                scheduleNext(0);
                isRunning = false;
            }
        }
    }

    /**
     * 回调到子类，子类需覆盖此方法
     */
    protected void scheduleNext(int remainsCount) {
        throw null;
    }

    public void stop() {
        synchronized (this) {
            isRunning = false;
            super.pause();
        }
    }


}
