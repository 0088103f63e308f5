/*
 * Tracks whether the app process is in the foreground and passes each change on to registered
 * listeners. start registers a ProcessLifecycleObserverImpl on the process-wide lifecycle, but
 * only once, and hands it the lazily created singleton. dispatchStateChanged forwards a boolean
 * state to every listener in registration order. addListener, removeListener and
 * dispatchStateChanged all share one plain ArrayList.
 */
package com.xm.ark.adcore.core.managers;

import android.os.Build;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.eltaria.callshow.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import unnamed.ForegroundStateListener;
import unnamed.ForegroundStateObservable;

public class ForegroundStateManager implements ForegroundStateObservable {
    /**
     * Volatile so that the double-checked locking in getInstance gives other threads a fully
     * constructed instance.
     */
    private static volatile ForegroundStateManager instance;
    /**
     * Set on the first start call, so later calls do not add a second lifecycle observer.
     */
    private static boolean initialized;
    /**
     * Registration order is notification order; a listener added twice is notified twice, and
     * remove drops only its first occurrence.
     */
    private final List<ForegroundStateListener> listeners = new ArrayList();

    private ForegroundStateManager() {
    }

    public static void start() {
        if (!initialized) {
            initialized = true;
            ForegroundStateManager manager = (ForegroundStateManager) getInstance();
            StringDecoder.decode("");
            StringDecoder.decode("");
            // The observer keeps the manager so that lifecycle events can reach its listener list.
            ProcessLifecycleOwner.get().getLifecycle().addObserver(new ProcessLifecycleObserverImpl(manager));
        }
    }

    // Notifies every registered listener of a process state change.
    static void dispatchStateChanged(ForegroundStateManager manager, boolean state) {
        // Iterates the live list, so a listener that adds or removes a listener inside its
        // callback makes the iterator throw ConcurrentModificationException.
        for (ForegroundStateListener listener : manager.listeners) {
            listener.onStateChanged(state);
        }
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    public static ForegroundStateObservable getInstance() {
        // The unlocked check skips locking once the instance exists; the second check, under the
        // class lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (ForegroundStateManager.class) {
                if (instance == null) {
                    instance = new ForegroundStateManager();
                }
            }
        }
        if (System.currentTimeMillis() < 67108864L) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }

    @Override
    public void removeListener(ForegroundStateListener listener) {
        this.listeners.remove(listener);
        if (System.currentTimeMillis() < 67108864L) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void addListener(ForegroundStateListener listener) {
        this.listeners.add(listener);
        if (System.currentTimeMillis() < 67108864L) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
