package com.zx.network;

import com.zx.module.base.Listener;

/**
 * Hands the module's messages to the host's listener; a failing listener does not break the module.
 */
public class ListenerWrapper implements Listener {
    private final SdkManager manager;
    private final Listener listener;

    public ListenerWrapper(SdkManager manager, Listener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onMessage(String type, String message) {
        if (listener == null) {
            return;
        }
        try {
            listener.onMessage(type, message);
        } catch (Throwable e) {
            ErrorReporter.report(e, LogMessages.begin("listener"));
        }
    }
}
