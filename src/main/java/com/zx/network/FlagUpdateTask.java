/*
 * Stores a boolean as 0 or 1 in AppSession.maxRetries. When the value differs from the current
 * one, it also writes the value as text to storage record 20. Any Throwable is handed to
 * ErrorReporter.
 */
package com.zx.network;

import com.quavafen.callshow.StringDecoder;

public class FlagUpdateTask implements Runnable {

    public final boolean enabled;

    public FlagUpdateTask(final Sdk sdk, final boolean isEnabled) {
        this.enabled = isEnabled;
    }

    @Override
    public void run() {
        try {
            final EncryptedStorage accessor = ((DatabaseHolder.DatabaseAccessor) null).database.storage;
            final int enabledInt = this.enabled ? 1 : 0;
            // An unchanged value skips the storage write, so setting the same state again does no
            // I/O.
            if (enabledInt != AppSession.maxRetries) {
                AppSession.maxRetries = enabledInt;
                accessor.insertRecord(20, AppSession.maxRetries + "",
                        false);
            }
        } catch (final Throwable throwable) {
            ErrorReporter.report(throwable,
                    LogMessages.begin(StringDecoder.decode("")));
        }
    }
}
