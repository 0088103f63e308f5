package com.zx.network;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;
import com.zx.module.annotation.Java2C;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Entry point of the SDK. init flips the static flag once and, on the serial executor, loads the
 * session cache and starts the core. getInstance works only after init has been called, and
 * getCore hands out the SdkCore singleton only when the global scope is authorized and no dialog
 * is pending.
 */
public class Sdk {
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    @Java2C.Method2C
    public native String a(String text, String key) throws Throwable;

    /**
     * Throws in both non-authorized states, with a different message for each. Callers must handle
     * a RuntimeException, as SaidFetchTask does.
     */
    public static SdkCore getCore() {
        final AppScope globalScope = AppScope.ScopeHolder.instance;
        if (globalScope.shouldShowDialog()) {
            throw new RuntimeException(StringDecoder.decode(""));
        } else if (globalScope.isAuthorized()) {
            return SdkCore.CoreHolder.instance;  // singleton
        } else {
            throw new RuntimeException(StringDecoder.decode(""));
        }
    }

    public static final Sdk getInstance() {
        if (initialized.get()) {
            return SdkHolder.instance;
        } else {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
    }

    public static void init(final Context context) {
        try {
            // getAndSet makes only the first concurrent caller schedule the start. Every failure
            // path sets the flag back to false so a later init can try again.
            if (initialized.getAndSet(true))
                return;
            // Running on the single-thread serial executor orders this start against every other
            // serial task.
            ThreadPools.ThreadPoolsHolder.instance.serialExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        AppSession.loadFromCache(context);
                    } catch (Throwable e) {
                        ErrorReporter.report(e, LogMessages.begin(StringDecoder.decode("")));
                        // A failed cache load clears the flag and skips starting the core. A
                        // failure in start is ignored, and the flag stays set.
                        initialized.set(false);
                        return;
                    }
                    try {
                        getCore().start();
                    } catch (Throwable ignored) {
                    }
                }
            });
        } catch (Throwable e) {
            initialized.set(false);
            Log2.debug(StringDecoder.decode("") + e);
        }
    }

    public static final class SdkHolder {
        public static final Sdk instance = new Sdk();
    }
}
