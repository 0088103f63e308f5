/*
 * Resolves whether the SDK may run and reports the outcome to a PermissionCallback through
 * PermissionResultHandler. When the global scope says a dialog is needed, PermissionDialogTask is
 * posted to the main handler, so any UI work happens on the main thread. Otherwise onAuthorized or
 * onUnauthorized is called at once on the thread running this task. This is the same three-way
 * check that Sdk.getCore uses.
 */
package com.zx.network;

import android.app.Activity;
import android.os.Handler;

import com.quavafen.callshow.StringDecoder;
import com.zx.sdk.api.PermissionCallback;

public class PermissionCheckTask implements Runnable {

    public final PermissionCallback callback;
    public final Activity activity;

    public PermissionCheckTask(Sdk sdk, PermissionCallback callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            PermissionResultHandler resultHandler = new PermissionResultHandler(callback);
            final Handler mainHandler = AppScope.mainHandler;
            AppScope globalScope = AppScope.ScopeHolder.instance;
            if (globalScope.shouldShowDialog()) {
                mainHandler.post(new PermissionDialogTask(globalScope, activity, resultHandler));
            } else if (globalScope.isAuthorized()) {
                resultHandler.onAuthorized();
            } else {
                resultHandler.onUnauthorized();
            }
        } catch (Throwable e) {
            // Any failure, including one inside the callback, is reported and not rethrown, so the
            // callback may never be invoked.
            ErrorReporter.report(e, LogMessages.begin(StringDecoder.decode("")));
        }
    }

}
