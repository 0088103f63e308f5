package com.zx.module.base;

import com.zx.module.context.ContextHolder;
import com.zx.module.exception.ZXModuleInvokeException;
import com.zx.module.exception.ZXModuleOnCreateException;
import com.zx.module.exception.ZXModuleOnDestroyException;
import com.zx.module.exception.ZXModuleStartException;

/**
 * A module the host loads by class name: created, given a listener, started, called by method id, destroyed.
 */
public interface ZXModule {
    String getModuleIdentifier();

    String getModuleVersion();

    String invoke(String methodId, String data) throws ZXModuleInvokeException;

    String invokeAsync(String methodId, String data, Callback callback) throws ZXModuleInvokeException;

    void onCreate(ContextHolder contextHolder) throws ZXModuleOnCreateException;

    void setMessageListener(Listener listener);

    void start() throws ZXModuleStartException;

    void onDestroy() throws ZXModuleOnDestroyException;
}
