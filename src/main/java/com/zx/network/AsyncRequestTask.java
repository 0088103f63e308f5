/*
 * Runnable that performs the core fetch for a key off the caller's thread. Any Throwable becomes a
 * failure callback with code 10000 and the Throwable's message, and is then reported.
 */
package com.zx.network;

import com.quavafen.callshow.StringDecoder;
import com.zx.sdk.api.Callback;

/**
 * 异步请求
 */
public class AsyncRequestTask implements Runnable {
	public final String key;
	public final Callback callback;

	public AsyncRequestTask(Sdk sdk, String key, Callback callback) {
		this.key = key;
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			Sdk.getCore().fetch(key, callback);
		} catch (Throwable t) {
			//错误信息报告
			if (callback != null) {
				// The same fixed code 10000 is used for every failure, whatever its cause.
				callback.onFailed(10000, t.getMessage());
			}
			ErrorReporter.report(t,LogMessages.begin(StringDecoder.decode("")));
		}
	}
}
