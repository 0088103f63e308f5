/*
 * Wraps a Runnable so that a Throwable it throws is reported rather than propagated. The listener
 * reached through the error callback receives a JSON string built from code 10008 and the
 * exception message, and ErrorReporter then gets the exception. With no callback, the error is
 * dropped.
 */
package com.zx.sdk.common.utils;

import com.quavafen.callshow.StringDecoder;
import com.zx.network.ErrorCallbackAdapter;
import com.zx.network.ErrorReporter;
import com.zx.network.JsonBuilder;
import com.zx.module.base.Listener;

public class ZXTask implements java.lang.Runnable {
    private Runnable task;
    private ErrorCallback errorCallback;

    public interface ErrorCallback {

    }

    public ZXTask(Runnable task, ErrorCallback errorCallback) {
        this.task = task;
        this.errorCallback = errorCallback;
    }

    @Override
    public void run() {
        try {
            // A null task makes run a no-op.
            if (task != null) {
                task.run();
            }
        } catch (Throwable e) {
            if (errorCallback != null) {
                // The cast requires errorCallback to be an ErrorCallbackAdapter; any other type
                // throws ClassCastException out of run.
                Listener listener = ((ErrorCallbackAdapter)errorCallback).holder.listener;
                String jsonStr = JsonBuilder.build(10008, e.getMessage());
                listener.onMessage(StringDecoder.decode(""), jsonStr);
                ErrorReporter.report(e, new StringBuilder().append(StringDecoder.decode("")));
            }
        }
    }
}
