/*
 * Schedules the call-timer task again one second later on the Handler it receives; the timer
 * passes its Handler on every tick.
 */
package com.quavafen.callmodule.ui.activity;

import android.os.Handler;

import unnamed.ActionConsumer;

public final class DelayedPostConsumer implements ActionConsumer {
    public final Runnable timeCountTask;

    @Override
    public final void accept(Object value) {
        Runnable task = this.timeCountTask;
        // The value must be a Handler; any other type throws ClassCastException.
        Handler handler = (Handler) value;
        handler.postDelayed(task, 1000);

    }

    public DelayedPostConsumer(Runnable task) {
        this.timeCountTask = task;
    }
}
