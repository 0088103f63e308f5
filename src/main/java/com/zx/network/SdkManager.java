package com.zx.network;

import com.zx.module.base.Listener;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The module's state: init and start each run once; messages go to the host's listener.
 */
public class SdkManager implements SdkLifecycle {
    public final AtomicBoolean initStarted = new AtomicBoolean(false);
    public final AtomicBoolean started = new AtomicBoolean(false);
    public Listener listener;
}
