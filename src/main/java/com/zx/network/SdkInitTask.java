package com.zx.network;

import android.content.Context;

/**
 * Loads the session (keys, stored records, token) on the module's task thread.
 */
public class SdkInitTask implements Runnable {
    private final SdkManager manager;
    private final Context context;

    public SdkInitTask(SdkManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            AppSession.init(context);
            AppSession.initialized = true;
        } catch (Throwable e) {
            ErrorReporter.report(e, LogMessages.begin("init"));
            manager.initStarted.set(false);
        }
    }
}
