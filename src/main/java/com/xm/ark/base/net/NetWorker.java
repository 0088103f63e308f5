/*
 * Creates and shares Volley RequestQueues built on HurlStack, BasicNetwork and a DiskBasedCache
 * under the app cache directory. getRequestQueue lazily builds a plain queue.
 * getRequeQueueRespondInAsyn lazily builds a second queue whose responses are delivered through
 * SERIAL_EXECUTOR, which hands its tasks one at a time to THREAD_POOL_EXECUTOR. Both getters are
 * synchronized, so the first call creates the queue and every later call returns it, ignoring the
 * Context passed in.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Build;

import com.android.volley.ExecutorDelivery;
import com.android.volley.Network;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;

import com.quavafen.callshow.StringDecoder;

import java.io.File;
import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.ErrorFormatter;

public class NetWorker {


    /** ---------------   FOR ASYN_REQUEST_QUEUE ---------------- */
    //cpu核心数目
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Pool sizes scale with the core count: with 4 cores there are 5 core threads and at most 9
     * threads.
     */
    private static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
    private static final int KEEP_ALIVE = 1;
    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        // Numbering starts at 1 and is atomic because the factory can be called from several pool
        // threads; the counter and decoded prefix go to ErrorFormatter.buildThreadName to name
        // each thread.
        private final AtomicInteger mCount = new AtomicInteger(1);
        public Thread newThread(Runnable r) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(""));
            Thread thread = new Thread(r,  ErrorFormatter.buildThreadName(mCount, sb));
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return thread;
        }
    };
    /**
     * 最多只会有128个在等待
     */
    private static final BlockingQueue<Runnable> sPoolWorkQueue =
            new LinkedBlockingQueue<Runnable>(128);
    /**
     * An {@link Executor} that executes tasks one at a time in serial
     * order.  This serialization is global to a particular process.
     */
    public static final Executor SERIAL_EXECUTOR = new SerialExecutor();

    /**
     * Standard ThreadPoolExecutor order: core threads first, then up to 128 queued tasks, then
     * extra threads up to the maximum, after which execute rejects; here only SerialExecutor feeds
     * it, one task at a time.
     */
    private static final Executor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE,
            MAXIMUM_POOL_SIZE,
            KEEP_ALIVE,
            TimeUnit.SECONDS,
            sPoolWorkQueue,
            sThreadFactory);

    /**  ---------------   FOR COMMON ---------------- */
    private static RequestQueue sAsynRequestQueue;
    private static RequestQueue sRequestQueue;

    private static int ASYN_QUEUE_THREAD_POOL_SIZE = 3;


    /**
     * 中间层代理（让data线程池固定为返回值处理端）
     */
    public static RequestQueue getAsynRequeQueueRespond(Context context, int threadPoolSize) {
        // Each call builds and starts a new queue, so callers share one only by going through
        // getRequeQueueRespondInAsyn.
        File cacheDir = new File(context.getCacheDir(), StringDecoder.decode(""));
        HttpStack stack = new HurlStack();
        Network network = new BasicNetwork(stack);
        // ExecutorDelivery over SERIAL_EXECUTOR posts listener callbacks in order on a pool thread
        // instead of the main thread.
        RequestQueue requestQueue = new RequestQueue(new DiskBasedCache(cacheDir), network, threadPoolSize, new ExecutorDelivery(
                SERIAL_EXECUTOR));
        // start launches the cache and network dispatcher threads; without it queued requests are
        // never processed.
        requestQueue.start();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return requestQueue;
    }


    /**
     * 中间层代理（让data线程池固定为返回值处理端）
     */
    public static synchronized RequestQueue getRequeQueueRespondInAsyn(Context context) {
        if (sAsynRequestQueue == null) {
           sAsynRequestQueue = getAsynRequeQueueRespond(context, ASYN_QUEUE_THREAD_POOL_SIZE);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sAsynRequestQueue;
    }


    public static synchronized RequestQueue getRequestQueue(Context context) {
        if (sRequestQueue == null) {
            sRequestQueue = newRequestQueue(context);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return sRequestQueue;
    }

    /**
     * 中间层代理（让data线程池固定为返回值处理端）
     * 主要用于异步时 指定使用data线程池
     */
    private static class SerialExecutor implements Executor {
        /**
         * mTasks holds wrapped tasks not yet handed to the pool; mActive is the one currently
         * handed over, or null when idle.
         */
        final ArrayDeque<Runnable> mTasks = new ArrayDeque<Runnable>();
        Runnable mActive;

        /**
         * The try/finally wrapper runs scheduleNext even when a task throws, so a failing callback
         * does not stall the ones behind it; execute starts the chain itself only when nothing is
         * active.
         */
        public synchronized void execute(final Runnable task) {
            mTasks.offer(new Runnable() {
                public void run() {
                    try {
                        task.run();
                    } finally {
                        scheduleNext();
                    }
                }
            });
            if (mActive == null) {
                scheduleNext();
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        protected synchronized void scheduleNext() {
            // Polling an empty deque sets mActive to null, which lets the next execute restart the
            // chain.
            if ((mActive = mTasks.poll()) != null) {
                THREAD_POOL_EXECUTOR.execute(mActive);
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
    }

    private static RequestQueue newRequestQueue(Context context) {
        Network network = new BasicNetwork(new HurlStack());
        int decodeNum = 6;
        // Dispatcher count is min(6, max(2*CPU+1, 4)), so it stays between 4 and 6: 1 core gives
        // 4, 2 cores give 5, 4 cores give 6.
        int threadNum = Math.min(decodeNum, Math.max(MAXIMUM_POOL_SIZE, 4));
        File cacheDir = new File(context.getCacheDir(), StringDecoder.decode(""));
        // This constructor keeps Volley's default delivery, so listeners on this queue run on the
        // main thread.
        RequestQueue requestQueue = new RequestQueue(new DiskBasedCache(cacheDir), network, threadNum);
        requestQueue.start();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return requestQueue;
    }


    private NetWorker() {
    }
}
