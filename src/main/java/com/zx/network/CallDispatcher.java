/*
 * Tracks calls in flight for an HttpClient: synchronous ApiCall instances in runningCalls, and
 * asynchronous ones split between a ready queue and a running queue capped at 64. finishCall
 * removes a finished call under the dispatcher's lock and can then move ready calls into the
 * running set, starting each on a lazily created thread pool.
 */
package com.zx.network;

import com.quavafen.callshow.StringDecoder;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class CallDispatcher {
    public ExecutorService executor;
    public final Deque<ApiCall.AsyncCall> readyAsyncCalls = new ArrayDeque<>();
    public final Deque<ApiCall.AsyncCall> runningAsyncCalls = new ArrayDeque<>();
    public final Deque<ApiCall> runningCalls = new ArrayDeque<>();

    public final void promoteCalls() {
        // 64 is the cap on concurrently running asynchronous calls; promotion stops as soon as it
        // is reached.
        if (runningAsyncCalls.size() >= 64) return;
        if (readyAsyncCalls.isEmpty()) return;
        for (Iterator<ApiCall.AsyncCall> i = readyAsyncCalls.iterator(); i.hasNext();) {
            ApiCall.AsyncCall call = i.next();
            // Any call already running makes promotion fail with a NullPointerException.
            Iterator<ApiCall.AsyncCall> running = runningAsyncCalls.iterator();
            if (running.hasNext()) {
                running.next().getClass();
                throw null;
            }
            i.remove();
            runningAsyncCalls.add(call);
            ExecutorService executorService;
            synchronized (this) {
                if (executor == null) {
                    // Created once under the lock: one core thread, no real maximum, idle threads
                    // kept 60 seconds, and a SynchronousQueue so each task goes straight to a
                    // thread.
                    executor = new ThreadPoolExecutor(1, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), new NamedThreadFactory(this));
                }
                executorService = executor;
            }
            executorService.execute(call);
            if (runningAsyncCalls.size() >= 64) return;
        }
    }

    public final <T> void finishCall(Deque<T> calls, T call, boolean promoteCalls) {
        synchronized (this) {
            // The call must be in the given deque; otherwise AssertionError is thrown before any
            // promotion.
            if (!calls.remove(call)) throw new AssertionError(StringDecoder.decode(""));
            if (promoteCalls) promoteCalls();
        }
    }
}
