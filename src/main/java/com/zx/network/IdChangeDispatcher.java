package com.zx.network;

import com.zx.sdk.api.ZXID;
import com.zx.sdk.api.ZXIDChangedListener;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * Listeners waiting for the id behind a key to change.
 */
public class IdChangeDispatcher {
    public final HashMap<String, LinkedList<ZXIDChangedListener>> pendingListeners = new HashMap<>();

    public void dispatch(String key, ZXID zxid) {
        LinkedList<ZXIDChangedListener> listeners = pendingListeners.get(key);
        if (listeners == null) {
            return;
        }
        for (ZXIDChangedListener listener : listeners) {
            listener.onChange(zxid);
        }
    }
}
