// Stand-in for the Getui push SDK: no push service here; initialising only records that it was asked.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private boolean initialized;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }
}
