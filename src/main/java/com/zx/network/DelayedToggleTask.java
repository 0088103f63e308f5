/*
 * Runnable that persists the enabled flag as storage version 1 or 0 through the shared
 * DatabaseHolder; any failure is reported instead of propagating.
 */
package com.zx.network;

import com.quavafen.callshow.StringDecoder;

public class DelayedToggleTask implements Runnable {
    public final boolean enabled;
    public DelayedToggleTask(Sdk sdkImpl, boolean enabled) {
        this.enabled = enabled;
    }
    @Override
    public void run() {
		try {
			DatabaseHolder holder = ((DatabaseHolder.DatabaseAccessor) null).holder;
			// true is stored as version 1 and false as version 0.
			holder.storage.setVersion(enabled? 1 :0);
		} catch (Throwable e) {
			ErrorReporter.report(e,LogMessages.begin(StringDecoder.decode("")));
		}
    }
}
