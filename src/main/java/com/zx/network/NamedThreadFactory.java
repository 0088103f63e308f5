/*
 * Creates threads named with a fixed decoded prefix followed by a counter that starts at 0 and
 * rises by one per thread, so the first two threads end in 0 and 1.
 */
package com.zx.network;

import com.quavafen.callshow.StringDecoder;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory
        implements ThreadFactory {
    public AtomicInteger counter = new AtomicInteger(0);

    /**
     * The argument is accepted but not used.
     */
    public NamedThreadFactory(CallDispatcher provider) {
    }

    @Override
    public Thread newThread(Runnable runnable) {
        final String namePrefix = StringDecoder.decode("");
        Thread thread = new Thread(runnable);

        // getAndIncrement keeps numbers unique even when threads are created concurrently.
        thread.setName(
                LogMessages.begin(namePrefix).append(counter.getAndIncrement()).toString());
        // Uncaught exceptions on these threads are swallowed
        thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {

            }
        });
        return thread;

    }
}
