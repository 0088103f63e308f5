package com.zx.network;

import com.zx.sdk.common.utils.ZXTask;

/**
 * Reports a failed start task to the host through the manager's listener.
 */
public class ErrorCallbackAdapter implements ZXTask.ErrorCallback {
    public final SdkManager holder;

    public ErrorCallbackAdapter(SdkManager holder) {
        this.holder = holder;
    }
}
