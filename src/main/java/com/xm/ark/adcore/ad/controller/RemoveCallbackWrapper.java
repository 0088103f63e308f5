/*
 * Null-tolerant wrapper around a RemoveCallback that forwards onRemoved and catches any Exception
 * the delegate throws, so such an Exception never reaches the caller.
 */
package com.xm.ark.adcore.ad.controller;

import com.xm.ark.adcore.ad.view.ObservableRemoveView.RemoveCallback;

public final class RemoveCallbackWrapper implements RemoveCallback {
    public final RemoveCallback delegate;

    public RemoveCallbackWrapper(RemoveCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onRemoved() {
        if (delegate != null) {
            try {
                delegate.onRemoved();
            } catch (Exception e) {
                // do nothing
            }
        }
    }
}
