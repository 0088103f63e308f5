package com.zx.network;

import com.zx.sdk.api.PermissionCallback;

/**
 * Keeps the user's answer, then tells the caller.
 */
public class PermissionResultHandler implements PermissionCallback {
    private final PermissionCallback callback;

    public PermissionResultHandler(PermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAuthorized() {
        AppScope.ScopeHolder.instance.setAuthorized(true);
        if (callback != null) {
            callback.onAuthorized();
        }
    }

    @Override
    public void onUnauthorized() {
        AppScope.ScopeHolder.instance.setAuthorized(false);
        if (callback != null) {
            callback.onUnauthorized();
        }
    }
}
