/*
 * Chooses the target for a WeChat result and, for list targets, broadcasts each call to every
 * registered callback. Each broadcast copies the live list while holding the list's own monitor,
 * then calls the copy outside the lock. A callback that unregisters itself mid-broadcast therefore
 * cannot disturb the loop, and code that changes the lists should lock the same list objects.
 */
package com.xm.ark.support.commonsdk.wxapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks who hears a WeChat result by where the sign-in started: 1 = app login callbacks,
 * 2 and 0 (SdkEntry.loginWithWeChat; WeChatService keeps both in its web list) = web page callbacks,
 * otherwise the web application's callback.
 */
final class CallbackSelector {
    private final List<IWxCallback> webCallbacks;
    private final List<IWxCallback> loginCallbacks;
    private final IWxCallback applicationCallback;

    CallbackSelector(List<IWxCallback> webCallbacks, List<IWxCallback> loginCallbacks, IWxCallback applicationCallback) {
        this.webCallbacks = webCallbacks;
        this.loginCallbacks = loginCallbacks;
        this.applicationCallback = applicationCallback;
    }

    IWxCallback select(int from) {
        if (from == 1) {
            // A fresh wrapper on each call, holding the live list rather than a copy, so callbacks
            // registered later are still reached.
            return new Fanout(loginCallbacks);
        }
        if (from == 2 || from == 0) {
            return new Fanout(webCallbacks);
        }
        // Any other value, e.g. 3 or -1, returns the application callback as it is.
        return applicationCallback;
    }

    private static final class Fanout implements IWxCallback {
        private final List<IWxCallback> callbacks;

        Fanout(List<IWxCallback> callbacks) {
            this.callbacks = callbacks;
        }

        /**
         * The copy is taken under the lock, so a slow callback never blocks registrations that
         * take the same lock.
         */
        private List<IWxCallback> snapshot() {
            synchronized (callbacks) {
                return new ArrayList<>(callbacks);
            }
        }

        @Override
        public void onResp(BaseResp resp) {
            for (IWxCallback callback : snapshot()) {
                callback.onResp(resp);
            }
        }

        @Override
        public void loginCallback(WxUserLoginResult result) {
            for (IWxCallback callback : snapshot()) {
                callback.loginCallback(result);
            }
        }

        @Override
        public void onWxLoginAuthorizeResult(WxLoginResult result) {
            for (IWxCallback callback : snapshot()) {
                callback.onWxLoginAuthorizeResult(result);
            }
        }
    }
}
