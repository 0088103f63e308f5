/*
 * Runs tasks on a shared thread pool, or posts them through a DelayedTaskHandler either at once or
 * after a delay. Both live in static fields and are built on first use. Creating the handler is
 * synchronized; creating the pool is not.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorHelper {
    private static ThreadPoolExecutor executor;

    public static void execute(Runnable command) {
        try {
            if (executor == null) {
                // The pool keeps ten core threads, and idle threads beyond those expire after 30
                // seconds. With an unbounded LinkedBlockingQueue, extra tasks wait in the queue,
                // so the pool does not grow past the core threads. Any exception from execute is
                // swallowed.
                executor = new ThreadPoolExecutor(10, 128, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), new NamedThreadFactory(""));
            }
            executor.execute(command);
        } catch (Exception e) {
        }
    }

    private static DelayedTaskHandler delayedHandler;

    public static void executeDelayed(Runnable runnable, long delayMillis) {
        ensureDelayedHandler();
        delayedHandler.postDelayed(runnable, delayMillis);
    }

    /**
     * The handler must be created and initialized before anything is posted, so executeDelayed and
     * executeOnHandler both call this first.
     */
    private synchronized static void ensureDelayedHandler() {
        if (delayedHandler == null) {
            delayedHandler = new DelayedTaskHandler();
            delayedHandler.initialize();
        }
    }

    public synchronized static void executeOnHandler(Runnable runnable) {
        ensureDelayedHandler();
        delayedHandler.post(runnable);
    }

    // 以指定名称创建线程
    public static class NamedThreadFactory implements ThreadFactory {

        NamedThreadFactory(String name) {
            threadName = name;
        }

        String threadName;

        @Override
        public Thread newThread(Runnable r) {
            // Every thread from one factory gets the same name.
            return new Thread(r, threadName);
        }
    }
}
