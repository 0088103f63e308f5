/*
 * Runnable that performs the core register call for a key off the caller's thread. Any Throwable
 * becomes a failure callback with code 10000 and the Throwable's message, and is then reported.
 */
package com.zx.network;

import com.quavafen.callshow.StringDecoder;
import com.zx.sdk.api.Callback;

/**
 * 异步注册
 */
public class AsyncRegisterTask implements Runnable {
	public final String key;
	public final Callback callback;

	public AsyncRegisterTask(Sdk sdk, String key, Callback callback) {
		this.key = key;
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			Sdk.getCore().register(key, callback);
		} catch (Throwable t) {
			// The callback is optional; the error is reported whether or not one was given.
			if (callback != null) {
				callback.onFailed(10000, t.getMessage());
			}
			ErrorReporter.report(t,LogMessages.begin(StringDecoder.decode("")));
		}
	}
}
