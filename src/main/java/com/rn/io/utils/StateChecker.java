package com.rn.io.utils;

import com.obraren.tool.router.RouterServiceManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * checks the device state (rooted device) and tells the listeners
 */
public class StateChecker {

    private static final List<IActiveListener> callbacks = new CopyOnWriteArrayList<>();
    private static volatile Boolean rooted;

    public static void detectRoot() {
        rooted = RouterServiceManager.getInstance().getEeService().isRooted();
    }

    public static void register(IActiveListener callback) {
        callbacks.add(callback);
    }

    public static void checkState(IActiveListener listener) {
        if (rooted == null) {
            detectRoot();
        }
        boolean state = rooted;
        if (listener != null) {
            listener.onResult(state);
        }
        for (IActiveListener callback : callbacks) {
            callback.onResult(state);
        }
    }
}
