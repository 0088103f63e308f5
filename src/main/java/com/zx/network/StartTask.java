package com.zx.network;

/**
 * Starts the id SDK once the session is loaded.
 */
public class StartTask implements Runnable {
    private final SdkManager manager;

    public StartTask(SdkManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (AppSession.appContext == null) {
            manager.started.set(false);
            return;
        }
        Sdk.init(AppSession.appContext);
    }
}
