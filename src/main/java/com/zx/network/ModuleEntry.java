/*
 * Adapts the SDK to the ZXModule interface. invoke and invokeAsync hash the method id, check the
 * first 16 characters against MethodRouter.methodHashes, and call the matching MethodRouter method
 * by reflection, or return an error result with code 3 for unknown ids. onCreate creates the
 * SdkManager, submits its initialization once on the task executor and hands it to the router;
 * setMessageListener and start cast service to SdkManager, so onCreate has to run before them.
 */
package com.zx.network;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;
import com.zx.module.base.Callback;
import com.zx.module.base.Listener;
import com.zx.module.base.ZXModule;
import com.zx.module.context.ContextHolder;
import com.zx.module.exception.ZXModuleInvokeException;
import com.zx.module.exception.ZXModuleOnCreateException;
import com.zx.module.exception.ZXModuleOnDestroyException;
import com.zx.module.exception.ZXModuleStartException;
import com.zx.sdk.common.utils.ZXTask;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;

public class ModuleEntry implements ZXModule {
    /**
     * Null until onCreate; setMessageListener and start cast it directly and fail with
     * NullPointerException if called earlier.
     */
    public SdkLifecycle service;
    public final MethodRouter router = new MethodRouter();

    @Override
    public String getModuleIdentifier() {
        return StringDecoder.decode("");
    }

    @Override
    public String getModuleVersion() {
        return StringDecoder.decode("");
    }

    @Override
    public String invoke(String methodId, String data) throws ZXModuleInvokeException {
        try {
            // Known methods are dispatched by reflection to the router method named after the id's hash.
            String methodHash = CryptoUtils.digestText(methodId, StringDecoder.decode("")).substring(0, 16);
            String result;
            // An unknown id does not throw: the error text from buildErrorResult with code 3 is
            // returned as the normal result.
            if (!((HashSet) MethodRouter.methodHashes).contains(methodHash)) {
                result = this.router.buildErrorResult(methodId + StringDecoder.decode(""), 3);
            } else {
                String prefix = StringDecoder.decode("");
                Method declaredMethod = MethodRouter.class.getDeclaredMethod(prefix + methodHash, String.class);
                // setAccessible lets non-public router methods be called.
                declaredMethod.setAccessible(true);
                result = (String) declaredMethod.invoke(this.router, data);
            }
            return result;
        } catch (Exception e) {
            Logger.logException(e);
            throw new ZXModuleInvokeException(StringDecoder.decode("") + methodId
                    + StringDecoder.decode("") + e.getMessage(), e);
        }
    }

    @Override
    public String invokeAsync(String methodId, String data, Callback callback) throws ZXModuleInvokeException {
        try {
            String methodHash = CryptoUtils.digestText(methodId, StringDecoder.decode("")).substring(0, 16);
            String result;
            if (!((HashSet) MethodRouter.methodHashes).contains(methodHash)) {
                // For an unknown id the error is both passed to the callback and returned; for a
                // known id the callback is handed to the router method instead.
                result = this.router.buildErrorResult(methodId + StringDecoder.decode(""), 3);
                callback.callback(result);
            } else {
                Logger.logInfo(StringDecoder.decode("") + methodId + StringDecoder.decode("")
                        + data + StringDecoder.decode(""));
                String prefix = StringDecoder.decode("");
                Method declaredMethod = MethodRouter.class.getDeclaredMethod(prefix + methodHash, String.class, Callback.class);
                declaredMethod.setAccessible(true);
                result = (String) declaredMethod.invoke(this.router, data, callback);
            }
            return result;
        } catch (Exception e) {
            Logger.logDebug(LogMessages.begin(StringDecoder.decode("")).append(e.getMessage()).toString());
            throw new ZXModuleInvokeException(StringDecoder.decode("") + methodId
                    + StringDecoder.decode("") + e.getMessage(), e);
        }
    }

    @Override
    public void onCreate(ContextHolder contextHolder) throws ZXModuleOnCreateException {
        SdkManager manager = new SdkManager();
        this.service = manager;
        Context context = (Context) contextHolder.getContext();
        try {
            // getAndSet(true) marks initialization as started before submission, so only one
            // SdkInitTask is submitted per manager.
            if (!manager.initStarted.getAndSet(true)) {
                AtomicInteger counter = ThreadPools.threadCounter;
                ThreadPools.ThreadPoolsHolder.instance.taskExecutor.execute(new SdkInitTask(manager, context));
            }
        } catch (Throwable e) {
            ErrorReporter.report(e, LogMessages.begin(StringDecoder.decode("")));
            // A failed submission resets the flag so the manager is not left marked as started.
            manager.initStarted.set(false);
        }
        // The router receives the manager after the init task is submitted, so router calls can
        // run while initialization is still in progress.
        this.router.service = this.service;
    }

    @Override
    public void setMessageListener(Listener listener) {
        SdkManager manager = (SdkManager) this.service;
        // start reads manager.listener when a submission fails, so the listener has to be set
        // before start for that report to reach it.
        manager.listener = new ListenerWrapper(manager, listener);
    }

    @Override
    public void start() throws ZXModuleStartException {
        SdkManager manager = (SdkManager) this.service;
        // compareAndSet lets only the first start submit the StartTask; later calls return without
        // effect.
        if (manager.started.compareAndSet(false, true)) {
            try {
                ZXTask task = new ZXTask(new StartTask(manager), new ErrorCallbackAdapter(manager));
                AtomicInteger counter = ThreadPools.threadCounter;
                ThreadPools.ThreadPoolsHolder.instance.taskExecutor.execute(task);
            } catch (Throwable e) {
                Listener listener = manager.listener;
                // A failed submission is reported to the listener as a JSON message with code
                // 10007 and to ErrorReporter, and started stays true.
                String message = JsonBuilder.build(10007, e.getMessage());
                listener.onMessage(StringDecoder.decode(""), message);
                ErrorReporter.report(e, new StringBuilder().append(StringDecoder.decode("")));
            }
        }
    }

    @Override
    public void onDestroy() throws ZXModuleOnDestroyException {
    }
}
