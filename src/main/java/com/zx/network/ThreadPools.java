/*
 * Holds the SDK's worker pools in one instance reached through ThreadPoolsHolder: a two-thread
 * scheduler and three single-thread executors. Each pool names its threads and installs a handler
 * that logs uncaught exceptions with the thread name. Each of the three executors runs its tasks
 * one at a time in submission order. Work on different executors can still run in parallel.
 */
package com.zx.network;

import com.quavafen.callshow.StringDecoder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPools {

    /**
     * Each executor has one core and one maximum thread and an unbounded LinkedBlockingQueue.
     * Tasks therefore queue, and are not rejected for capacity while the pool is running. Because
     * the core threads do not time out by default, the keep-alive of 0 has no effect.
     */
    public ThreadPoolExecutor serialExecutor, workExecutor, taskExecutor;

    /**
     * Static, so thread numbers keep rising across every ThreadPools instance. They start at 1.
     */
    public static final AtomicInteger threadCounter = new AtomicInteger(1);

    public ScheduledThreadPoolExecutor scheduler;

    public ThreadPools() {
        // Two core threads, so at most two scheduled tasks run at the same time.
        scheduler = new ScheduledThreadPoolExecutor(2, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable);
                thread.setName(LogMessages.begin(StringDecoder.decode("")).append(threadCounter.getAndIncrement()).toString());
                // A per-thread handler replaces the default handler for that thread, so an
                // uncaught exception is logged instead of going to the app-wide default handler.
                thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                    @Override
                    public void uncaughtException(Thread thread, Throwable e) {
                        Logger.logError(LogMessages.begin(StringDecoder.decode("")).append(thread.getName()).toString(), e);
                    }
                });
                return thread;
            }
        });

        // If a task passed to execute throws, it ends its worker thread; the pool then starts a
        // new thread, and the next queued task still runs.
        serialExecutor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable);
                // Each executor gives all its threads one fixed name, so a replacement thread
                // looks the same in logs.
                thread.setName(StringDecoder.decode(""));
                thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                    @Override
                    public void uncaughtException(Thread thread, Throwable e) {
                        Logger.logError(LogMessages.begin(StringDecoder.decode("")).append(thread.getName()).toString(), e);
                    }
                });
                return thread;
            }
        });

        // Separate from serialExecutor, so its tasks never wait behind the serial queue.
        workExecutor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable);
                thread.setName(StringDecoder.decode(""));
                thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                    @Override
                    public void uncaughtException(Thread thread, Throwable e) {
                        Logger.logError(LogMessages.begin(StringDecoder.decode("")).append(thread.getName()).toString(), e);
                    }
                });
                return thread;
            }
        });

        // A third independent single-thread queue with the same setup as the other two.
        taskExecutor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable);
                thread.setName(StringDecoder.decode(""));
                thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                    @Override
                    public void uncaughtException(Thread thread, Throwable e) {
                        Logger.logError(LogMessages.begin(StringDecoder.decode("")).append(thread.getName()).toString(), e);
                    }
                });
                return thread;
            }
        });
    }

    /**
     * The instance is built when the holder class is first used, so all four pools are created
     * together at that moment.
     */
    public static class ThreadPoolsHolder {
        public static final ThreadPools instance = new ThreadPools();
    }

}
