/*
 * Wraps another handler and runs each of its messages through it, swallowing any
 * WindowManager.BadTokenException so an invalid toast window token cannot crash the looper thread.
 */
package com.xm.ark.base.utils.toast;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

/**
 * Android 7.1 的 Toast：窗口令牌失效时吞掉 BadTokenException
 */
class Api25ToastTnSafelyHandlerWarpper extends Handler {

    private final Handler impl;

    Api25ToastTnSafelyHandlerWarpper(Handler impl) {
        super(impl.getLooper());
        this.impl = impl;
    }

    @Override
    public void dispatchMessage(Message msg) {
        try {
            impl.dispatchMessage(msg);
        } catch (WindowManager.BadTokenException ignored) {
        }
    }
}
