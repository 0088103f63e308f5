/*
 * A Runnable that, on each run, hands a newly created ResponseWrapper to the consumer it was built
 * with, so the consumer can be scheduled like any other task.
 */
package com.test.rommatch.util;

import unnamed.ActionConsumer;
import unnamed.ResponseWrapper;

public final class ConsumerTask implements Runnable {
    public final ActionConsumer consumer;

    @Override
    public final void run() {
        consumer.accept(ResponseWrapper.create());
    }

    public ConsumerTask(ActionConsumer actionConsumer) {
        consumer = actionConsumer;
    }
}
