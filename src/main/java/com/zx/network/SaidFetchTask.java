/*
 * Runnable that passes the given ids and callback to SdkCore.fetchSaid. Any throwable is turned
 * into callback.onFailed with code 10000 and the exception message, which may be null, before it
 * is reported. getCore throws when the SDK is not authorized or a dialog is pending, so either of
 * those states reaches the callback as a 10000 failure.
 */
package com.zx.network;

import com.quavafen.callshow.StringDecoder;
import com.zx.sdk.api.SAIDCallback;

public class SaidFetchTask implements Runnable {
    public final String appId;
    public final String userId;
    public final String token;
    public final String packageName;
    public final String channel;
    public final String version;
    public final SAIDCallback callback;

    public SaidFetchTask(Sdk sdk, String appId, String userId, String token, String packageName, String channel, String version, SAIDCallback callback) {
        this.appId = appId;
        this.userId = userId;
        this.token = token;
        this.packageName = packageName;
        this.channel = channel;
        this.version = version;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            Sdk.getCore().fetchSaid(appId, userId, token, packageName, channel, version, callback);
        } catch (Throwable e) {
            if (callback != null) {
                callback.onFailed(10000, e.getMessage());
            }

            ErrorReporter.report(e, LogMessages.begin(StringDecoder.decode("")));
        }
    }

}
