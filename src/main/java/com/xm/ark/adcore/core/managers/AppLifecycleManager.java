/*
 * Keeps a lazily created singleton list of FlagCallback listeners and, after init, forwards
 * whole-process foreground and background changes to them through ProcessLifecycleObserver$1,
 * which calls notifyListeners with true on start and false on stop. Listeners run in the order
 * they were added. The list is a plain ArrayList iterated with for-each, so a callback must not
 * add or remove listeners while a notification is running. Without init no observer is registered
 * and listeners are never called.
 */
package com.xm.ark.adcore.core.managers;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.quavafen.callshow.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import unnamed.FlagCallback;
import unnamed.LifecycleListenerRegistry;

public class AppLifecycleManager implements LifecycleListenerRegistry {

    private static volatile AppLifecycleManager instance;
    /**
     * Set before the observer is registered, so a repeated init call returns early and the
     * observer is added just once.
     */
    private static boolean initialized;
    private final List<FlagCallback> listeners = new ArrayList<>();

    private AppLifecycleManager() {
    }

    public static void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        AppLifecycleManager manager = (AppLifecycleManager) getInstance();
        StringDecoder.decode("");
        StringDecoder.decode("");
        // ProcessLifecycleOwner reports ON_START when the app's first activity starts and ON_STOP
        // after the last one stops, so notifications describe the whole process rather than a
        // single screen.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new ProcessLifecycleObserver$1(manager));
    }


    public static LifecycleListenerRegistry getInstance() {

        // Double-checked locking; the volatile field makes the instance created inside the lock
        // visible to threads that skip the lock.
        if (instance == null) {
            synchronized (AppLifecycleManager.class) {
                if (instance == null) {
                    instance = new AppLifecycleManager();
                }
            }
        }

        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return instance;
    }

    public void removeListener(FlagCallback caller) {
        // ArrayList.remove drops only the first matching entry, so a listener added twice needs
        // two removals; removing one that is absent does nothing.
        listeners.remove(caller);

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }


    }

    public void addListener(FlagCallback caller) {
        listeners.add(caller);
    }

    static void notifyListeners(AppLifecycleManager manager, boolean isForeground) {
        for (FlagCallback listener : manager.listeners) {
            listener.onResult(isForeground);
        }

        if (1 << 26 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        if (1 << 26 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }
}
